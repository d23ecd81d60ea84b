/*
 * Checks that binding rows of the language adapter never reports a selection through its callback,
 * even when a recycled row is rebound from another language to the current one.
 */
package com.beltera.mcs.multilingual;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The language list: a row shows a language, checked when it is the current one. */
@RunWith(RobolectricTestRunner.class)
public class LanguageListAdapterTest {

    @Test
    public void aRowReboundToTheCurrentLanguageSelectsNoLanguage() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CardApp_Theme);
        List<Map.Entry<String, Object>> entries = new ArrayList<>(Arrays.asList(
                new AbstractMap.SimpleEntry<String, Object>("en", "English"),
                new AbstractMap.SimpleEntry<String, Object>("es", "Español")));
        List<String> selected = new ArrayList<>();
        // Each code passed to the callback is appended to selected, so that list records every
        // selection the adapter reports; 0 is passed as the last constructor argument.
        LanguageListAdapter adapter = new LanguageListAdapter(entries, selected::add, 0);
        // The parent is built on the themed context, so the row inflates under CardApp_Theme.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Binding one holder first to position 1 and then to position 0 is what RecyclerView does
        // when it reuses a row; selected must still be empty afterwards.
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 0);
        assertEquals(new ArrayList<String>(), selected);
    }
}
