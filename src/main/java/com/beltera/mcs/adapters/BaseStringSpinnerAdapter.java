/*
 * Supplies labels to a spinner: subclasses provide the row count through getSize and each row's
 * text through getItemText. The app_dropdown_text layout is inflated for both the closed spinner
 * and its open list.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;

public abstract class BaseStringSpinnerAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;

    public abstract int getSize();

    public abstract String getItemText(int i);

    public BaseStringSpinnerAdapter(Context context, LayoutInflater inflater, int resource) {
        super(context, resource);
        this.inflater = inflater;
    }

    /**
     * ArrayAdapter's own item list is never filled, so the row count must come from getSize.
     */
    public int getCount() {
        return getSize();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = this.inflater.inflate(R.layout.app_dropdown_text, parent, false);
        TextView text1 = (TextView) v.findViewById(R.id.text1);
        text1.setText(getItemText(position));
        return v;
    }

    /**
     * convertView is ignored, so each call inflates a new row; unlike getDropDownView, the
     * TextView itself is returned rather than the layout's root.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v=this.inflater.inflate(R.layout.app_dropdown_text, parent, false);
        TextView text1 =(TextView)v.findViewById(R.id.text1);
        text1.setText(getItemText(position));
        return text1;
    }
}
