/*
 * Backs a list view with transactions: getView reuses a recycled row when one is given, fills
 * merchant and amount from the transaction at that position and tags the row with it. The list is
 * held as passed; setTransactions swaps it and asks the view to redraw.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotTransaction;

import java.util.ArrayList;
import java.util.List;

/** The latest transactions of the home dashboard: merchant and amount per row. */
public class TransactionListAdapter extends BaseAdapter {

    private final Context context;
    private List<OndotTransaction> transactions;

    public TransactionListAdapter(Context context, List<OndotTransaction> transactions) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.transactions = transactions == null ? new ArrayList<>() : transactions;
    }

    public void setTransactions(List<OndotTransaction> transactions) {
        this.transactions = transactions == null ? new ArrayList<>() : transactions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text views are looked up again on each call since no
        // holder is kept.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_landing_transaction, parent, false);
        OndotTransaction transaction = transactions.get(position);
        ((TextView) row.findViewById(R.id.txt_transaction_merchant)).setText(transaction.getTransMerchant());
        ((TextView) row.findViewById(R.id.txt_transaction_amount)).setText(transaction.gettransAmount());
        // The row carries the transaction it shows, readable through getTag.
        row.setTag(transaction);
        return row;
    }
}
