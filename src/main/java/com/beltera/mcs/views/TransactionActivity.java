/*
 * loadData builds the screen and calls setupViews so a controller exists. It then asks the server
 * for the first page and starts a cursor loader over TransactionsProvider. Each cursor the loader
 * delivers is turned into rows by a TransactionListTask, and those rows become the purchases tab's
 * list. selectedTab gates the title and empty-view changes, so only updates for the visible tab
 * show.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.controller.TransactionController;
import com.beltera.mcs.database.TransactionsProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.views.transaction.TransactionListTask;
import com.beltera.mcs.views.transaction.TransactionRepository;
import com.beltera.mcs.views.transaction.TransactionTypePagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The transactions of a card or an account: a tab of purchases (and one of fees), a page at a
 * time from the server, grouped by day with the pending ones first. A tap opens the details.
 */
public class TransactionActivity extends BaseActivity {

    /**
     * Tags an update with the tab it belongs to; updates for a tab that is not selectedTab change
     * nothing on screen.
     */
    public enum TabSelection {
        TRANSACTIONS, FEES
    }

    /**
     * The only loader id handed to initLoaders; onCreateLoader ignores its id and always builds
     * the same loader.
     */
    private static final int TRANSACTIONS_LOADER = 801;

    AppLogger logger = new AppLogger();
    TabLayout tabLayout;
    ViewPager viewPager;
    TransactionTypePagerAdapter typeAdapter;
    TextView emptyView;

    boolean showView;
    View viewToShow;
    /**
     * Replaced wholesale on each load; openDetails picks only the TransactionRow entries out of
     * it.
     */
    ArrayList<ViewItem> transactions = new ArrayList<>();
    /**
     * Pushed to adapter slot 2 on each fees selection; whether it is empty decides the fees tab's
     * empty view.
     */
    ArrayList<ViewItem> feesTransactions = new ArrayList<>();
    String transactionsPrimaryText = "";
    String transactionsSecondaryText = "";
    String feesPrimaryText = "";
    String feesSecondaryText = "";

    /**
     * pageStart is the first index of the last page requested. With pageSize 25, pageEnd starts at
     * 24, so the first page spans indexes 0 to 24 and a request from 25 covers 25 to 49.
     */
    int pageStart = 0;
    int pageSize = 25;
    int pageEnd = pageSize - 1;

    private TabSelection selectedTab = TabSelection.TRANSACTIONS;
    private boolean lastPage;
    private String referenceId;

    @Override
    public void setupViews() {
        // Created only when none exists, so calling setupViews again keeps the same controller.
        if (controller == null) {
            controller = new TransactionController(this, this);
        }
    }

