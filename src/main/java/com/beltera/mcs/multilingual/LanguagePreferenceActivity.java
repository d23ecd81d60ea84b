/*
 * Builds its whole screen in code as a single vertical RecyclerView, fills it from
 * LanguageManager, then asks LanguageManager to sync the language. onLanguagesUpdated can be
 * called again to rebuild the list with a new adapter. A pick from the list goes to
 * changeLanguage, and the activity is recreated only when that returns true.
 */
package com.beltera.mcs.multilingual;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The language setting: lists the languages the card services offer and switches to the one chosen. */
public class LanguagePreferenceActivity extends AppCompatActivity implements LanguageSelectionListener {

    private RecyclerView languageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageList = new RecyclerView(this);
        languageList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(languageList);
        // The list is filled once with the languages known now, before syncLanguage is called with
        // false.
        onLanguagesUpdated();
        LanguageManager.getInstance().syncLanguage(this, false);
    }

    /** Shows the languages as they are known now. */
    public void onLanguagesUpdated() {
        LanguageManager manager = LanguageManager.getInstance();
        // A fresh adapter each time, given the entries, this activity as its selection listener,
        // and the index of the current language.
        languageList.setAdapter(new LanguageListAdapter(manager.getLanguageEntries(this), this,
                manager.getCurrentLanguageIndex(this)));
    }

    @Override
    public void onLanguageSelected(String language) {
        if (LanguageManager.getInstance().changeLanguage(this, language)) {
            // recreate rebuilds the activity, so onCreate runs again and builds the list anew;
            // when changeLanguage returns false the screen stays as it is.
            recreate();
        }
    }
}
