/*
 * Shows a list of strings as bulleted, read-only text rows in an AdapterView. The list lives in
 * this adapter's own field rather than being handed to ArrayAdapter, so getCount and getView read
 * it directly, and setItems swaps it and asks for a redraw. getView reuses a recycled row through
 * a holder stored as the view's tag, fills or clears the row for its item, then removes every
 * click and long-click path from it.
 */
package com.beltera.mcs.dcs.cardissuance.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

import util.AgentHooks;

import java.util.List;

public class CardChoiceDescriptionAdapter extends ArrayAdapter<String> {
    private List<String> items;
    private int layoutResId;
    private LayoutInflater inflater;

    public CardChoiceDescriptionAdapter(Context context,
                                        int layoutResourceId,
                                        List<String> items) {
        // Only the context and layout go to the superclass; the items stay in the field below, so
        // the superclass's own list stays empty and the row count must come from the getCount
        // override here.
        super(context, layoutResourceId);

        // The service key is a string decoded at runtime; the returned service is cast to
        // LayoutInflater and kept for every row getView has to create.
        inflater = (LayoutInflater) context.getSystemService(
                XorIntKeyStringDecoder.decode(2583, "{y`unhBwqfmcwaw"));
        this.layoutResId = layoutResourceId;
        this.items = items;
    }

    /**
     * Replaces the backing list by reference and asks attached views to re-query count and rows;
     * passing null makes the list show no rows.
     */
    public void setItems(List<String> items) {

        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (CardChoiceDescriptionAdapter$NullPointerException e) {
        }

    }

    @Override
    public int getCount() {

        try {
            // A null list reads as empty, e.g. null gives 0 and a list of three strings gives 3.
            return items != null ? items.size() : 0;
        } catch (CardChoiceDescriptionAdapter$NullPointerException e) {
        }

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        DescriptionRow descriptionRow;

        // Inflates only when no recycled view is offered, caching both child lookups in a holder
        // so later calls skip findViewById.
        if (convertView == null) { //return new cell

            descriptionRow = new DescriptionRow();
            convertView = inflater.inflate(layoutResId, null);
            descriptionRow.bulletView = convertView
                    .findViewById(R.ViewIds.bullet_view);
            descriptionRow.textView = (TextView) convertView
                    .findViewById(R.ViewIds.text_card_choice_description_row);
            convertView.setTag(descriptionRow);

            convertView.setClickable(false);
        } else { // return previously returned cell
            // A recycled view carries the holder set when it was first inflated, so its children
            // are reached without searching again.
            descriptionRow = (DescriptionRow) convertView.getTag();
        }

        // With a null list nothing is written, so a recycled row keeps whatever text and bullet it
        // last showed.
        if (items != null) {
            String currentItem;
            currentItem = items.get(position);
            // Null or empty entries clear a recycled row's text, bullet and description.
            if (!TextUtils.isEmpty(currentItem)) {
                if (descriptionRow != null) {
                    // Text and content description are the same string, so screen readers announce
                    // exactly what is shown.
                    descriptionRow.textView.setText(currentItem);
                    descriptionRow.bulletView.setVisibility(View.VISIBLE);
                    descriptionRow.textView.setContentDescription(currentItem);
                }

            } else if (descriptionRow != null) {
                descriptionRow.textView.setText(null);
                descriptionRow.bulletView.setVisibility(View.INVISIBLE);
                descriptionRow.textView.setContentDescription(null);
            }
        }

        // Clearing listeners and flags on every call, not only on inflation, keeps recycled rows
        // inert whatever state they come back in.
        AgentHooks.setOnClickListener(convertView, null);
        convertView.setOnLongClickListener(null);
        convertView.setClickable(false);
        convertView.setLongClickable(false);
        // Keeps the row non-clickable for accessibility services as well
        ViewCompat.setAccessibilityDelegate(convertView, new AccessibilityDelegateCompat() {
            @Override
            public void onPopulateAccessibilityEvent(View host,
                                                     AccessibilityEvent event) {
                // Runs each time the row fills an accessibility event and sets the host view back
                // to non-clickable.
                try {
                    host.setClickable(false);
                } catch (CardChoiceDescriptionAdapter$NullPointerException e) {
                }

            }
        });
        return convertView;
    }

    /**
     * Holds the two child views of one row; one instance lives in each inflated view's tag.
     */
    class DescriptionRow {
        View bulletView;
        TextView textView;
    }

}
