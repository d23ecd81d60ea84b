/*
 * Supplies display-only rows for a list of accounts. Each row shows the nickname, a balance, an
 * account number and type line, and an optional profile name, with spoken descriptions built by
 * the formatter. getView reuses a recycled row when one is given; otherwise it inflates a new row
 * and caches its text views in a holder stored as the view's tag, so each row looks up its views
 * by id only once. setFormatter must be called before any row is bound, because getView uses the
 * formatter without a null check.
 */
package app.accounts;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import java.util.List;

import app.core.TextFormatter;
import app.data.AccountInfo;

public class AccountListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AccountInfo> accounts;
    private final LayoutInflater inflater;
    /**
     * Not set by the constructor; it stays null until setFormatter runs.
     */
    private TextFormatter formatter;

    public AccountListAdapter(final Context context, final List<AccountInfo> accounts, final LayoutInflater inflater) {
        this.context = context;
        // The list is stored by reference, so later changes to it are what getCount and getItem
        // see.
        this.accounts = accounts;
        this.inflater = inflater;
    }

    /**
     * Inflates with attachToRoot false so the list adds the row itself; the holder set as the tag
     * is what getView reads back on every bind.
     */
    private View createView(ViewGroup vg) {
        View view = inflater.inflate(R.layout.list_item_account, vg, false);
        AccountViewHolder holder = new AccountViewHolder();
        holder.nameView = (TextView) view.findViewById(R.id.tv_account_name);
        holder.infoView = (TextView) view.findViewById(R.id.tv_account_info);
        holder.availableBalanceView =
                (TextView) view.findViewById(R.id.tv_available_balance);
        holder.currentBalanceView =
                (TextView) view.findViewById(R.id.tv_current_balance);
        holder.nicknameView = (TextView) view.findViewById(R.id.tv_account_nickname);
        view.setTag(holder);
        return view;
    }

    /**
     * Together with isEnabled returning false for every index, no row can be clicked or selected.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public AccountInfo getItem(int index) {
        List<AccountInfo> data = this.accounts;
        // Returns null when the list is null or the index is at or past its end; a negative index
        // still reaches get and throws.
        if (data != null && data.size() > index) {
            return this.accounts.get(index);
        }
        return null;
    }

    public void setFormatter(final TextFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        View itemView;
        if (view == null) {
            itemView = this.createView(viewGroup);
        } else {
            itemView = view;
        }
        // The account is used below without a null check, so the index must lie within the list.
        AccountInfo account = getItem(index);
        AccountViewHolder holder = (AccountViewHolder) itemView.getTag();
        holder.nameView.setText(account.getNickname());

        View balanceView;
        String balanceDescription;
        // For liabilities, the ledger balance goes into the available-balance view and the
        // current-balance view is not written. Other accounts show the available balance, plus the
        // ledger balance prefixed by the "current" label in the second view.
        if (account.isLiability()) {
            holder.availableBalanceView.setText(account.getDisplayLedgerBalance());
            balanceView = holder.availableBalanceView;
            balanceDescription = formatter.formatAmount(account.getLedgerBalance());
        } else {
            holder.availableBalanceView.setText(account.getDisplayAvailableBalance());
            holder.availableBalanceView.setContentDescription(formatter.formatAmount(account.getAvailableBalance()));
            Resources res = context.getResources();
            String currentLabel = res.getString(R.string.fastbalance_widget_fast_balance_current);
            holder.currentBalanceView.setText(currentLabel + " " + account.getDisplayLedgerBalance());
            balanceView = holder.currentBalanceView;
            balanceDescription = formatter.formatAmount(account.getLedgerBalance());
        }
        // Set on whichever view the branch chose, so screen readers hear the formatted ledger
        // amount rather than the display string.
        balanceView.setContentDescription(balanceDescription);

        StringBuilder builder = new StringBuilder();
        builder.append(account.getAccountNumber());
        int key = a1_2.a();
        // separator between the account number and the account type
        String separator = a1_2.b(4, key * 3 % key != 0 ? a1_2.b(49, "") : "");
        builder.append(separator);
        builder.append(account.getType());
        String infoText = builder.toString();

        // Visibility is reset on every bind, so a recycled row hides the profile name when the new
        // account's name is null or empty.
        int nicknameVisibility = View.GONE;
        if (!TextUtils.isEmpty(account.getProfileName())) {
            holder.nicknameView.setText(account.getProfileName());
            nicknameVisibility = View.VISIBLE;
        }
        holder.nicknameView.setVisibility(nicknameVisibility);
        holder.infoView.setText(infoText);
        holder.infoView.setContentDescription(formatter.spaceDigits(infoText));
        return itemView;
    }

    @Override
    public boolean isEnabled(int index) {
        return false;
    }

    /**
     * Caches one inflated row's text views so that rebinding avoids repeated findViewById calls.
     */
    static class AccountViewHolder {
        TextView nameView;
        TextView infoView;

        TextView availableBalanceView;
        TextView currentBalanceView;

        TextView nicknameView;
    }
}
