/*
 * Backs an expandable spending list in which each group is a MySpendTransactionHeader and its
 * children are the OndotTransaction rows stored under that header in a map. The map and a parallel
 * headers list are always replaced together, so group positions index the list and child lookups
 * go through the map. setData replaces the contents and appendData merges into them; both sort the
 * headers newest month first only in month mode without location grouping, then ask the list to
 * redraw. Group rows show totals, counts and accessibility text, and child rows show a
 * transaction, a shimmer placeholder or a no-data label, depending on the mode and the loading
 * flag.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.TransactionView;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;
import formatting.TextFormatter;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Builds group and child rows for BaseExpandableListAdapter, either in month mode, in location
 * mode or in a per-merchant mode, chosen by the two flags fixed at construction.
 */
public class SpendInsightsAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the child lists keyed by header; after a sort it is a TreeMap ordered by year and
     * month, otherwise whatever map the caller passed in.
     */
    private Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader;
    /**
     * Snapshot of the map's keys in iteration order; group positions index this list, so it must
     * be rebuilt each time the map changes.
     */
    private List<MySpendTransactionHeader> headers;
    private final Context context;
    /**
     * When true, groups are calendar months: headers get sorted, titles are built from month name
     * and year, and child rows may show a shimmer or a no-data label.
     */
    private final boolean groupByMonth;
    /**
     * When true, group rows show a transaction count badge and a region or online/other title, and
     * sorting is skipped even in month mode.
     */
    private final boolean locationBased;
    /**
     * Set only by setData; shimmers on child rows and merchant icons start only while it is true.
     */
    private boolean loading = false;

    /**
     * A null map becomes an empty one, so getGroupCount is zero rather than failing; unlike
     * setData, the initial map is kept in its own order and not sorted.
     */
    public SpendInsightsAdapter(Context context,
                                Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader,
                                boolean groupByMonth,
                                boolean locationBased) {
        this.context = context;
        if(transactionsByHeader==null) {
            transactionsByHeader = new HashMap<>();
        }
        // Headers are taken from the incoming map before it is stored, so both fields describe the
        // same map.
        updateHeaders(transactionsByHeader);
        this.transactionsByHeader = transactionsByHeader;
        this.groupByMonth = groupByMonth;
        this.locationBased = locationBased;
    }

    /**
     * Copies the keys into a new list; a null map leaves the previous list untouched.
     */
    private void updateHeaders(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader) {
        if (transactionsByHeader != null) {
            headers = new ArrayList<>(transactionsByHeader.keySet());
        }
    }

    /**
     * Re-keys the map into a TreeMap using compareHeaders; the caller must store the returned map,
     * because the argument itself is left unsorted.
     */
    private Map<MySpendTransactionHeader, List<OndotTransaction>> sortHeaders(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader) {
        try {
            // Headers with equal year and month compare as equal, so the TreeMap keeps one key per
            // month, and putAll leaves the later list under that key.
            Map<MySpendTransactionHeader, List<OndotTransaction>> treeMap = new TreeMap<MySpendTransactionHeader, List<OndotTransaction>>((key1, key2) -> compareHeaders(key1, key2));
            treeMap.putAll(transactionsByHeader);
            return treeMap;
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {
            return null;
        }
    }

    /**
     * Orders by year, then month, both descending, so newer periods come first: for 2023/05
     * against 2024/01 the years differ and Integer.compare(2024, 2023) is positive, which places
     * 2023/05 after 2024/01.
     */
    private static int compareHeaders(MySpendTransactionHeader key1, MySpendTransactionHeader key2) {
        try {
            if (key2.getYear() != key1.getYear()) {
                return Integer.compare(key2.getYear(), key1.getYear());
            } else {
                return Integer.compare(key2.getMonth(), key1.getMonth());
            }
        }
        catch (MySpendTransactionListAdaptor$ParseException ignored) {
        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the header by position, then indexes its list; the position must come from the
        // current headers list and map.
        return transactionsByHeader.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions serve as ids, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Reuses convertView when given, otherwise builds a TransactionView, then sets the shimmer,
     * the no-data label and the content layout so that exactly one state is visible.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView;

        try {
            OndotTransaction ondotTransaction = ((OndotTransaction) getChild(groupPosition, childPosition));
            MySpendTransactionHeader mySpendTransactionHeader = getHeader(groupPosition);

            // A recycled row keeps the visibility of its last use, which is why every child view
            // is hidden first and then selectively shown.
            if(convertView == null){
                row = new TransactionView(context);
            }

            // The colour strip reflects the merchant type of this transaction and is shown in
            // every state.
            View divider = row.findViewById(R.id.category_indicator);
            divider.setBackgroundColor(AmountFormatter.getCategoryColor(context, (ondotTransaction).getMerchantType()));
            divider.setVisibility(View.VISIBLE);

            ShimmerFrameLayout shimmerFrameLayout = row.findViewById(R.id.shimmer_view_transaction_sub_list);
            shimmerFrameLayout.setVisibility(View.GONE);

            TextView noDataAvailableLb = row.findViewById(R.id.no_transaction_lb);
            noDataAvailableLb.setVisibility(View.GONE);

            LinearLayout parentViewLayout = row.findViewById(R.id.parent_view);
            parentViewLayout.setVisibility(View.GONE);

            // Outside month mode each child is a real transaction and is bound directly; in month
            // mode, a missing header, a header with no transaction ids or a transaction flagged as
            // no-data shows only the label.
            if(!groupByMonth) {
                shimmerFrameLayout.setVisibility(View.GONE);
                noDataAvailableLb.setVisibility(View.GONE);
                parentViewLayout.setVisibility(View.VISIBLE);
                bindTransactionView(row, ondotTransaction);
            } else if (mySpendTransactionHeader == null || mySpendTransactionHeader.getTransactionIds().isEmpty()
                || ondotTransaction.isNoDataAvailable()) {
                noDataAvailableLb.setVisibility(View.VISIBLE);
                parentViewLayout.setVisibility(View.GONE);
                shimmerFrameLayout.setVisibility(View.GONE);

            } else {
                // Placeholder transactions made by createShimmerTransaction carry this flag; they
                // hide the content and, while loading, run the shimmer, otherwise the row stays
                // blank.
                if (ondotTransaction.getShimmerEnable()) {
                    // Reset the views
                    noDataAvailableLb.setVisibility(View.GONE);
                    parentViewLayout.setVisibility(View.GONE);
                    // After setData with isLoading false the placeholder rows stay empty instead
                    // of animating.
                    if (loading) {
                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                        shimmerFrameLayout.startShimmer();
                    }
                } else {
                    // Reset the views
                    noDataAvailableLb.setVisibility(View.GONE);
                    parentViewLayout.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.setVisibility(View.GONE);

                    bindTransactionView(row, ondotTransaction);
                    // A recycled row may still be animating from a placeholder, so a bound
                    // transaction stops the shimmer.
                    shimmerFrameLayout.stopShimmer();
                }
            }
            return row;
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {
            return null;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Headers without a list in the map report zero children instead of failing.
        if (transactionsByHeader.get(headers.get(groupPosition)) != null) {
            return transactionsByHeader.get(headers.get(groupPosition)).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            return getHeader(groupPosition);
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {}
        return null;
    }

    /**
     * Returns null for a null or empty headers list; a position past the end of a non-empty list
     * is still passed to List.get.
     */
    public MySpendTransactionHeader getHeader(int groupPosition) {
        try {
            if (headers == null || headers.isEmpty()) {
                return null;
            }
            return headers.get(groupPosition);
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {}
        return null;
    }

    @Override
    public int getGroupCount() {
        try {
            return headers.size();
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {}
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Title headers and null headers become a plain TextView inflated fresh each time; every other
     * header is drawn in a TransactionView as a summary with icon, title, count, total and an
     * expand arrow.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        MySpendTransactionHeader mySpendTransactionHeader = getHeader(groupPosition);

        // A null header still gets the title layout, only without text, so the list can draw a row
        // for it.
        if(mySpendTransactionHeader == null || mySpendTransactionHeader.isTitleHeader()) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(
                    XorIntKeyStringDecoder.decode(3135, "s!8-60\u001a/).%+?)?"));
            Objects.requireNonNull(inf);
            // The title row is inflated without a parent and never reuses convertView.
            row = (TextView) inf.inflate(R.layout.myspend_transaction_header_view, null);
            if(mySpendTransactionHeader != null) {
                ((TextView) row).setText(mySpendTransactionHeader.getTitleHeader());
            }
            // The header is stored as the row tag in both branches, so click handling can read it
            // back from the view.
            row.setTag(mySpendTransactionHeader);
        } else {
            // A recycled TextView is a title row and lacks the TransactionView children looked up
            // below, so it is replaced by a new TransactionView.
            if (convertView == null || convertView instanceof TextView) {
                // The looked-up inflater is not used; the row is built directly
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        XorIntKeyStringDecoder.decode(12, "`lw`eeMzzszvl|h"));
                row = new TransactionView(context);
            }

            ShimmerFrameLayout shimmerFrameLayout = row.findViewById(R.id.shimmer_view_transaction_sub_list);
            ShimmerFrameLayout iconShimmerLayout = row.findViewById(R.id.shimmer_icon_container);
            shimmerFrameLayout.setVisibility(View.GONE);

            TextView noDataAvailableLb = row.findViewById(R.id.no_transaction_lb);
            noDataAvailableLb.setVisibility(View.GONE);

            LinearLayout parentViewLayout = row.findViewById(R.id.parent_view);
            parentViewLayout.setVisibility(View.VISIBLE);

            (row).setTag(mySpendTransactionHeader);

            // The arrow reflects the expanded state on each bind, because recycled rows may carry
            // the other state.
            if (isExpanded) {
                row.findViewById(R.id.arrow_group_indicator).setBackgroundResource(R.drawable.ic_expand_less);
            } else {
                row.findViewById(R.id.arrow_group_indicator).setBackgroundResource(R.drawable.ic_expand_more);
            }

            // INVISIBLE rather than GONE keeps the strip's space, so summary rows line up with
            // child rows.
            row.findViewById(R.id.category_indicator).setVisibility(View.INVISIBLE);

            ImageView tileIcon = row.findViewById(R.id.merchant_icon);
            TextView transactionCountLogo = row.findViewById(R.id.transaction_count_logo);
            transactionCountLogo.setBackgroundColor(context.getColor(R.color.color_app_icon_image));
            TextView txtMerchant = row.findViewById(R.id.txtTitle);
            TextView txtTxnType = row.findViewById(R.id.txtTxnType);
            txtTxnType.setVisibility(View.VISIBLE);
            TextView txtTxnAmount = row.findViewById(R.id.txtAmount);

            // The shown total is the absolute value, while the colour below uses the signed total:
            // a total of -42.5 prints as the formatted 42.5, coloured for a negative amount.
            double totalSpend = mySpendTransactionHeader.getTotalSpend();
            if (totalSpend < 0) {
                totalSpend = -totalSpend;
            }
            txtTxnAmount.setText(formatTotal(totalSpend));
            AmountFormatter.applyAmountColor(txtTxnAmount, mySpendTransactionHeader.getTotalSpend(), R.color.color_list_sub_title_text);

            String title;
            // Location mode hides the merchant icon and shows a count badge instead; an empty
            // header swaps the content for the no-transactions-on-map label.
            if (locationBased) {
                if (mySpendTransactionHeader.isEmptyView()) {
                    noDataAvailableLb.setText(context.getString(R.string.no_transaction_available_on_map));
                    noDataAvailableLb.setVisibility(View.VISIBLE);
                    parentViewLayout.setVisibility(View.GONE);
                } else {
                    noDataAvailableLb.setVisibility(View.GONE);
                    parentViewLayout.setVisibility(View.VISIBLE);
                }
                tileIcon.setVisibility(View.GONE);
                transactionCountLogo.setVisibility(View.VISIBLE);
                // The count prefers the size of the loaded list; without one it takes the first
                // space-separated token of the header's count text, so text such as "12
                // transactions" yields 12, and a non-numeric first token makes Integer.parseInt
                // throw.
                List<OndotTransaction> transactions = transactionsByHeader.get(mySpendTransactionHeader);
                int numberOfTransaction;
                if (transactions != null) {
                    numberOfTransaction = transactions.size();
                } else {
                    String[] nums = mySpendTransactionHeader.getNumberOfTransaction().split(" ");
                    numberOfTransaction = Integer.parseInt(nums[0]);
                }

                transactionCountLogo.setText(String.valueOf(numberOfTransaction));
                // Cluster headers show their region, and others show a fixed string chosen by
                // getIsOthers.
                if (mySpendTransactionHeader.isLocationCluster()) {
                    title = mySpendTransactionHeader.getRegion();
                } else {
                    if (mySpendTransactionHeader.getIsOthers()) {
                        title = context.getString(R.string.app_where_others_transactions);
                    } else {
                        title = context.getString(R.string.app_where_online_transactions);
                    }
                }
                txtMerchant.setText(title);
            } else {
                // Month mode builds the title from month name and year with a pattern from
                // XorIntKeyStringDecoder and tints the month icon; otherwise the merchant name and
                // merchant icon are shown.
                if (groupByMonth) {

                    title = String.format(Locale.getDefault(), XorIntKeyStringDecoder.decode(28, "9n>:d"),
                            mySpendTransactionHeader.getMonthName(), mySpendTransactionHeader.getYear());
                    txtMerchant.setText(title);
                    tileIcon.setImageDrawable(AmountFormatter.getMonthIcon(context, mySpendTransactionHeader.getMonth()));
                    tileIcon.setColorFilter(context.getColor(R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                } else {
                    txtMerchant.setText(mySpendTransactionHeader.getMerchantName());
                    tileIcon.setImageDrawable(AmountFormatter.getMerchantIcon(context, mySpendTransactionHeader.getMerchantCode()));
                }
            }

            // The count text is set after the mode branches, so every summary row shows it,
            // including the location rows that also show the badge.
            txtTxnType.setText(mySpendTransactionHeader.getNumberOfTransaction());

            String accessibility;
            // The spoken description joins the visible title, count and amount with separators
            // from XorIntKeyStringDecoder; only the trailing phrase differs between expanded and
            // collapsed rows.
            if (isExpanded) {
                accessibility = txtMerchant.getText() + XorIntKeyStringDecoder.decode(6, "('")
                        + txtTxnType.getText() + XorIntKeyStringDecoder.decode(204, "bm")
                        + txtTxnAmount.getText()
                        + XorIntKeyStringDecoder.decode(79, "ap\u0015=&693w,8*{(2~\u001c/-.\"46#i");
            } else {
                accessibility = txtMerchant.getText() + XorIntKeyStringDecoder.decode(42, "$+")
                        + txtTxnType.getText() + XorIntKeyStringDecoder.decode(1403, "u|")
                        + txtTxnAmount.getText()
                        + XorIntKeyStringDecoder.decode(-123, "+&Cg|hgi-zn`1f|4pngyw~5");
            }

            (row).setContentDescription(accessibility);

            // If the icon shimmer is started, reset it
            if (iconShimmerLayout.isShimmerStarted()) {
                // Clearing the shimmer on a recycled row keeps the icon area from animating behind
                // a summary row, which loads no remote logo.
                iconShimmerLayout.setShimmer(null);
            }
        }

        return row;
    }

    /**
     * Formats the amount with the app's dollar symbol and then applies AmountFormatter styling,
     * giving a SpannableString for the total.
     */
    SpannableString formatTotal(double amount) {
        return AmountFormatter.formatAmount(OnDotAppUtils.formatCurrency(context, amount, context.getString(R.string.dollar)));
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when appendData or setData reorders the headers, so they
        // are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Merges into the current map; a header already present has its list replaced. As in setData,
     * sorting applies only with groupByMonth and without locationBased.
     */
    public synchronized void appendData(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader) {
        try {
            if(transactionsByHeader==null) {
                transactionsByHeader = new HashMap<>();
            }
            // Entries are merged into the current map, so a later call replaces the list of a
            // header already present rather than adding to it.
            this.transactionsByHeader.putAll(transactionsByHeader);
            // Re-sorting after the merge keeps new months in newest-first order; the sorted map
            // replaces the field.
            if(groupByMonth && !locationBased) {
                this.transactionsByHeader = sortHeaders(this.transactionsByHeader);
            }
            // The headers list must be rebuilt after any sort, or group positions would point at
            // the old order.
            updateHeaders(this.transactionsByHeader);
            this.notifyDataSetChanged();
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {
        }

    }

    /**
     * Replaces the whole data set and the loading flag; a null map clears the list.
     */
    public void setData(Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader, boolean isLoading) {
        try {
            if(transactionsByHeader==null) {
                transactionsByHeader = new HashMap<>();
            }
            // The flag is set before the redraw, so rows bound by notifyDataSetChanged already see
            // the new value.
            this.loading = isLoading;
            if(groupByMonth && !locationBased) {
                // Sorting happens before storage, and the stored map is the sorted copy, not the
                // caller's map.
                transactionsByHeader = sortHeaders(transactionsByHeader);
            }
            // Headers and map are assigned together before notifyDataSetChanged, so the redraw
            // reads a matching pair.
            updateHeaders(transactionsByHeader);
            this.transactionsByHeader = transactionsByHeader;
            this.notifyDataSetChanged();
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {
        }

    }

    /**
     * Returns the live map, not a copy; changing it without setData or appendData leaves the
     * headers list out of step.
     */
    public Map<MySpendTransactionHeader, List<OndotTransaction>> getTransactionsByHeader() {
        return transactionsByHeader;
    }

    /**
     * Produces an empty transaction with the shimmer flag set, which getChildView draws as a
     * loading placeholder in month mode.
     */
    public OndotTransaction createShimmerTransaction() {
        try {
            OndotTransaction shimmerForHeader = new OndotTransaction();
            shimmerForHeader.setShimmerEnable(true);
            return shimmerForHeader;
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {
        }
        return null;
    }

    /**
     * Fills a TransactionView with one transaction: icon, merchant, date, status, signed amount,
     * accessibility text and, when a logo URL exists, a Picasso load with an icon shimmer.
     */
    private void bindTransactionView(View row, OndotTransaction transaction) {
        try {
            ShimmerFrameLayout shimmerFrameLayout = row.findViewById(R.id.shimmer_icon_container);
            ImageView tileIcon = row.findViewById(R.id.merchant_icon);
            String merchantCode = (transaction).getMerchantType();
            // The merchant-type icon is shown at once and doubles as Picasso's placeholder while a
            // logo loads.
            Drawable placeHolderImage = AmountFormatter.getMerchantIcon(context, merchantCode);
            tileIcon.setImageDrawable(placeHolderImage);
            TextView txtMerchant = row.findViewById(R.id.txtTitle);

            String merchant = "";
            // The merchant name prefers enrichment data, then the transaction's own merchant text,
            // and falls back to an empty string when neither exists.
            if (transaction.getEnrichmentData() != null
                && transaction.getEnrichmentData().getMerchant() != null
                && transaction.getEnrichmentData().getMerchant().getName() != null) {
                merchant = transaction.getEnrichmentData().getMerchant().getName();
                txtMerchant.setText(TextFormatter.format(merchant));
            } else if (transaction.getTransMerchant() == null) {
                txtMerchant.setText(merchant);
            } else {
                merchant = transaction.getTransMerchant();
                txtMerchant.setText(TextFormatter.format(merchant));
            }

            TextView transactionDate = row.findViewById(R.id.txtTxnTime);

            // The date pattern comes from XorIntKeyStringDecoder and is formatted through
            // DateUtils for the device locale.
            String dateFormat =
                    XorIntKeyStringDecoder.decode(4, "IHK'lm&+utwv");
            long l = (transaction).getTransDate();
            String dateText = DateUtils.formatLocalized(context,
                    l, dateFormat, false);
            transactionDate.setText(dateText);
            transactionDate.setVisibility(View.VISIBLE);

            TextView amountStatus = row.findViewById(R.id.txtAmountStatus);
            String status = "";
            // Status text is looked up only when the transaction has a status; an empty result
            // hides the status view.
            if (transaction.gettransStatus() != null) {
                status = AmountFormatter.getTransactionStatus(context, transaction.gettransStatus(), transaction.getTransactionGroupId());
            }

            if (!TextUtils.isEmpty(status)) {
                amountStatus.setText(status);
                amountStatus.setVisibility(View.VISIBLE);
            } else {
                amountStatus.setVisibility(View.GONE);
            }

            TextView amount = row.findViewById(R.id.txtAmount);
            amount.setTextColor(ContextCompat.getColor(context, R.color.color_my_spend_transaction_amount));

            // The transaction currency is used when non-empty, else the default currency resource.
            String currencyCode = context.getResources().getString(R.string.default_currency);
            if (transaction.gettranCurrency() != null && transaction.gettranCurrency().length() > 0) {
                currencyCode = transaction.gettranCurrency();
            }

            // Null or empty amount text leaves the price as zero in that currency.
            String price = OnDotAppUtils.formatCurrency(context, 0d, currencyCode);

            // Zero shows as is; a positive amount gets a plus sign and the positive colour; a
            // negative one is negated and keeps the default colour, so "-12.30" is formatted as
            // 12.30 and "5" as "+" followed by the formatted 5.
            if (transaction.gettransAmount() != null && transaction.gettransAmount().length() > 0) {
                double amountParsed = Double.parseDouble(transaction.gettransAmount());
                if (amountParsed == 0) {
                    price = OnDotAppUtils.formatCurrency(context, Double.parseDouble(transaction.gettransAmount()), currencyCode);
                } else {
                    if (Double.parseDouble(transaction.gettransAmount()) > 0) {
                        amount.setTextColor(ContextCompat.getColor(context,
                                R.color.transaction_detail_positive_amount_color));
                        StringBuilder amountBuilder = new StringBuilder();
                        amountBuilder.append("+");
                        amountBuilder.append(OnDotAppUtils.formatCurrency(context,
                                Double.parseDouble(transaction.gettransAmount()), currencyCode));
                        price = amountBuilder.toString();
                    }else{
                        // Negative amounts are shown without a sign; only the colour set earlier
                        // and the missing plus sign set them apart from credits.
                        price = OnDotAppUtils.formatCurrency(context,
                                Double.parseDouble(transaction.gettransAmount())* -1, currencyCode);
                    }
                }
            }

            if (currencyCode != null && price != null) {
                amount.setText(AmountFormatter.formatAmount(price));
            }

            // The spoken description joins merchant, status and amount with separators from
            // XorIntKeyStringDecoder and ends with the list-item action string.
            String accessibility = txtMerchant.getText() + XorIntKeyStringDecoder.decode(134, "('")
                    + status
                    + XorIntKeyStringDecoder.decode(62, "0?") + amount.getText()
                    + context.getString(R.string.transaction_list_item_action);
            row.setContentDescription(accessibility);

            // The transaction is stored under a resource-id key, as View.setTag(int, Object)
            // requires, so click handling can read it back.
            row.setTag(R.string.PARAM_2, transaction);

            String imageUrl = null;

            // A logo URL is taken only when enrichment data, its merchant and the URL are all
            // present.
            if (transaction.getEnrichmentData() != null
                && transaction.getEnrichmentData().getMerchant() != null
                && transaction.getEnrichmentData().getMerchant().getLogoURL() != null) {
                imageUrl = transaction.getEnrichmentData().getMerchant().getLogoURL();
            }

            // Without a URL no load starts, and any running icon shimmer from a recycled row is
            // cleared.
            if(!TextUtils.isEmpty(imageUrl)){
                // The icon shimmer runs only in the loading state; either Picasso callback then
                // stops it and clears the shimmer.
                if (loading) {
                    shimmerFrameLayout.startShimmer();
                }
                ShimmerFrameLayout finalShimmerFrameLayout = shimmerFrameLayout;
                // Picasso shows the merchant-type placeholder until the logo arrives and then
                // reports success or error.
                Picasso.get().load(imageUrl).placeholder(placeHolderImage).into(tileIcon, new Callback() {
                    @Override
                    public void onSuccess() {
                        if(finalShimmerFrameLayout != null) {
                            finalShimmerFrameLayout.stopShimmer();
                            finalShimmerFrameLayout.setShimmer(null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if(finalShimmerFrameLayout != null) {
                            finalShimmerFrameLayout.stopShimmer();
                            finalShimmerFrameLayout.setShimmer(null);
                            // On error, the icon area also gets a fixed background colour parsed
                            // from a decoded string.
                            finalShimmerFrameLayout.setBackgroundColor(Color.parseColor(
                                XorIntKeyStringDecoder.decode(80,
                                    "sabcdefgh")));
                        }
                    }
                });
            } else {
                // If the icon shimmer is started, reset it
                if (shimmerFrameLayout.isShimmerStarted()) {
                    // Setting the shimmer to null clears the effect left on a recycled row.
                    shimmerFrameLayout.setShimmer(null);
                }
            }
        } catch (MySpendTransactionListAdaptor$ParseException ignored) {
        }
    }
}
