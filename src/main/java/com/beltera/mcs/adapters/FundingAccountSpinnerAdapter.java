/*
 * Feeds a spinner from a list of OndotAccount objects: the count is the list size, and each
 * open-list row shows the account type, a constant produced by XorIntKeyStringDecoder and the
 * account number.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.model.OndotAccount;

import java.util.List;

public class FundingAccountSpinnerAdapter extends ArrayAdapter<String> {
    private List<OndotAccount> accounts;
    private LayoutInflater inflater;

    /**
     * The resource id goes to ArrayAdapter, whose own item list stays empty; rows are drawn from
     * accounts instead.
     */
    public FundingAccountSpinnerAdapter(Context context, LayoutInflater inflater, int checkedTextViewResourceId, List<OndotAccount> accounts) {
        super(context, checkedTextViewResourceId);
        this.accounts = accounts;
        this.inflater = inflater;
    }

    public int getCount() {
        try {
            return this.accounts.size();
        } catch (FundTransferAdapter$Exception e) {
            return 0;
        }
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = this.inflater.inflate(R.layout.app_dropdown_text, parent, false);
        TextView text1 = (TextView) v.findViewById(R.id.text1);
        StringBuilder accountText = new StringBuilder();
        
        // position indexes accounts directly, so it must be below accounts.size(), the value
        // getCount reports.
        accountText.append(this.accounts.get(position).getactType());
        accountText.append(XorIntKeyStringDecoder.decode(51 * 55, "uv"));
        accountText.append(this.accounts.get(position).getactNumber());
        text1.setText(accountText.toString());
        return v;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns a freshly inflated TextView with no text set here, ignoring position and
        // convertView.
        return this.inflater.inflate(R.layout.app_dropdown_text, parent, false).findViewById(R.id.text1);
    }
}
