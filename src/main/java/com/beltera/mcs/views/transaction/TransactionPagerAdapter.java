/*
 * Supplies ViewPager2 with one TransactionDetailsFragment per transaction in the shared
 * TransactionRepository. The page count, stable item ids and id membership are all read from that
 * repository, so it must be filled before the pager asks for them. Each item id is the numeric
 * form of either the transaction id or the reference id, chosen once by useTransactionId.
 * findFragment turns such an id back into the fragment tag the pager uses.
 */
package com.beltera.mcs.views.transaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.model.OndotTransaction;

import java.util.List;

public class TransactionPagerAdapter extends FragmentStateAdapter {

    private FragmentActivity activity;

    private boolean useTransactionId;

    public TransactionPagerAdapter(FragmentActivity fa, boolean useTransactionId) {
        super(fa);
        this.useTransactionId = useTransactionId;
        activity = fa;
    }

    public TransactionDetailsFragment findFragment(String transactionId) {
        // FragmentStateAdapter tags its fragments with "f" + item id
        String fragmentTag = "f" + transactionId;
        // Returns null when no fragment with that tag is attached to the activity's fragment
        // manager.
        return (TransactionDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    /**
     * Walks the repository in order and parses each transaction's id the same way getItemId does,
     * so an item counts as present only while its transaction is still in the list.
     */
    @Override
    public boolean containsItem(long itemId) {
        try {
            long transactionId;
            TransactionRepository transactionRepository = TransactionRepository.getInstance();

            for (OndotTransaction transaction : transactionRepository.getTransactions()){
                transactionId = Long.parseLong(useTransactionId ?
                        transaction.getTransactionId() :
                        transaction.getTransactionReferenceId());
                if (itemId == transactionId){
                    return true;
                }
            }
        } catch (TransactionPagerAdapter$ParseException e) {
        }

        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment transactionListFragment = new TransactionDetailsFragment();

        Bundle args = new Bundle();
        // Our object is just an integer :-P
        args.putInt(XorIntKeyStringDecoder.decode(45, "}a|ye{|z"), position);
        transactionListFragment.setArguments(args);

        return transactionListFragment;
    }

    @Override
    public int getItemCount() {
        int totalTransactionCount = 0;
        try{
            totalTransactionCount = TransactionRepository.getInstance().getTransactionCount();
        } catch (TransactionPagerAdapter$ParseException e) {
        }
        return totalTransactionCount;
    }

    @Override
    public long getItemId(int position) {
        long transactionId = 0;
        try {
            TransactionRepository transactionRepository = TransactionRepository.getInstance();
            List<OndotTransaction> transactions = transactionRepository.getTransactions();
            OndotTransaction transaction = transactions.get(position);
            // containsItem must use this same id choice, or the ids given to the pager would not
            // be found there.
            transactionId = Long.parseLong(useTransactionId ?
                    transaction.getTransactionId() :
                    transaction.getTransactionReferenceId());

        } catch (TransactionPagerAdapter$ParseException e) {
        }

        return transactionId;
    }
}
