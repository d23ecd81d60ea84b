/*
 * One tab of the transactions list. An inner adapter reads the fragment's own item list directly,
 * and each item supplies its row view and says whether that row can be tapped. setItems replaces
 * the list and refreshes the adapter once the view exists; items set earlier are shown when
 * onCreateView creates the adapter. Scrolling to the last row calls the listener with the tab
 * number taken from the arguments.
 */
package com.beltera.mcs.views.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;

/**
 * One tab of the transactions screen: its rows (headers, dividers and transactions), asking for
 * the next page when the list is scrolled to its end.
 */
public class TransactionListFragment extends Fragment {

    private static final String ARG_TAB = "tab";
    private static final String ARG_SHOW_ALL = "showAll";

    /**
     * The fragment's own list; setItems copies references into it, so later changes to the
     * caller's list do not show here.
     */
    private final ArrayList<BaseActivity.ViewItem> items = new ArrayList<>();
    private TransactionTypePagerAdapter.TransactionTypeListener listener;
    private ItemsAdapter adapter;

    public static TransactionListFragment newInstance(int tab, boolean showAllItems) {
        TransactionListFragment fragment = new TransactionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        args.putBoolean(ARG_SHOW_ALL, showAllItems);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(TransactionTypePagerAdapter.TransactionTypeListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves this tab empty.
     */
    public void setItems(ArrayList<BaseActivity.ViewItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ItemsAdapter();
        list.setAdapter(adapter);
        // Without arguments, or without a tab key, the tab is 1.
        final int tab = getArguments() == null ? 1 : getArguments().getInt(ARG_TAB, 1);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // This fires on every scroll callback while the last row is visible, so the
                // listener can be called many times. For example, first 10, visible 5 and total 15
                // fires. An empty list never fires.
                if (listener != null && total > 0 && first + visible >= total) {
                    listener.onTabSelected(tab);
                }
            }
        });
        return list;
    }

    private class ItemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so an item's id changes when it moves.
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Each item decides whether its row can be tapped.
            return items.get(position).isEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored; every row is the view its item holds.
            return items.get(position).getView();
        }
    }
}
