/*
 * Lets the user choose how to narrow the transactions and returns that choice to the caller as an
 * activity result. loadData builds the screen: a spinner of filter kinds from a string array, a
 * spinner over the accounts list and a month spinner. A tap on submit reads all three spinners at
 * once, puts their positions and the chosen account's id into the result Intent under the EXTRA_
 * keys, and closes with RESULT_OK. setSectionVisible shows or hides one filter section and does
 * nothing when that section is missing.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.TransactionAccountSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

import util.AgentHooks;

/**
 * Narrows the transactions list: by an account (first filter) or by a month (second filter, with
 * its year); the choice goes back to the transactions screen.
 */
public class TransactionSearchActivity extends BaseActivity {

    /**
     * These are the result extra keys, and the caller must read them under these same strings.
     * EXTRA_FILTER and EXTRA_MONTH carry spinner positions as ints, and EXTRA_ACCOUNT carries an
     * account id as a String.
     */
    static final String EXTRA_FILTER = "filter";
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_MONTH = "month";

    /**
     * An account that the transactions can be narrowed to.
     */
    public static class Account {
        /**
         * The id is what goes into the result, and the name is what toString returns.
         */
        final String id;
        final String name;

        public Account(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    View filterOptionOneSection;
    View filterOptionTwoSection;
    View filterOptionTwoExtraSection;
    /**
     * Backs the account spinner's adapter. The submit handler indexes this list by the spinner's
     * position, so the list and the spinner must keep the same order.
     */
    private final List<Account> accounts = new ArrayList<>();

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_transaction_search, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getString(R.string.app_transaction_search_title_text));

        filterOptionOneSection = view.findViewById(R.id.layout_filter_account);
        filterOptionTwoSection = view.findViewById(R.id.layout_filter_month);
        filterOptionTwoExtraSection = view.findViewById(R.id.layout_filter_year);

        final Spinner filterSpinner = view.findViewById(R.id.spinner_filter_option);
        // EXTRA_FILTER returns a position in this array resource, so reordering the array changes
        // what a returned filter value means.
        ArrayAdapter<CharSequence> options = ArrayAdapter.createFromResource(this, R.array.array_transaction_filters,
                android.R.layout.simple_spinner_item);
        filterSpinner.setAdapter(options);
        filterSpinner.setOnItemSelectedListener(new FilterSelectionListener(this));

        final Spinner accountSpinner = view.findViewById(R.id.spinner_filter_account);
        accountSpinner.setAdapter(new TransactionAccountSpinnerAdapter(this, getLayoutInflater(),
                android.R.layout.simple_spinner_dropdown_item, accounts));
        final Spinner monthSpinner = view.findViewById(R.id.spinner_filter_month);

        AgentHooks.setTracedClickListener(view.findViewById(R.id.buttonSubmit), v -> {
            Intent result = new Intent();
            result.putExtra(EXTRA_FILTER, filterSpinner.getSelectedItemPosition());
            int account = accountSpinner.getSelectedItemPosition();
            // getSelectedItemPosition gives -1 when nothing is selected, as with an empty accounts
            // list. In that case EXTRA_ACCOUNT is left out entirely, so the caller must handle its
            // absence.
            if (account >= 0 && account < accounts.size()) {
                result.putExtra(EXTRA_ACCOUNT, accounts.get(account).id);
            }
            // All three values are sent whichever filter is chosen. The month position is -1 when
            // the month spinner has no selection.
            result.putExtra(EXTRA_MONTH, monthSpinner.getSelectedItemPosition());
            setResult(Activity.RESULT_OK, result);
            finish();
        });
    }

    /**
     * A null section is skipped rather than failing. GONE also gives up the section's space, which
     * INVISIBLE would keep.
     */
    void setSectionVisible(boolean visible, View section) {
        if (section != null) {
            section.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
