/*
 * Supplies spinner labels from TransactionSearchActivity.Account objects: the count is the list
 * size and each row's text is the account's toString result.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import com.beltera.mcs.views.TransactionSearchActivity;

import java.util.List;

public class TransactionAccountSpinnerAdapter extends BaseStringSpinnerAdapter {
    private List<TransactionSearchActivity.Account> accounts;

    public TransactionAccountSpinnerAdapter(Context context, LayoutInflater layoutInflater, int simpleSpinnerDropDownItem, List<TransactionSearchActivity.Account> accounts) {
        super(context, layoutInflater, simpleSpinnerDropDownItem);
        // The list is kept as passed, not copied, so the caller's later edits show on the next
        // redraw.
        this.accounts = accounts;
    }

    public int getSize() {
        try {
            return this.accounts.size();
        } catch (CustomAccountSpinnerAdapter$ParseException e) {
            return 0;
        }
    }

    public String getItemText(int i) {
        try {
            // Changing how an account reads in the spinner means changing Account.toString, not
            // this adapter.
            return this.accounts.get(i).toString();
        } catch (CustomAccountSpinnerAdapter$ParseException e) {
            return null;
        }
    }
}