    @Override
    public void loadData() {
        View content = LayoutInflater.from(this).inflate(R.layout.activity_transactions, null);
        setContentView2(content);
        setupTitleBarWithOptions(true, true, false, getString(R.string.app_transaction_title_text));

        // The card or account whose transactions are shown, as the card details screen passes it
        referenceId = getIntent().getStringExtra(XorIntKeyStringDecoder.decode(4, ""));

        tabLayout = content.findViewById(R.id.tab_transaction_types);
        viewPager = content.findViewById(R.id.pager_transactions);
        emptyView = content.findViewById(R.id.text_no_transactions);

        typeAdapter = new TransactionTypePagerAdapter(this, false, getSupportFragmentManager(), false);
        typeAdapter.setListener(new NextPageLoader(this));
        viewPager.setAdapter(typeAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        // Must come before createCurrentRequest, which dispatches through the controller this
        // creates.
        setupViews();
        // The first request starts at index 0.
        createCurrentRequest(pageStart);
        initLoaders(new int[]{TRANSACTIONS_LOADER});
    }

    // Asks the server for the page of transactions from the given index on
    void createCurrentRequest(int start) {
        // Stored before dispatch, so pageStart names the latest page asked for even while its
        // answer is pending.
        pageStart = start;
        Map<String, Object> params = new HashMap<>();
        params.put("referenceId", referenceId);
        params.put("startIndex", start);
        // Every request asks for pageSize items, 25 unless changed.
        params.put("count", pageSize);
        controller.dispatch(XorIntKeyStringDecoder.decode(39, ""), params);
    }

    void updatePageEnd(int end) {
        pageEnd = end;
    }

    void setCurrentMarkedHistoryTransaction(boolean isLastPage) {
        lastPage = isLastPage;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection, selection or sort order, so every column and row the provider returns
        // comes back in its order.
        return new CursorLoader(this, TransactionsProvider.contentUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The task hands back its rows in the callback; null becomes an empty list so the isEmpty
        // checks below cannot fail.
        new TransactionListTask(this, cursor, items -> {
            transactions = items == null ? new ArrayList<>() : items;
            // Slot 1 holds the purchases list; fees go to slot 2 in onFeesTabSelected.
            typeAdapter.setFragmentItems(1, transactions);
            // Takes effect only if the purchases tab is the one selected.
            setViewsVisible(TabSelection.TRANSACTIONS, transactions.isEmpty());
        }).execute();
    }

    void selectTab(TabSelection tab) {
        selectedTab = tab;
    }

    void setTransactions(TabSelection tab, String primaryText, String secondaryText) {
        // Only the selected tab may retitle the bar; a null or empty primary text falls back to
        // the default title.
        if (tab == selectedTab) {
            setupTitleBarWithOptions(true, true, false, primaryText == null || primaryText.isEmpty()
                    ? getString(R.string.app_transaction_title_text) : primaryText);
        }
    }

    void setViewsVisible(TabSelection tab, boolean isEmpty) {
        if (tab == selectedTab) {
            // The pager and the empty text are never both visible: an empty list hides the pager
            // and shows the text.
            viewPager.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    void setEmptyViewVisible(TabSelection tab) {
        // FEES checks the fees list, and any other tab checks the purchases list.
        setViewsVisible(tab, tab == TabSelection.FEES ? feesTransactions.isEmpty() : transactions.isEmpty());
    }

    void setEmptyViewVisible(TabSelection tab, boolean isEmpty, boolean isFiltering) {
        setViewsVisible(tab, isEmpty);
        // The text changes even when the tab is not selected, though visibility does not;
        // isFiltering picks the message for a filter that matched nothing.
        emptyView.setText(isFiltering ? R.string.app_transaction_noFilteredTransactions_text
                : R.string.app_transaction_noTransactions_text);
    }

    void onFeesTabSelected() {
        // Re-sent on each selection, so the fees fragment shows the list as it stands at that
        // moment.
        typeAdapter.setFragmentItems(2, feesTransactions);
    }

    void onTabSelectionChanged() {
        // Logs the selected tab's name, such as TRANSACTIONS, under this class's simple name.
        logger.logDebug(getClass().getSimpleName(), selectedTab.name());
    }

    // Opens the details of the tapped transaction, paging through the transactions of the list
    private void openDetails(OndotTransaction transaction) {
        // Keeps only TransactionRow entries, in list order, so other row types never reach the
        // detail screen.
        List<OndotTransaction> shown = new ArrayList<>();
        for (ViewItem item : transactions) {
            if (item instanceof TransactionRow) {
                shown.add(((TransactionRow) item).transaction);
            }
        }
        // The detail screen gets the whole list through the repository and only the tapped id
        // through the intent.
        TransactionRepository.getInstance().setTransactions(shown, false);
        Intent intent = new Intent(this, TransactionDetailActivity.class);
        intent.putExtra(TransactionDetailActivity.EXTRA_TRANSACTION_ID, transaction.getTransactionId());
        startActivity(intent);
    }

    public class HeaderRow extends AbstractViewItem {
        public HeaderRow(String label, Context context) {
            super(label, context);
        }

        @Override
        public View getView() {
            // The cast needs the root view of row_transaction_header to be a TextView.
            TextView header = (TextView) LayoutInflater.from(context).inflate(R.layout.row_transaction_header, null);
            header.setText(getLabel());
            return header;
        }
    }

    public class DividerRow extends AbstractViewItem {
        public DividerRow(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            // Each call inflates a fresh view; nothing is reused.
            return LayoutInflater.from(context).inflate(R.layout.separator_list_views, null);
        }
    }

    /**
     * An inner class, so its click handler can reach openDetails on the enclosing activity.
     */
    public class TransactionRow extends AbstractViewItem {
        final OndotTransaction transaction;

        public TransactionRow(OndotTransaction transaction) {
            super(TransactionActivity.this, true, true);
            this.transaction = transaction;
        }

        @Override
        public View getView() {
            View row = LayoutInflater.from(context).inflate(R.layout.row_transaction, null);
            ((TextView) row.findViewById(R.id.text_transaction_merchant)).setText(transaction.getTransMerchant());
            ((TextView) row.findViewById(R.id.text_transaction_amount)).setText(transaction.gettransAmount());
            ((TextView) row.findViewById(R.id.text_transaction_date)).setText(DateUtils.formatLocalized(context,
                    transaction.getTransDate(), "MMM d, yyyy", false));
            // Each row's click opens the details of the transaction it was built from.
            row.setOnClickListener(view -> openDetails(transaction));
            return row;
        }

        @Override
        public boolean equals(Object other) {
            // Rows are equal when their reference ids match, whatever else differs; a row whose id
            // is null equals no row.
            return other instanceof TransactionRow && transaction.getTransactionReferenceId() != null
                    && transaction.getTransactionReferenceId().equals(((TransactionRow) other).transaction.getTransactionReferenceId());
        }

        @Override
        public int hashCode() {
            // Matches equals: rows with the same id share a hash, and a null id hashes to 0.
            return transaction.getTransactionReferenceId() == null ? 0 : transaction.getTransactionReferenceId().hashCode();
        }
    }
}
