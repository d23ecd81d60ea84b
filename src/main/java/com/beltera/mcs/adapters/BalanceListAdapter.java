/*
 * Renders a list of balance entries, each a map from keys to values, as rows in a RecyclerView.
 * The constructor and setBalances both reorder the list in place so that the first entry matching
 * a decoded key and value moves to the front. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which pass through inflateViewHolder and bindViewHolder to
 * BalanceViewHolder.bind. Each row either fills the alert panel's texts and returns early, or
 * fills a title and a value chosen by type checks, plus an optional header and separators. The
 * filter value set from outside is used only when formatting plain amounts.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.HashMap;
import java.util.List;

import util.AgentHooks;

public class BalanceListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so promoteMatchingItem reorders the caller's own list; it must therefore
     * be mutable, because remove and add on an unmodifiable list throw.
     */
    List<HashMap<String, Object>> balances;
    /**
     * Stays null until setFilterValue is called; it is passed to formatAmount only for plain
     * positive or negative amounts.
     */
    private String filterValue;
    /**
     * May be null, in which case bind attaches no click listener to the alert panel.
     */
    AlertClickListener listener;
    private final Context context;

    public BalanceListAdapter(Context context, AlertClickListener listener, List<HashMap<String, Object>> balances) {
        this.balances = balances;
        this.context = context;
        this.listener = listener;
        // Reorders before the first bind, so position 0 already holds the promoted entry.
        promoteMatchingItem();
    }

    // Moves the first matching balance entry to the top of the list.
    private void promoteMatchingItem() {
        if (balances == null || balances.isEmpty()) {
            return;
        }
        // A value of -1 means no entry matched, and the list is then left untouched.
        int foundIndex = -1;
        for (int i = 0; i < balances.size(); i++) {
            // Null entries are skipped, and equals is called on the decoded constant, so a missing
            // value counts as no match.
            if (balances.get(i) != null && balances.get(i).get(XorStringDecoder.decode("", 132)) != null
                    && XorStringDecoder.decode("", 325).equals(balances.get(i).get(XorStringDecoder.decode("", 51)))) {
                foundIndex = i;
                break;
            }
        }
        if (foundIndex != -1) {
            // For example, [A, B, C] with B matching at index 1 becomes [B, A, C]; only the first
            // match moves and the others keep their order.
            HashMap<String, Object> item = balances.get(foundIndex);
            // foundIndex is a primitive int, so List.remove(int) removes by position, not by
            // object.
            balances.remove(foundIndex);
            balances.add(0, item);
        }
    }

    /**
     * Caches the child views of one row_card_balances_list row so that bind can reuse them as rows
     * are recycled.
     */
    protected class BalanceViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout layoutAttributes;
        private final TextView header;
        private final TextView cardStatusTitle;
        private final TextView cardStatusValue;
        private final LinearLayout balanceExtendedAlert;
        private final View separator;
        private final View separatorItems;

        public BalanceViewHolder(View view) {
            super(view);
            layoutAttributes = view.findViewById(R.id.layout_attributes);
            header = view.findViewById(R.id.tv_header);
            cardStatusTitle = view.findViewById(R.id.tv_card_status_title);
            cardStatusValue = view.findViewById(R.id.tv_card_status_value);
            balanceExtendedAlert = view.findViewById(R.id.layout_balance_extended_alert);
            separator = view.findViewById(R.id.separator);
            separatorItems = view.findViewById(R.id.separator_items);
        }

        // Returns the asset text for the key, or the default when it is missing or an error text.
        private String resolveText(String key, String defaultText) {
            String text = AssetStrings.getInstance().getJoinedText(context.getApplicationContext(), key, null);
            return !TextUtils.isEmpty(text) && !context.getResources().getString(R.string.app_global_something_went_wrong_text).equalsIgnoreCase(text) ? text : defaultText;
        }

        private void handleAlertClick(View v) {
            try {
                // Reached only through the click listener that bind attaches, and bind attaches it
                // only when listener is non-null.
                listener.onAlertClick();
            } catch (BalanceListAdapter$IOException ignored) {
            }
        }

        public void bind(int position) {
            // Both panels are reset first because holders are reused, and a row bound earlier
            // could otherwise carry its visibility into this one.
            layoutAttributes.setVisibility(View.GONE);
            balanceExtendedAlert.setVisibility(View.GONE);

            // Calling toString on the looked-up value means every entry must hold a value under
            // this key, or a NullPointerException is thrown. The first test ignores case, while
            // the second uses case-sensitive equals.
            if (balances.get(position).get(XorIntKeyStringDecoder.decode(-50, "")).toString()
                    .equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))
                    && XorIntKeyStringDecoder.decode(4, "").equals(balances.get(position).get(XorIntKeyStringDecoder.decode(885, "")))) {
                layoutAttributes.setVisibility(View.GONE);
                balanceExtendedAlert.setVisibility(View.GONE);
                balanceExtendedAlert.setClickable(true);
                if (balances.get(position).get(XorIntKeyStringDecoder.decode(127, "")) != null) {
                    TextView textView = balanceExtendedAlert.findViewById(R.id.balance_extended_alert_title);
                    textView.setText(balances.get(position).get(XorIntKeyStringDecoder.decode(75, "")).toString());
                }
                TextView textView = balanceExtendedAlert.findViewById(R.id.balance_extended_alert_description);
                // This value is also read through toString, so it must be non-null for alert rows.
                textView.setText(balances.get(position).get(XorIntKeyStringDecoder.decode(4, "")).toString());
                if (listener != null) {
                    // The lambda forwards each tap to handleAlertClick through the AgentHooks
                    // wrapper.
                    AgentHooks.setTracedClickListener(balanceExtendedAlert, v -> handleAlertClick(v));
                }
                // Returning here skips the value, header and separatorItems handling for alert
                // rows.
                return;
            }

            layoutAttributes.setVisibility(View.VISIBLE);
            balanceExtendedAlert.setVisibility(View.GONE);

            // When the type matches, title and value are shown as stored; StringBuilder.append
            // turns a null value into the text "null".
            if (matchesAny(balances.get(position), new String[]{XorIntKeyStringDecoder.decode(4, "")})) {
                cardStatusTitle.setText(new StringBuilder().append("").append(balances.get(position).get(XorIntKeyStringDecoder.decode(-48, ""))).toString());
                cardStatusValue.setText(new StringBuilder().append("").append(balances.get(position).get(XorIntKeyStringDecoder.decode(82, ""))).toString());
            } else {
                cardStatusTitle.setText(new StringBuilder().append("").append(balances.get(position).get(XorIntKeyStringDecoder.decode(58, ""))).toString());
                StringBuilder builder = new StringBuilder();
                builder.append("");
                builder.append(balances.get(position).get(XorIntKeyStringDecoder.decode(5, "")));
                // parseDouble throws NumberFormatException on text that is not numeric, including
                // "null" from a missing key, so every non-matching row needs a numeric value here.
                Double value = Double.parseDouble(builder.toString());
                // This branch formats with an empty filter and then appends the percentage
                // placeholder resource.
                if (matchesAny(balances.get(position), new String[]{XorIntKeyStringDecoder.decode(3, "")})) {
                    StringBuilder builder1 = new StringBuilder();
                    String amount = OnDotAppUtils.formatAmount(cardStatusValue.getContext(), value, "");
                    builder1.append(amount);
                    builder1.append(context.getResources().getString(R.string.app_text_percentage_placeholder));
                    cardStatusValue.setText(AmountFormatter.toDisplayText(builder1.toString()));
                } else if (matchesAny(balances.get(position), new String[]{XorIntKeyStringDecoder.decode(1131, "")})) {
                    StringBuilder builder1 = new StringBuilder();
                    builder1.append(balances.get(position).get(XorIntKeyStringDecoder.decode(46, "")));
                    builder1.append(" ");
                    builder1.append(cardStatusValue.getContext().getString(R.string.app_text_points_placeholder));
                    cardStatusValue.setText(builder1.toString());
                } else if (value < 0) {
                    value = value * -1;
                    String formattedAmount = AmountFormatter.toDisplayText(OnDotAppUtils.formatAmount(cardStatusValue.getContext(), value, getFilterValue()));
                    cardStatusValue.setText(context.getString(R.string.neg_balance_amount, formattedAmount));
                } else {
                    String formattedAmount = AmountFormatter.toDisplayText(OnDotAppUtils.formatAmount(cardStatusValue.getContext(), value, getFilterValue()));
                    cardStatusValue.setText(formattedAmount);
                }
            }

            // Boolean.valueOf(String) returns true only for "true", ignoring case, so any other
            // text hides the header; a missing value throws on toString.
            if (Boolean.valueOf(balances.get(position).get(XorIntKeyStringDecoder.decode(145, "")).toString())) {
                header.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
                // If the key is absent, headerText stays empty and is compared against the cases
                // below as it is.
                String headerText = "";
                if (balances.get(position).get(XorIntKeyStringDecoder.decode(357, "")) != null) {
                    headerText = balances.get(position).get(XorIntKeyStringDecoder.decode(87, "")).toString();
                }
                // This case shows the header but hides the separator above it.
                if (headerText.equalsIgnoreCase(XorIntKeyStringDecoder.decode(675, ""))) {
                    separator.setVisibility(View.GONE);
                    headerText = resolveText(XorIntKeyStringDecoder.decode(6, ""), context.getResources().getString(R.string.app_statement_balance_header));
                } else if (headerText.equalsIgnoreCase(XorIntKeyStringDecoder.decode(96, ""))) {
                    headerText = resolveText(XorIntKeyStringDecoder.decode(53, ""), context.getResources().getString(R.string.app_statement_balance_info));
                } else if (headerText.equalsIgnoreCase(XorIntKeyStringDecoder.decode(2457, "")) ||
                        headerText.equalsIgnoreCase(XorIntKeyStringDecoder.decode(6, "")) ||
                        headerText.equalsIgnoreCase(XorIntKeyStringDecoder.decode(901, ""))) {
                    headerText = resolveText(XorIntKeyStringDecoder.decode(4, ""), context.getResources().getString(R.string.app_limit_rates_and_fees));
                } else if (headerText.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, "")) ||
                        headerText.equalsIgnoreCase(XorIntKeyStringDecoder.decode(37, ""))) {
                    headerText = resolveText(XorIntKeyStringDecoder.decode(5, ""), context.getResources().getString(R.string.app_rewards));
                } else {
                    headerText = "";
                    header.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                }
                header.setText(headerText);
            } else {
                header.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
            }
            // Only ever sets separatorItems to VISIBLE; when the flag is false, the view keeps
            // whatever visibility it already had.
            applyVisibilityFlag(balances, separatorItems, position);
        }

        private void applyVisibilityFlag(List<HashMap<String, Object>> balances, View view, int position) {
            // The same rules as the header flag apply: only "true", ignoring case, counts, and a
            // missing value throws on toString.
            Boolean show = Boolean.valueOf(balances.get(position).get(XorIntKeyStringDecoder.decode(-46, "")).toString());
            if (show) {
                view.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns true if the value under the decoded key equals any candidate, ignoring case;
         * entries without that key match nothing. Callers pass one-element arrays.
         */
        private boolean matchesAny(HashMap<String, Object> balance, String... values) {
            for (String value : values) {
                if (balance.get(XorStringDecoder.decode("", 6)) != null &&
                        balance.get(XorStringDecoder.decode("", 65)).toString().equalsIgnoreCase(value)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Called when the alert panel of an alert row is tapped.
     */
    public interface AlertClickListener {
        public void onAlertClick();
    }

    public BalanceViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // attachToRoot is false because RecyclerView adds the row itself; the view type i is
            // ignored, so every row uses this layout.
            View itemView = layoutInflater.inflate(R.layout.row_card_balances_list, viewGroup, false);
            return new BalanceViewHolder(itemView);
        } catch (BalanceListAdapter$IOException ignored) {
        }
        // Reached only when the exception is caught, and then the method returns null.
        return null;
    }

    public String getFilterValue() {
        return this.filterValue;
    }

    public void bindViewHolder(BalanceViewHolder filterViewHolder, int i) {
        try {
            filterViewHolder.bind(i);
        } catch (BalanceListAdapter$IOException ignored) {
        }
    }

    /**
     * Does not notify the RecyclerView, so the new filter affects only rows bound after this call.
     */
    public void setFilterValue(String str) {
        try {
            this.filterValue = str;
        } catch (BalanceListAdapter$IOException ignored) {
        }
    }

    /**
     * Reorders the new list in place but does not notify the RecyclerView, so rows change only
     * when a notify or rebind is triggered elsewhere.
     */
    public void setBalances(List<HashMap<String, Object>> list) {
        try {
            this.balances = list;
            promoteMatchingItem();
        } catch (BalanceListAdapter$IOException ignored) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list is reported as zero rows.
            return balances == null ? 0 : balances.size();
        } catch (BalanceListAdapter$IOException ignored) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // The cast holds because onCreateViewHolder only ever creates BalanceViewHolder
            // instances.
            bindViewHolder((BalanceViewHolder) viewHolder, i);
        } catch (BalanceListAdapter$IOException ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return inflateViewHolder(viewGroup, i);
        } catch (BalanceListAdapter$IOException ignored) {
            return null;
        }
    }
}
