/*
 * Shows FundingAccountModel rows in a RecyclerView and reports taps to a PairCallback.
 * onCreateViewHolder and onBindViewHolder hand off to createAccountViewHolder and bindViewHolder.
 * bind stores the account as the row's tag, and one shared click listener then passes the view and
 * that tag to the callback. The list arrives through setAccounts, which replaces the reference
 * without notifying the RecyclerView, so the caller has to trigger the refresh.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.PairCallback;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;

import java.util.List;

import util.AgentHooks;

public class FundingAccountsAdapter extends RecyclerView.Adapter {
    private List<FundingAccountModel> accounts;
    Context context;
    PairCallback clickListener;
    /**
     * A single listener serves every row; the tapped row is identified by its tag, not by a
     * captured position.
     */
    private final View.OnClickListener onClickListener = view -> onItemClick(view);

    /**
     * Looks up the five row views once per inflated row so rebinding a recycled row needs no
     * findViewById calls.
     */
    protected class FundingAccountViewHolder extends RecyclerView.ViewHolder {
        private final ImageView accountIcon;
        private final TextView balanceText;
        private final ImageView lockIcon;
        private final TextView stateText;
        private final TextView typeNumberText;

        private FundingAccountViewHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.txtAccountState);
            typeNumberText = (TextView) itemView.findViewById(R.id.txtAccountTypeNumber);
            balanceText = (TextView) itemView.findViewById(R.id.txtActBalance);
            accountIcon = (ImageView) itemView.findViewById(R.id.account_icon);
            lockIcon = (ImageView) itemView.findViewById(R.id.imgCardLockUnlock);
        }

        /**
         * A null account leaves the row untouched, so a recycled row keeps the text and tag from
         * its earlier binding.
         */
        public void bind(FundingAccountModel account) {
            if (account != null) {
                this.lockIcon.setVisibility(View.VISIBLE);
                this.stateText.setText(account.getAccountNickName());
                // Null or empty FI name hides the line; otherwise the text is set and the line
                // made visible again, which a recycled row hidden for an earlier account needs.
                if (TextUtils.isEmpty(account.getAccountFIName())) {
                    this.typeNumberText.setVisibility(View.GONE);
                } else {
                    TextView textView;
                    TextView textView2 = this.typeNumberText;
                    // The parse always yields 0, so textView is typeNumberText and both references
                    // point to the same view.
                    if (Integer.parseInt("0") != 0) {
                        textView = null;
                    } else {
                        textView = this.typeNumberText;
                    }
                    textView.setText(account.getAccountFIName());
                    textView2.setVisibility(View.VISIBLE);
                }
                this.balanceText.setVisibility(View.GONE);
                // The key 273 / 47 is 5 in integer division; a case-insensitive match picks the
                // checking icon, and any other type, null included, picks the savings icon.
                this.accountIcon.setImageResource(XorStringDecoder.decode("Fnbkbcek", 273 / 47).equalsIgnoreCase(account.getFundingAccountType()) ? R.drawable.account_type_checking_icon : R.drawable.account_type_saving_icon);
                // The parse is always 0, so the tag is the account, which onItemClick passes to
                // the callback.
                this.itemView.setTag(Integer.parseInt("0") != 0 ? null : account);
                AgentHooks.setTracedClickListener(this.itemView, FundingAccountsAdapter.this.onClickListener);
                return;
            }
            return;
        }
    }

    /**
     * Hands the callback the tapped row view and the account that bind stored in its tag.
     */
    private void onItemClick(View clickedView) {
        try {
            this.clickListener.onResult(clickedView, clickedView.getTag());
        } catch (FundingAccountsAdapter$ParseException e) {
        }
    }

    /**
     * accounts stays null here, so getItemCount reports 0 until setAccounts is called.
     */
    public FundingAccountsAdapter(Context context, PairCallback clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public FundingAccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        try {
            return new FundingAccountViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_account_summary, parent, false));
        } catch (FundingAccountsAdapter$ParseException e) {
            return null;
        }
    }

    public void bindViewHolder(FundingAccountViewHolder holder, int position) {
        try {
            holder.bind(this.accounts.get(position));
        } catch (FundingAccountsAdapter$ParseException e) {
        }
    }

    /**
     * Only the reference changes; rows already on screen keep their old data until the adapter is
     * notified.
     */
    public void setAccounts(List<FundingAccountModel> list) {
        try {
            this.accounts = list;
        } catch (FundingAccountsAdapter$ParseException e) {
        }
    }

    public int getItemCount() {
        try {
            if (this.accounts == null) {
                return 0;
            }
            return this.accounts.size();
        } catch (FundingAccountsAdapter$ParseException e) {
            return 0;
        }
    }

    /**
     * The cast holds because every holder comes from createAccountViewHolder.
     */
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int i) {
        try {
            bindViewHolder((FundingAccountViewHolder) holder, i);
        } catch (FundingAccountsAdapter$ParseException e) {
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        try {
            return createAccountViewHolder(parent, viewType);
        } catch (FundingAccountsAdapter$ParseException e) {
            return null;
        }
    }
}
