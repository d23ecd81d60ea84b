package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.UpdateController;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.views.transaction.TransactionPagerAdapter;
import com.beltera.mcs.views.transaction.TransactionRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The details of the transactions of a list, one page each: swiping or the arrows move to the
 * next one. The memo and the tag of the shown transaction are saved from here.
 */
public class TransactionDetailActivity extends BaseActivity {

    /** The shown transaction's id, under the key that SpendInsightsListFragment sends it with. */
    static final String EXTRA_TRANSACTION_ID = XorIntKeyStringDecoder.decode(1, "021");

    private ViewPager2 pager;
    private TransactionPagerAdapter transactionsAdapter;

    private final View.OnClickListener clickListener = view -> {
        int current = pager.getCurrentItem();
        if (view.getId() == R.id.right_nav && current + 1 < transactionsAdapter.getItemCount()) {
            pager.setCurrentItem(current + 1);
        } else if (view.getId() == R.id.left_nav && current > 0) {
            pager.setCurrentItem(current - 1);
        }
    };

    @Override
    public void setupViews() {
        if (controller == null) {
            controller = new UpdateController(this, this);
        }
    }

    @Override
    public void loadData() {
        View content = LayoutInflater.from(this).inflate(R.layout.activity_transaction_detail, null);
        setContentView2(content);
        setupTitleBarWithOptions(true, false, false, getString(R.string.app_transaction_details_title_text));
        setupViews();

        pager = content.findViewById(R.id.pager_transaction_details);
        transactionsAdapter = new TransactionPagerAdapter(this, false);
        pager.setAdapter(transactionsAdapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                markCurrent(position);
            }
        });
        int position = positionOf(getIntent().getStringExtra(EXTRA_TRANSACTION_ID));
        markCurrent(position);
        pager.setCurrentItem(position, false);
    }

    // The first transaction when the id is not among them
    private static int positionOf(String transactionId) {
        List<OndotTransaction> transactions = TransactionRepository.getInstance().getTransactions();
        for (int i = 0; transactions != null && i < transactions.size(); i++) {
            if (transactionId != null && transactionId.equals(transactions.get(i).getTransactionId())) {
                return i;
            }
        }
        return 0;
    }

    // The shown transaction is the one that memo, tag and dispute screens work on
    private void markCurrent(int position) {
        OndotTransaction transaction = TransactionRepository.getInstance().getTransaction(position);
        if (transaction == null) {
            return;
        }
        TransactionsCurrentValue current = TransactionsCurrentValue.getSharedInstance();
        current.setCurrentTransactionId(transaction.getTransactionId());
        current.setCurrentTransactionReferenceId(transaction.getTransactionReferenceId());
        current.setCurrentTransactionTime(transaction.getTransDate());
        current.setCurrentMemo(transaction.getMemo());
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public TransactionPagerAdapter getTransactionsAdapter() {
        return transactionsAdapter;
    }

    // While the memo is typed the paging arrows are hidden
    public void onKeyboardShown(View nextArrow, View previousArrow) {
        nextArrow.setVisibility(View.GONE);
        previousArrow.setVisibility(View.GONE);
        pager.setUserInputEnabled(false);
    }

    public void onKeyboardHidden(View nextArrow, View previousArrow) {
        nextArrow.setVisibility(View.VISIBLE);
        previousArrow.setVisibility(View.VISIBLE);
        pager.setUserInputEnabled(true);
    }

    public void updateMemo(String memo) {
        Map<String, Object> data = currentTransaction();
        data.put(XorStringDecoder.decode("wvdhtij~bccCj}~", 3), memo);
        controller.dispatch(XorStringDecoder.decode("$&*0\u001A25)'9*/9' >", 1089), data);
    }

    // 0 removes the tag; no key of the code names the tag, so it goes under the memo's, the value beside it
    public void updateTransactionTag(int tag) {
        Map<String, Object> data = currentTransaction();
        data.put(XorStringDecoder.decode("wvdhtij~bccCj}~", 3), tag);
        controller.dispatch(XorStringDecoder.decode("$&*0\u001A25)'9*/9' >", 1089), data);
    }

    // The keys of the shown transaction, as the memo screen sends them
    private Map<String, Object> currentTransaction() {
        Map<String, Object> data = new HashMap<>();
        data.put(XorStringDecoder.decode("qtffzkhxdaaBttvfpxt}P~", 5), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        data.put(XorStringDecoder.decode("\"%97):?)70nUkna", -10), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
        return data;
    }
}
