/*
 * Feeds a spinner from a list of ValueItem objects: the closed spinner shows an item's display
 * label, and each drop-down row shows label and subtitle combined by a shared formatter. The list
 * is kept in a field rather than handed to the ArrayAdapter superclass, so getCount and both view
 * methods read it directly.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;

import java.util.List;

public class PossibleValueSpinnerAdapter extends ArrayAdapter<ValueItem> {
    private List<ValueItem> items;

    public PossibleValueSpinnerAdapter(Context context, List<ValueItem> list) {
        super(context, R.layout.app_dropdown_text);
        this.items = list;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, and the catch turns that into a count of 0.
        try {
            return items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Each call inflates a new row, ignoring convertView, and returns the TextView at text1
        // itself rather than the inflated root.
        TextView textView = LayoutInflater.from(context)
                .inflate(R.layout.app_dropdown_text, parent, false)
                .findViewById(R.id.text1);
        textView.setText(items.get(position).getDisplayLabel());
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.app_dropdown_text, parent, false);
        TextView textView = view.findViewById(R.id.text1);
        String itemString = items.get(position).getDisplayLabel();
        boolean isItemEmpty = TextUtils.isEmpty(itemString);
        // A null or empty label leaves the layout's default text in place.
        if (!isItemEmpty) {
            textView.setText(ViewUtils.getInstance().getFormattedText(parent.getContext(), ViewUtils.formatterType.DROPDOWN, itemString, items.get(position).getSubTitle()),
                    TextView.BufferType.SPANNABLE);
        }

        return view;
    }
}
