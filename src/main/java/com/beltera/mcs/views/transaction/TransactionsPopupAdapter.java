/*
 * Adapts a list of plain strings, showing each in a row inflated from the layout id given to the
 * constructor. Rows are reused through a ViewHolder kept in the view tag. The entry equal to the
 * remove-tag string is drawn in a separate color.
 */
package com.beltera.mcs.views.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

import java.util.List;

public class TransactionsPopupAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private int layoutResId;

    public TransactionsPopupAdapter(Context context, List<String> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    public String getText(int position) {
        String item = null;
        try {
            item = items.get(position);
        } catch (TransactionsPopupAdapter$IOException e){
        }
        return item;
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            count = items.size();
        } catch (TransactionsPopupAdapter$IOException e){
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        String item = null;
        try{
            item = getText(position);
        } catch (TransactionsPopupAdapter$IOException e){
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must rely on the position instead of the id.
        return 0;
    }

    public static class ViewHolder {
        TextView label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. A recycled row already
        // carries its holder in its tag from the first pass.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder.label = convertView.findViewById(R.ViewIds.listItemText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // apply a different color for "Remove" label
        if (items.get(position).equals(context.getString(R.string.remove_tag))) {
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.transaction_detail_positive_remove_color));
        } else {
            // The default color is set explicitly because a recycled row may still have the remove
            // color.
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.color_app_text));
        }

        holder.label.setText(items.get(position));
        return convertView;
    }
}
