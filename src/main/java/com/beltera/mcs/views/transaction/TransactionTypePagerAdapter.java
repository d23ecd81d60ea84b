/*
 * Builds the transaction list tabs: a purchases tab, plus a fee tab when showFeeTab is set. As the
 * pager creates or restores each tab's fragment, the fragment is recorded in the fragments list by
 * position, so setFragmentItems can push new items into a live tab. The listener must be set
 * before pages are created, because getItem passes its current value to each new fragment.
 */
package com.beltera.mcs.views.transaction;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.beltera.mcs.R;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;

public class TransactionTypePagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentActivity activity;
    private boolean showFeeTab = false;
    private boolean showAllItems = false;
    private int[] titleResIds = new int[] {R.string.app_transaction_purchases_option_text};
    protected TransactionTypePagerAdapter.TransactionTypeListener listener;

    /**
     * Holds the current fragment of each tab, indexed by tab position.
     */
    ArrayList<TransactionListFragment> fragments = new ArrayList<>();

    public TransactionTypePagerAdapter(
            FragmentActivity activity, boolean showFeeTab, FragmentManager fm, boolean showAllItems) {
        // Behaviour 1 tells FragmentStatePagerAdapter to resume only the current fragment.
        super(fm, 1);
        this.activity = activity;
        this.showFeeTab = showFeeTab;
        this.showAllItems = showAllItems;

        fragments.clear();

        initTitles();
    }

    public void setFragmentItems(int position, ArrayList<BaseActivity.ViewItem> items) {
        // Positions here are one-based, so position 1 updates the fragment at index 0. A null slot
        // is skipped.
        if (fragments.size() >= position && fragments.get(position - 1) != null) {
            fragments.get(position - 1).setItems(items);
        }
    }

    public void setListener(TransactionTypePagerAdapter.TransactionTypeListener listener) {
        try {
            this.listener = listener;
        } catch (TransactionTypePagerAdapter$ArrayOutOfBoundsException e){
        }
    }

    public interface TransactionTypeListener {
        public void onTabSelected(int position);

        public void onFilterApplied(
                int profileId, int filterType, int month, int year, boolean isPaymentMethod);
    }

    @Override
    public int getCount() {
        int tabCount = 0;
        try {
            tabCount = titleResIds.length;
        } catch (TransactionTypePagerAdapter$ArrayOutOfBoundsException e){
        }
        return tabCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is shifted to one-based to create the fragment, so the first tab gets 1. It
        // is shifted back to zero-based for the fragments list.
        position++;

        TransactionListFragment fragment = null;

        fragment = TransactionListFragment.newInstance(position, showAllItems);
        fragment.setListener(listener);

        putFragment(position - 1, fragment);

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment is recorded here too, because the base class can return a saved fragment
        // without calling getItem.
        Object item = super.instantiateItem(container, position);
        putFragment(position, (TransactionListFragment) item);
        return item;
    }

    private void putFragment(int index, TransactionListFragment fragment) {
        // Pads the list with null slots so that set works past the end. For example, index 1 on an
        // empty list adds two nulls first.
        while (fragments.size() <= index) {
            fragments.add(null);
        }
        fragments.set(index, fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getResources().getString(titleResIds[position]);
    }

    private void initTitles() {
        if (showFeeTab) {
            titleResIds =
                    new int[] {
                            R.string.app_transaction_purchases_option_text,

                            R.string.app_transaction_fee_option_text
                    };
        } else {
            titleResIds = new int[] {R.string.app_transaction_purchases_option_text};
        }
    }
}
