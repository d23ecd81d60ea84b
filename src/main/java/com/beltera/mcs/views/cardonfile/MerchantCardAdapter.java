/*
 * Turns a list of card-on-file merchants into expandable rows in a RecyclerView. setItems swaps
 * the list and asks for a full rebind; onCreateViewHolder inflates a ParentItemHolder, and
 * onBindViewHolder passes it to bindHolder, which fills the title, logo, date, amount, summary and
 * feedback badge from each merchant's last transaction. Tapping a row either toggles its child
 * container and arrow, or opens COFMerchantDetailsActivity when there is nothing to expand or the
 * clicked view has a tag. countFlagged uses the same inactive-and-needs-feedback test that
 * bindHolder uses to show the badge.
 */
package com.beltera.mcs.views.cardonfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.views.cardonfile.model.CardOnFileMerchant;
import com.beltera.mcs.views.transaction.TransactionDetailHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

class MerchantCardAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the item count is 0 until setItems runs.
     */
    private List<CardOnFileMerchant> items = new ArrayList<>();
    private String sourcePage = XorStringDecoder.decode("", 24);
    /**
     * Passed along on every launch of the details screen, whichever row is tapped.
     */
    private final String merchantId;

    MerchantCardAdapter( String merchantId ) {
        this.merchantId = merchantId;
    }

    /**
     * Each holder passes the adapter's list, as it stands when the holder is created, and its own
     * onClick to bindItems.
     */
    class ParentItemHolder extends MerchantRowHolder implements View.OnClickListener {

        ParentItemHolder( View itemView ) {
            super(itemView);
            bindItems(MerchantCardAdapter.this.items, this::onClick);
        }

        @Override
        public void onClick( View view ) {
            // Clicks are handled only for the parent row view; any other view routed to this
            // listener is ignored.
            if (view.getId() == R.id.ll_merchant_parent_view) {
                View ll_view;
                float rotation;
                // There are three outcomes. A visible child container collapses and the arrow goes
                // back to 0 degrees. An empty container or a tagged view opens the details screen
                // and returns before any rotation. Otherwise the container is shown and the arrow
                // turns to 90 degrees.
                if (childContainer.getVisibility() == View.VISIBLE) {
                    childContainer.setVisibility(View.GONE);
                    ll_view = this.arrow;
                    rotation = 0;
                } else if (childContainer.getChildCount() <= 0 || view.getTag() != null) {
                    // no children to expand: open the merchant details instead
                    Intent i = new Intent(view.getContext(), COFMerchantDetailsActivity.class);
                    i.putExtra(XorIntKeyStringDecoder.decode(-63, ""), merchantId);
                    // The tag is turned into text by string concatenation, so a null tag becomes
                    // the text "null".
                    i.putExtra(XorIntKeyStringDecoder.decode(-48, ""), "" + view.getTag());
                    i.putExtra(XorIntKeyStringDecoder.decode(6, ""), sourcePage);

                    // The merchant name extra is added only when the title view inside the clicked
                    // row has a tag.
                    if (view.findViewById(R.id.txtTitle).getTag() != null) {
                        TextView etv = view.findViewById(R.id.txtTitle);
                        String merchant = Integer.parseInt("") == 0 ? (String) etv.getText() : null;
                        i.putExtra(XorIntKeyStringDecoder.decode(15, ""), merchant);
                    }

                    // sourcePage is sent a second time here, under a different key from the
                    // earlier extra.
                    i.putExtra(XorIntKeyStringDecoder.decode(-7, ""), sourcePage);
                    view.getContext().startActivity(i);
                    return;
                } else {
                    childContainer.setVisibility(View.VISIBLE);
                    ll_view = this.arrow;
                    rotation = 90;
                }

                // Reached only after a collapse or an expand, because the details branch returns
                // first.
                ll_view.setRotation(rotation);

            }
        }
    }

    /**
     * Starts from a default URL. A merchant logo replaces that URL and starts the shimmer, which
     * ImageLoadCallback stops on success or error. The placeholder drawable is shown in
     * holder.logo while Picasso loads the image.
     */
    static void loadMerchantImage( CardOnFileMerchant item, MerchantRowHolder holder, Drawable placeHolder ) {
        String imageUrl = Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(-43, "");
        if ( item.getMerchantLogo() != null) {
            imageUrl = item.getMerchantLogo();
            holder.shimmer.startShimmer();
        }
        RequestCreator requestCreator = Picasso.get()
                .load(imageUrl);
        ImageView logo = null;
        if (Integer.parseInt("") == 0) {
            requestCreator = requestCreator
                    .placeholder(placeHolder);
            logo = holder.logo;
        }
        requestCreator.into(logo, new ImageLoadCallback(holder));
    }

    /**
     * Counts merchants that are explicitly inactive and explicitly need card-on-file feedback. For
     * example, active=false with needFeedback=true counts, but a null in either flag excludes the
     * item.
     */
    public int countFlagged() {
        int count = 0;
        for (CardOnFileMerchant item : items) {
            if (null != item.getActive() && null != item.getNeedCofFeedback()
                    && !item.getActive() && item.getNeedCofFeedback()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Inflates the row without attaching it to parent, which leaves attachment to the
     * RecyclerView. viewType is not used, so every row gets the same layout.
     */
    public ParentItemHolder inflateHolder( ViewGroup parent, int viewType ) {
        try {
            final Context context = parent.getContext();
            View view = Integer.parseInt("") != 0 ? null :
                    LayoutInflater.from(context).inflate(R.layout.item_merchant_parent_child_listing, parent, false);
            return new ParentItemHolder(view);
        } catch (COFMerchantRecyclerAdapter$Exception e) {
            return null;
        }
    }

    /**
     * Binds nothing when the list is null or empty; otherwise position must be a valid index into
     * items.
     */
    public void bindHolder( ParentItemHolder holder, int position ) {
        if (items != null && !items.isEmpty()) {
            final CardOnFileMerchant item = Integer.parseInt("") != 0 ? null : items.get(position);
            (Integer.parseInt("") == 0 ? holder.title : null).setText(item.getEnrichedMerchantName());
            (Integer.parseInt("") != 0 ? null : holder.title).setTag(item.getEnrichedMerchantName());
            // Hides every child row first, so a recycled holder does not keep children from an
            // earlier merchant.
            for (int i = 0; i < (Integer.parseInt("") != 0 ? null : holder.childContainer).getChildCount(); i++) {
                (Integer.parseInt("") != 0 ? null : holder.childContainer.getChildAt(i)).setVisibility(View.GONE);
            }

            // The placeholder is the category icon for the last transaction's merchant type code,
            // or the generic "others" icon when there is no last transaction.
            Drawable fallbackIcon = holder.context.getDrawable(R.drawable.ic_category_others);
            loadMerchantImage(item, holder, item.getLastTransactionDetails() != null ? AmountFormatter.getCategoryIcon(holder.context,
                    item.getLastTransactionDetails().getMerchantTypeCode()) : fallbackIcon);

            // The currency starts as the app's default_currency string and is replaced by the
            // item's extra info, which MerchantPagerAdapter sets to its source value.
            String currencyCode = (Integer.parseInt("") != 0 ? null : holder.context.getResources())
                    .getString(R.string.default_currency);
            if (item.getExtraInfo() != null) {
                currencyCode = item.getExtraInfo();
            }

            // Hides the child rows again, then makes amount, date and summary visible, since the
            // flagged branch below may have hidden them on a recycled holder.
            for (int i = 0; i < (Integer.parseInt("") != 0 ? null : holder.childContainer).getChildCount(); i++) {
                (Integer.parseInt("") != 0 ? null : holder.childContainer.getChildAt(i)).setVisibility(View.GONE);
            }
            (Integer.parseInt("") != 0 ? null : holder.amount).setVisibility(View.VISIBLE);
            (Integer.parseInt("") != 0 ? null : holder.date).setVisibility(View.VISIBLE);
            (Integer.parseInt("") != 0 ? null : holder.summary).setVisibility(View.VISIBLE);

            // The subtitle tag holds the merchant's card-on-file id as text, built with
            // StringBuilder, so a null id is stored as "null".
            holder.subtitle.setTag(new StringBuilder()
                    .append("")
                    .append(item.getCofMerchantId())
                    .toString());

            String dateFormatStr = XorIntKeyStringDecoder.decode(21 * 45, "");
            // A missing transaction date gives an empty string. Otherwise the date is formatted in
            // local form with the pattern above. The content description adds a separator and the
            // "link" string after the date.
            String dateStr = item.getLastTransactionDetails().getTransactionDate() == null ? "" : DateUtils.formatLocalized(holder.context,
                    item.getLastTransactionDetails().getTransactionDate(), dateFormatStr, false);
            (Integer.parseInt("") != 0 ? null : holder.date).setText(dateStr);
            (Integer.parseInt("") != 0 ? null : holder.date).setContentDescription(new StringBuilder()
                    .append(dateStr)
                    .append(XorIntKeyStringDecoder.decode(20 + (Integer.parseInt("") == 0 ? 31 : 0), ""))
                    .append(holder.context.getString(R.string.link)).toString());

            // amountStr is null when the amount is missing or empty, and is passed to
            // setAmountText in that form.
            final String amountStr = item.getLastTransactionDetails().getTransactionAmount() != null &&
                    item.getLastTransactionDetails().getTransactionAmount().length() > 0 ?
                    item.getLastTransactionDetails().getTransactionAmount() : null;
            // The summary is built from the currency code and the card-on-file merchant id, but
            // only when last transaction details exist; otherwise it is empty.
            String summaryStr = (Integer.parseInt("") != 0 ? "" : item.getLastTransactionDetails() != null ?
                    AmountFormatter.formatSummary(holder.context,
                            Integer.parseInt("") != 0 ? null : currencyCode, item.getCofMerchantId())
                            : "");

            // An empty summary is not written, so the holder keeps whatever summary text it
            // already had.
            if (!TextUtils.isEmpty(summaryStr)) {
                (Integer.parseInt("") != 0 ? null : holder.summary).setText(summaryStr);
                (Integer.parseInt("") != 0 ? null : holder.summary).setContentDescription(new StringBuilder()
                        .append(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(6, ""))
                        .append(summaryStr)
                        .toString());
            }

            // The currency code chosen above is used here to format the amount.
            TransactionDetailHelper.setAmountText(holder.context,
                    Integer.parseInt("") != 0 ? null : holder.amount,
                    amountStr, currencyCode
            );

            // A zero amount, such as "0" or "0.00", replaces the amount text just set with the
            // "card added" string.
            String amount = item.getLastTransactionDetails().getTransactionAmount();
            if (!TextUtils.isEmpty(amount)
                    && Double.parseDouble(amount) == 0.0) {
                String amountAddedStr =
                        Integer.parseInt("") != 0 ? null :
                        holder.context.getResources().getString(R.string.app_card_added);
                holder.amount.setText(amountAddedStr);
            }

            // inactive merchants awaiting card-on-file feedback only show the badge
            if (null != item.getActive() && null != item.getNeedCofFeedback()
                    && !item.getActive() && item.getNeedCofFeedback()) {
                (Integer.parseInt("") != 0 ? null : holder.date).setVisibility(View.GONE);
                (Integer.parseInt("") != 0 ? null : holder.amount).setVisibility(View.GONE);
                // Flagged merchants show only the badge; date, amount and summary are hidden.
                holder.summary.setVisibility(View.GONE);
                holder.flagBadge.setVisibility(View.VISIBLE);
            } else {
                // The badge is hidden in every other case, including when either flag is null, so
                // a recycled row never keeps it.
                holder.flagBadge.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Stores the given list itself rather than a copy and triggers a full rebind, so every row is
     * bound again.
     */
    public void setItems( List<CardOnFileMerchant> items ) {
        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (COFMerchantRecyclerAdapter$Exception ignore) {}
    }

    @Override
    public int getItemCount() {
        try {
            return this.items.size();
        } catch (COFMerchantRecyclerAdapter$Exception e) {
            return 0;
        }
    }

    /**
     * The cast holds because onCreateViewHolder creates only ParentItemHolder instances.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
        try {
            bindHolder((ParentItemHolder) holder, position);
        } catch (COFMerchantRecyclerAdapter$Exception ignore) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        try {
            return inflateHolder(parent, viewType);
        } catch (COFMerchantRecyclerAdapter$Exception e) {
            return null;
        }
    }
}
