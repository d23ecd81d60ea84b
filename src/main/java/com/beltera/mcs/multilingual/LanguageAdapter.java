package com.beltera.mcs.multilingual;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The languages of the log-in screen's spinner: each entry is a language code with its name, and the
 * spinner shows the name.
 */
public class LanguageAdapter extends ArrayAdapter<Map.Entry<String, Object>> {

    public LanguageAdapter(Context context, int layout, List<Map.Entry<String, Object>> languages) {
        super(context, layout, languages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName(position, super.getDropDownView(position, convertView, parent));
    }

    private View showName(int position, View view) {
        ((TextView) view).setText(String.valueOf(getItem(position).getValue()));
        return view;
    }
}
