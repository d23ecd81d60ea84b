/*
 * Filters a SuggestionAdapter's suggestions by label prefix. performFiltering matches against the
 * adapter's full original list and builds new results. publishResults then clears the adapter and
 * adds the matches back one by one. A selected item is converted to its label, so the input field
 * shows the label.
 */
package com.beltera.mcs.widgets;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.beltera.mcs.views.travelplan.CountryOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class SuggestionFilter extends Filter {

    final SuggestionAdapter adapter;

    SuggestionFilter(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        try {
            return ((CountryOption) (resultValue)).getLabel();
        } catch (CountrynameFilterAdapter$IOException e) {
        }
        return null;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint yields empty results with count 0, which publishResults treats as no
        // change.
        if (constraint != null) {
            List<CountryOption> filteredItems = new ArrayList<>();

            FilterResults filterResults = new FilterResults();
            for (final CountryOption element : adapter.originalItems) {
                if (element != null) {
                    // Both sides are lowercased with Locale.ENGLISH, so "ge" matches "Germany" but
                    // not "Algeria".
                    if (element.getLabel().toLowerCase(Locale.ENGLISH).startsWith(constraint.toString().toLowerCase(Locale.ENGLISH))) {
                        filteredItems.add(element);
                    }
                }
            }
            // values is a new list for each call, so a later pass never changes it while it is
            // being read.
            filterResults.values = filteredItems;
            filterResults.count = filteredItems.size();
            return filterResults;
        } else
            return new FilterResults();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        List<CountryOption> filteredList = (ArrayList<CountryOption>) results.values;
        // When nothing matches, the adapter keeps the list it already shows.
        if (results.count > 0) {
            adapter.clear();

            for (CountryOption c : filteredList) {
                adapter.add(c);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
