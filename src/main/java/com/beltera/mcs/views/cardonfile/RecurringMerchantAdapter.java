/*
 * Shows one expandable row per card-on-file merchant, with that merchant's recurring merchants
 * inflated as child rows underneath. setItems replaces the list and redraws every row. Tapping a
 * parent row opens or closes its children; when the row opens, the list scrolls to it. Tapping a
 * child row starts COFMerchantDetailsActivity with this adapter's merchantId, the parent's
 * card-on-file id and the child's name.
 */
package com.beltera.mcs.views.cardonfile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.views.cardonfile.model.CardOnFileMerchant;
import com.beltera.mcs.views.cardonfile.model.LastTransactionDetails;
import com.beltera.mcs.views.cardonfile.model.RecurringMerchant;

import java.util.ArrayList;
import java.util.List;

import util.AgentHooks;

/**
 * List of the merchants that charge the card again and again: one row per merchant, which opens
 * to its recurring payments; a payment opens the merchant details.
 */
class RecurringMerchantAdapter extends RecyclerView.Adapter<RecurringMerchantAdapter.RecurringHolder> {
    /**
     * Used only to scroll an opened row into view.
     */
    private final RecyclerView recyclerView;
    /**
     * Passed unchanged into every details screen that this adapter opens.
     */
    private final String merchantId;
    /**
     * Starts empty, so getItemCount is 0 until setItems runs.
     */
    private List<CardOnFileMerchant> items = new ArrayList<>();

    RecurringMerchantAdapter(RecyclerView recyclerView, String merchantId) {
        this.recyclerView = recyclerView;
        this.merchantId = merchantId;
    }

    /**
     * The parent-row tap is wired once, in the constructor, not on every bind, because each holder
     * toggles its own child container.
     */
    class RecurringHolder extends MerchantRowHolder {
        RecurringHolder(View itemView) {
            super(itemView);
            bindItems(RecurringMerchantAdapter.this.items, this::toggle);
        }

        private void toggle(View view) {
            // The child container's visibility is the open state. For example, GONE gives open
            // true, which shows the children and turns the arrow to 90 degrees; VISIBLE gives
            // false, which hides them and resets the arrow to 0.
            boolean open = childContainer.getVisibility() != View.VISIBLE;
            childContainer.setVisibility(open ? View.VISIBLE : View.GONE);
            arrow.setRotation(open ? 90 : 0);
            if (open) {
                recyclerView.smoothScrollToPosition(getAdapterPosition());
            }
        }
    }

    /**
     * The list must not be null, because getItemCount calls size on it. Every row is redrawn, even
     * when only one item changed.
     */
    void setItems(List<CardOnFileMerchant> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecurringHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecurringHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_parent_child_listing, parent, false));
    }

    @Override
    public void onBindViewHolder(RecurringHolder holder, int position) {
        CardOnFileMerchant item = items.get(position);
        holder.title.setText(item.getEnrichedMerchantName());
        // A recurring parent row shows only its title and logo, so the badge, amount, summary and
        // date views are hidden.
        holder.flagBadge.setVisibility(View.GONE);
        holder.amount.setVisibility(View.GONE);
        holder.summary.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);
        // Loads the logo with MerchantCardAdapter's shared loader, passing the "others" category
        // icon as the drawable argument.
        MerchantCardAdapter.loadMerchantImage(item, holder, holder.context.getDrawable(R.drawable.ic_category_others));
        // Recycled holders still carry another merchant's child rows and open state. Clearing the
        // container and resetting it to closed with the arrow at 0 stops old rows or an open arrow
        // from showing on the wrong merchant.
        holder.childContainer.removeAllViews();
        holder.childContainer.setVisibility(View.GONE);
        holder.arrow.setRotation(0);
        LayoutInflater inflater = LayoutInflater.from(holder.context);
        // Adds one child row per recurring merchant; a null list from getRecurringMerchants would
        // throw here.
        for (RecurringMerchant merchant : item.getRecurringMerchants()) {
            View row = inflater.inflate(R.layout.item_merchant_child, holder.childContainer, false);
            ((TextView) row.findViewById(R.id.txtTitle)).setText(merchant.getRecurringMerchantName());
            LastTransactionDetails last = merchant.getLastTransactionDetails();
            // Without last-transaction details, the child keeps the layout's own amount and date
            // text. A null date is shown as an empty string.
            if (last != null) {
                ((TextView) row.findViewById(R.id.merchant_amount)).setText(last.getTransactionAmount());
                ((TextView) row.findViewById(R.id.merchant_date)).setText(last.getTransactionDate() == null ? "" : DateUtils.formatLocalized(holder.context,
                        last.getTransactionDate(), XorIntKeyStringDecoder.decode(21 * 45, ""), false));
            }
            // The lambda captures this parent and this child, so each tap opens the details of the
            // merchant bound in that row.
            AgentHooks.setOnClickListener(row, v -> openDetails(v, item, merchant));
            holder.childContainer.addView(row);
        }
    }

    /**
     * Starts the details screen from the tapped view's context. The three string extras are keyed
     * by names that XorIntKeyStringDecoder returns.
     */
    private void openDetails(View view, CardOnFileMerchant item, RecurringMerchant merchant) {
        Intent i = new Intent(view.getContext(), COFMerchantDetailsActivity.class);
        i.putExtra(XorIntKeyStringDecoder.decode(-63, ""), merchantId);
        i.putExtra(XorIntKeyStringDecoder.decode(-48, ""), item.getCofMerchantId());
        i.putExtra(XorIntKeyStringDecoder.decode(15, ""), merchant.getRecurringMerchantName());
        view.getContext().startActivity(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
