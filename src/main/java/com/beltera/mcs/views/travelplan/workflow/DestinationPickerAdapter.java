/*
 * Backs a list of destination strings for an Android list widget, with type-ahead filtering. The
 * constructor makes the shown list and the full list the same list object. getFilter builds a
 * Filter whose performFiltering keeps the strings in the full list that start with the query,
 * ignoring case. Its publishResults then swaps that result in as the shown list and refreshes the
 * widget. getCount, getItem and getView all read the shown list, and each row is a text label with
 * its delete control hidden and an extra accessibility click action.
 */
package com.beltera.mcs.views.travelplan.workflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DestinationPickerAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Rows currently shown; count, item and view lookups all index into this list, so positions
     * refer to it and not to the full list.
     */
    private List<String> filteredItems;
    /**
     * Full set of choices; filtering reads from it and updateSelection edits it in place.
     */
    private List<String> allItems;

    public DestinationPickerAdapter(Context context, List<String> allItems){
        this.context = context;
        this.allItems = allItems;
        this.filteredItems = allItems;
    }

    /**
     * Adds item only when it is absent, so duplicates never enter, or removes it. A null or empty
     * item, or a null list, is ignored. No refresh is requested here.
     */
    public void updateSelection(String item, boolean isAdded){
        if(!TextUtils.isEmpty(item) && allItems != null) {
            if (isAdded) {
                if (!allItems.contains(item)) {
                    allItems.add(item);
                }
            } else {
                allItems.remove(item);
            }
        }
    }
    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query shows everything by handing back the full list object
                // itself rather than a copy.
                if (TextUtils.isEmpty(charSequence)) {
                    filterResults.count = allItems.size();
                    filterResults.values = allItems;
                } else {
                    List<String> resultData = new ArrayList<>();
                    for (String str : allItems) {
                        // Both sides are lowercased with a fixed English locale so matching does
                        // not vary with the device language; e.g. query "Ca" matches "Canada" and
                        // "Cameroon" but not "Africa".
                        if (str.toLowerCase(Locale.ENGLISH)
                                .startsWith(
                                        charSequence.toString().toLowerCase(Locale.ENGLISH))) {
                            resultData.add(str);
                        }
                    }

                    filterResults.count = resultData.size();
                    filterResults.values = resultData;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter delivers results here on the UI thread; replacing the list before
                // notifying makes the widget re-read getCount and getView against the new rows.
                filteredItems = (ArrayList<String>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different string after each filter pass.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // first time building, get the item layout and use
        // it for the rest of the entries
        if (convertView == null) {
            // The system service named by the decoded string is cast to LayoutInflater; recycled
            // rows skip this and are only rebound below.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(XorStringDecoder.decode("", 63 - 27));

            convertView = inflater.inflate(R.layout.item_destination_picker_list,
                    parent, false);
        }
        TextView txt = convertView.findViewById(R.ViewIds.txtDestination);
        // The label is made non-focusable, and the row is too further down.
        txt.setFocusable(false);

        View deleteView = convertView.findViewById(R.ViewIds.delete);
        deleteView.setVisibility(View.GONE);

        // A fresh delegate is set on every bind, so recycled rows also get it; it reuses the
        // standard click id with a decoded label, so the action is handled as an ordinary click.
        convertView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);

                AccessibilityNodeInfo.AccessibilityAction customClick = new AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                        XorIntKeyStringDecoder.decode(5, ""));
                info.addAction(customClick);

            }
        });


        String item = filteredItems.get(position);
        txt.setText(item);
        // The tag carries the shown string, so code holding only the row view can read which
        // destination it shows.
        convertView.setTag(item);
        convertView.setFocusable(false);
        return convertView;
    }

}
