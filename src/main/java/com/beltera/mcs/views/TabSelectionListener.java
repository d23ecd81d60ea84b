/*
 * Styles the activity's tab strip and switches its content panels when the user changes tabs.
 * Selecting a tab bolds its label, then calls into the activity to show either the transactions
 * panel (position 0) or the fees panel (position 1) with matching header text and empty-state
 * views. Unselecting a tab restores its label to normal weight, so at most the current tab stays
 * bold.
 */
package com.beltera.mcs.views;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.model.TransactionsCurrentValue;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final TransactionActivity transactionActivity;

    TabSelectionListener(final TransactionActivity transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Assumes the TabLayout's first child is the strip holding one view per tab, indexed by
        // tab position; every TextView inside that tab view is bolded.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) transactionActivity.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        int tabChildCount = viewGroup.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = viewGroup.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(null, Typeface.BOLD);
            }
        }
        transactionActivity.setViewVisible(transactionActivity.showView, transactionActivity.viewToShow);
        // Tabs at positions other than 0 or 1 change no panel but still reach
        // onTabSelectionChanged below.
        if (tab.getPosition() == 0) {
            transactionActivity.selectTab(TransactionActivity.TabSelection.TRANSACTIONS);
            transactionActivity.setTransactions(TransactionActivity.TabSelection.TRANSACTIONS, transactionActivity.transactionsPrimaryText, transactionActivity.transactionsSecondaryText);
            transactionActivity.setViewsVisible(TransactionActivity.TabSelection.TRANSACTIONS, transactionActivity.transactions.isEmpty());
            transactionActivity.setEmptyViewVisible(TransactionActivity.TabSelection.TRANSACTIONS);
            // This overload also receives whether the list is empty and whether a transaction
            // filter is active.
            transactionActivity.setEmptyViewVisible(TransactionActivity.TabSelection.TRANSACTIONS, transactionActivity.transactions.isEmpty(), TransactionsCurrentValue.getSharedInstance().isFilteringTransaction());
        } else if (tab.getPosition() == 1) {
            transactionActivity.selectTab(TransactionActivity.TabSelection.FEES);
            transactionActivity.setViewsVisible(TransactionActivity.TabSelection.FEES, transactionActivity.feesTransactions.isEmpty());
            transactionActivity.setEmptyViewVisible(TransactionActivity.TabSelection.FEES);
            transactionActivity.setTransactions(TransactionActivity.TabSelection.FEES, transactionActivity.feesPrimaryText, transactionActivity.feesSecondaryText);
            // Only the fees branch makes this extra call after its views and text are set.
            transactionActivity.onFeesTabSelected();
        }
        transactionActivity.onTabSelectionChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Same lookup as in onTabSelected; clearing the bold here keeps it on the new tab only.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) transactionActivity.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        int tabChildCount = viewGroup.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = viewGroup.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Reselecting the current tab leaves styling and panels unchanged.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
