/*
 * Handles choices from the language spinner on the login screen. The selected position indexes
 * into a list of map entries, and that entry's key goes to the activity's performLogin. The
 * language adapter is then told to refresh on a later turn of the spinner's message queue.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.beltera.mcs.multilingual.LanguageAdapter;

import java.util.List;
import java.util.Map;

class SpinnerItemListener implements AdapterView.OnItemSelectedListener
{
    final LoginActivity loginActivity;
    /**
     * Map entries in the same order as the spinner's items, so a position maps straight to an
     * entry; a position past the end makes get throw.
     */
    final List entries;
    final Spinner spinner;
    final LanguageAdapter adapter;

    SpinnerItemListener(LoginActivity loginActivity, List entries, Spinner spinner, LanguageAdapter adapter)
    {
        this.loginActivity = loginActivity;
        this.entries = entries;
        this.spinner = spinner;
        this.adapter = adapter;
    }

    private static void refreshAdapter(LanguageAdapter adapter)
    {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        loginActivity.performLogin((String) ((0 != Integer.parseInt("0")) ? null : ((Map.Entry) entries.get(position)).getKey()));
        // Posting delays notifyDataSetChanged until after this selection callback has returned.
        spinner.post(() -> refreshAdapter(adapter));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
