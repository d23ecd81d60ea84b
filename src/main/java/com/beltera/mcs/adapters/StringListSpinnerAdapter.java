/*
 * Supplies spinner labels from a List<String>: getSize is the list size and getItemText returns
 * the string at that index unchanged, so the base class shows each entry as it is.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public class StringListSpinnerAdapter extends BaseStringSpinnerAdapter {
    private List<String> items;

    public StringListSpinnerAdapter(Context context, LayoutInflater inflater, int checkedTextViewResourceId, List<String> items) {
        super(context, inflater, checkedTextViewResourceId);
        // The list is kept as passed, not copied, so edits to it appear the next time the spinner
        // asks for rows.
        this.items = items;
    }

    public int getSize() {
        try {
            return this.items.size();
        } catch (ArraySpinnerAdapter$Exception e) {
            return 0;
        }
    }

    public String getItemText(int i) {
        try {
            return this.items.get(i);
        } catch (ArraySpinnerAdapter$Exception e) {
            return null;
        }
    }
}
