/*
 * Base fragment for an expandable list of spend transactions grouped under headers. Subclasses are
 * expected to supply listView, emptyView and adapter, then call attachListeners. Opening one group
 * collapses the one opened before it, so at most one stays expanded. Every expand or collapse
 * re-measures all rows, resizes the list to fit them, and swaps between the list and the empty
 * view. Tapping a child row that carries a transaction tag opens TransactionDetailActivity with
 * that transaction and its header's ids.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsAdapter;
import com.beltera.mcs.spendinsights.interfaces.MySpendListener;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.views.TransactionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class SpendInsightsListFragment extends Fragment implements MySpendActivity.InsightsSelectionListener, MySpendListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    /**
     * Holds the position of the currently open group. The value -1 means no group has been
     * expanded yet.
     */
    private int expandedGroup = -1;

    /**
     * Kept between clicks. A click on a child whose header is null reuses the ids from the
     * previous click.
     */
    List<String> transactionIds;

    ExpandableListView listView;
    TextView emptyView;
    SpendInsightsAdapter adapter;

    /**
     * Only the expand and collapse listeners are registered here. The click callbacks this class
     * implements must be wired elsewhere to take effect.
     */
    void attachListeners() {
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupCollapseListener(this);
    }

    /**
     * Gives the list a fixed height equal to the sum of its rows, so that it can sit inside a
     * scrolling parent without scrolling itself.
     */
    void updateListLayout() {
        // This local variable shadows the adapter field and reads whatever the list view actually
        // exposes.
        Adapter adapter = listView.getAdapter();
        if (adapter == null) return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
            View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // The previous row is passed back as the convert view, so the adapter can reuse a
            // single view for measuring.
            view = adapter.getView(i, view, listView);
            // The first row gets layout params before measure runs, so that measuring it has
            // params to read.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows. For example, three rows of 100px with a 2px divider
        // give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

        // An empty adapter hides the list and shows emptyView in its place.
        if (listView.getAdapter().getCount() > 0) {
            listView.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);

            emptyView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View v, int i, int childPosition, long l) {

        // Only child views tagged under PARAM_2 hold a transaction. Any other child tap is
        // ignored.
        if (v != null && v.getTag(R.string.PARAM_2) != null) {
            Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
            MySpendTransactionHeader header = adapter.getHeader(i);
            if (header != null) {
                transactionIds = header.getTransactionIds();
            }
            OndotTransaction transaction = (OndotTransaction) v.getTag(R.string.PARAM_2);
            // Sends the header's id list together with the tapped transaction's id and date to the
            // detail screen.
            intent.putExtra(XorIntKeyStringDecoder.decode(4, "pwgi{hi\u007feb`Pyua"), (ArrayList) transactionIds);
            intent.putExtra(XorIntKeyStringDecoder.decode(55, "e}ho~oiAk2 ,0%&2.''\u0015\"(>"), true);
            intent.putExtra(XorIntKeyStringDecoder.decode(1, "021"), transaction.getTransactionId());
            intent.putExtra(XorIntKeyStringDecoder.decode(6, "ruigyjoyg`~E{~q"), transaction.getTransDate());
            intent.putExtra(XorIntKeyStringDecoder.decode(2745, "(*("), XorIntKeyStringDecoder.decode(-8, "iii"));
            startActivity(intent);
        }

        // Returning false reports the click as not consumed, whether or not the detail screen was
        // started.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returns false so that ExpandableListView still expands or collapses the tapped group.
        return false;
    }

    @Override
    public void onGroupCollapse(int i) {
        updateListLayout();
    }

    @Override
    public void onGroupExpand(int i) {
        // Collapsing the previous group makes the list fire onGroupCollapse, which re-measures the
        // list before this method measures it again.
        if (expandedGroup != -1 && i != expandedGroup)
            listView.collapseGroup(expandedGroup);

        expandedGroup = i;
        updateListLayout();
    }
}
