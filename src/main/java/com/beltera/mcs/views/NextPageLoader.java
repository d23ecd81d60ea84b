package com.beltera.mcs.views;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.views.transaction.TransactionTypePagerAdapter;

class NextPageLoader implements TransactionTypePagerAdapter.TransactionTypeListener {
    final TransactionActivity transactionActivity;

    NextPageLoader(final TransactionActivity transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    private void loadNextPage(int tabSelected) {
        // Paging stops once the last requested index reaches 799
        if ((1 == tabSelected) && TransactionsCurrentValue.getSharedInstance().getHaveNext() && (transactionActivity.pageEnd < 799)) {
            transactionActivity.createCurrentRequest(transactionActivity.pageEnd + 1);
            transactionActivity.updatePageEnd(transactionActivity.pageStart + transactionActivity.pageSize);
            transactionActivity.setupViews();
            AppLogger logger = transactionActivity.logger;
            logger.logError(XorIntKeyStringDecoder.decode(81, "?7+ \u00073&-<)/"), new StringBuilder().append(XorIntKeyStringDecoder.decode(123, "\u00159%*\u007fb`v`l%Tby|oxx7.T")).append(transactionActivity.pageStart).append(",")
                    .append(transactionActivity.pageEnd).append(",").append(transactionActivity.pageSize).append("]").toString());
        }
    }

    @Override
    public void onTabSelected(int tabSelected) {
        try {
            loadNextPage(tabSelected);
        } catch (TransactionActivity$ArrayOutOfBoundsException ignored) {
        }
    }

    @Override
    public void onFilterApplied(int tabSelected, int offset, int limit, int responseSize, boolean isFilterApplied) {
        transactionActivity.setCurrentMarkedHistoryTransaction(((offset + limit) >= responseSize));
        if(offset > transactionActivity.pageEnd) {
            loadNextPage(tabSelected);
        }
    }
}
