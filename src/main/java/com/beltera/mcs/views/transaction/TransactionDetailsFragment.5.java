package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;
import widgethelpers.ListViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TransactionDetailsFragment extends Fragment
        implements MapController.MapReadyListener, View.OnClickListener, TransactionController.Listener,
        MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    boolean enrichmentPending;
    private OndotTransaction transaction;
    private EnrichmentData enrichmentData;
    private Activity hostActivity;
    private LinearLayout contentLayout;
    private TextView memoHeading;
    private CircleImageView avatarImage;
    private CircleImageView nextArrowImage;
    private NestedScrollView detailsScroll;
    private LinearLayout noteLayout;
    private LinearLayout tagPanel;
    private String currencyCode; // transaction currency, or the default currency
    private TextView atmSurchargeValue2;
    protected MapController mapController;
    private TextView dateText2;
    private TextView dateView;
    private TextView amountView4;
    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valueCache = new HashMap<>();
    private ViewGroup contentContainer;
    private ViewGroup bottomContainer;
    private List<DynamicLinkGroup> dynamicLinks = null;
    private PopupWindow tagPopup;
    LinkedHashMap<String, String> detailsMap = new LinkedHashMap<>();  // this hashmap keeps the insertion order
    private AppLogger logger;

    private String formatSubtitle() {

        this.currencyCode = getResources().getString(R.string.default_currency);

        if (transaction != null && transaction.gettranCurrency() != null && transaction.gettranCurrency().length() > 0) {
            this.currencyCode = transaction.gettranCurrency();
        }

        return this.currencyCode;
    }

    /**
     * Restarts the details map with the statement header and adds the terminal and trace ids
     * for transactions of the matching type.
     */
    private void addTransactionInfo() {

        String TagValue = "";
        boolean hasDataToDisplay = false;

        detailsMap.clear();
        StringBuilder sb = new StringBuilder();
        sb.append(buildLocationString());
        sb.append("\n");
        sb.append(getString(R.string.app_transaction_as_on_statement));
        detailsMap.put(sb.toString(), TagValue);

        if (transaction.gettranType() != null && transaction.gettranType().equalsIgnoreCase(XorStringDecoder.decode("", 19))) {
            if (!TextUtils.isEmpty(transaction.getTerminalId())) {
                detailsMap.put(getString(R.string.title_atm_id), transaction.getTerminalId());
                hasDataToDisplay = true;
            }
            if (!TextUtils.isEmpty(transaction.getTraceId())) {
                detailsMap.put(getString(R.string.title_tracing_id), transaction.getTraceId());
                hasDataToDisplay = true;
            }
            if (hasDataToDisplay)
                detailsMap.put(XorStringDecoder.decode("", 19), TagValue);
        }

    }

    private void hideKeyboardForView(View myRootView) {
        Activity activity = this.hostActivity;
        if (activity != null) {
            ((TransactionDetailActivity) activity).onKeyboardHidden(nextArrowImage, avatarImage);
        }
    }

    private void configureButton(View myRootView) {
        Activity activity = this.hostActivity;
        if (activity != null) {
            ((TransactionDetailActivity) activity).onKeyboardShown(nextArrowImage, avatarImage);
        }
    }

    private void buildDetails() {
        String TagValue;
        boolean hasDataToDisplay;
        detailsMap.clear();


        StringBuilder sb = new StringBuilder();
        sb.append(buildLocationString());
        sb.append("\n");
        sb.append(getString(R.string.app_transaction_as_on_statement));
        TagValue = "";
        detailsMap.put(sb.toString(), TagValue);

        addTransactionInfo();

        // Transaction Balance
        addBalances();

        // Merchant info
        addMerchantInfo();

        // Merchant info (enrichment data)
        hasDataToDisplay = false;
        if (enrichmentData != null && enrichmentData.getMerchant() != null) {
            if (!TextUtils.isEmpty(enrichmentData.getMerchant().getPaymentServiceProvider())) {
                detailsMap.put(getString(R.string.title_payment_method), enrichmentData.getMerchant().getPaymentServiceProvider());
                hasDataToDisplay = true;
            }
            if (!TextUtils.isEmpty(enrichmentData.getMerchant().getPurchasedService())) {
                detailsMap.put(getString(R.string.title_purchase_type), enrichmentData.getMerchant().getPurchasedService());
                hasDataToDisplay = true;
            }
            if (hasDataToDisplay)
                detailsMap.put(XorStringDecoder.decode("", 1665), TagValue);
        }


        // Denied category
        TagValue = "";
        hasDataToDisplay = false;
        String TransactionReference = formatReference();
        if (!TextUtils.isEmpty(TransactionReference)) {
            TagValue = TransactionReference;
            detailsMap.put(getString(R.string.app_transactions_deniedCategory_text), TagValue);
            hasDataToDisplay = true;
        }
        if (hasDataToDisplay)
            detailsMap.put(XorStringDecoder.decode("", 6), "");

        // Alert category
        TagValue = "";
        hasDataToDisplay = false;
        String TransactionStatus = formatStatus();
        if (!TextUtils.isEmpty(TransactionStatus)) {
            TagValue = TransactionStatus;
            detailsMap.put(getString(R.string.app_transactions_alertCategory_text), TagValue);
            hasDataToDisplay = true;
        }


        if (hasDataToDisplay)
            detailsMap.put(XorStringDecoder.decode("", 73), "");


    }

    private void addBalances() {

        String TagValue = "";
        boolean hasDataToDisplay = false;

        if (transaction.getBalance1Attribute() != null || transaction.getBalance2Attribute() != null) {

            if (transaction.getBalance1Attribute() != null && transaction.getBalance1Attribute().getValue() != null) {
                detailsMap.put(transaction.getBalance1Attribute().getDisplayLabel(), OnDotAppUtils.formatAmount(getActivity(), Double.parseDouble(transaction.getBalance1Attribute().getValue().toString().replace("", "")), ""));
                hasDataToDisplay = true;
            }
            if (transaction.getBalance2Attribute() != null && transaction.getBalance2Attribute().getValue() != null) {
                detailsMap.put(transaction.getBalance2Attribute().getDisplayLabel(), OnDotAppUtils.formatAmount(getActivity(), Double.parseDouble(transaction.getBalance2Attribute().getValue().toString().replace("", "")), ""));
                hasDataToDisplay = true;
            }
            if (hasDataToDisplay)
                detailsMap.put(XorStringDecoder.decode("", 41 - 63), TagValue);

        }
    }

    private void addMerchantInfo() {
        String TagValue = "";
        boolean hasDataToDisplay = false;

        if (transaction.gettranType() != null && !transaction.gettranType().equalsIgnoreCase(XorStringDecoder.decode("", -6))) {
            if (!TextUtils.isEmpty(transaction.getTerminalId())) {
                detailsMap.put(getString(R.string.title_merchant_terminal_id), "" + transaction.getTerminalId());
                hasDataToDisplay = true;
            }

        }
        if (enrichmentData != null && enrichmentData.getMerchant() != null) {
            if (!TextUtils.isEmpty(enrichmentData.getMerchant().getStoreNumber())) {
                detailsMap.put(getString(R.string.title_merchant_store_no), enrichmentData.getMerchant().getStoreNumber());
                hasDataToDisplay = true;
            }

            if (hasDataToDisplay)
                detailsMap.put(XorStringDecoder.decode("", 5), TagValue);
        }

    }

    // Capitalizes the first letter of each word and lowercases the rest
    private String lookupLabel(String transactionType) {
        String[] strArr = transactionType.split(" ");
        StringBuilder builder = new StringBuilder();
        if (strArr[0].length() > 0) {
            builder.append(Character.toUpperCase(strArr[0].charAt(0)) + strArr[0].subSequence(1, strArr[0].length()).toString().toLowerCase());
            for (int i = 1; i < strArr.length; i++) {
                builder.append(" ");
                builder.append(Character.toUpperCase(strArr[i].charAt(0)) + strArr[i].subSequence(1, strArr[i].length()).toString().toLowerCase());
            }
        }
        return builder.toString();
    }

    private void appendSection(String heading, List<DynamicLinkGroup> dynamicLinkList, boolean hasContent) {

        if (hasContent) {
            if (heading.equalsIgnoreCase(XorIntKeyStringDecoder.decode(122, ""))) {
                dynamicLinks = dynamicLinkList;
                populateDynamicLinks();
            }
        }
    }

    private void clearCache() {

        try {

            List<String> tagList = new ArrayList<>(Arrays.asList(hostActivity.getResources().getStringArray(R.array.array_item_tags)));
            tagList.remove(0);
            if (transaction.gettag() != null && !transaction.gettag().isEmpty()) {
                if (Integer.parseInt(transaction.gettag()) > 0)
                    tagList.add(hostActivity.getResources().getString(R.string.remove_tag));
            }


            RecyclerViewPopUpAdapter someAdapter = new RecyclerViewPopUpAdapter(getActivity(), tagList, R.layout.layout_popup_window_tag);
            View popUpView = getLayoutInflater().inflate(R.layout.layout_popup_window_tag, null); // inflate the layout of the popup window
            ListView popupWindowItems = popUpView.findViewById(R.id.popupWindowList);
            ListView aListView = popupWindowItems;
            aListView.setAdapter(someAdapter);

            // one row height per tag
            tagPopup = new PopupWindow(popUpView, noteLayout.getWidth() / 2,
                    getResources().getDimensionPixelSize(R.dimen.transaction_popup_row_height) * tagList.size());
            tagPopup.setElevation(25.0F);

            tagPopup.setFocusable(true);
            tagPopup.setOutsideTouchable(true);
            tagPopup.update();

            // Route item clicks to this fragment
            ListViewHelper.setOnItemClickListener(aListView, this);
            tagPopup.showAsDropDown(tagPanel, tagPanel.getWidth(), 0);

        } catch (NullPointerException e) {
        }
    }

    final void setLoading(boolean loading) {
        try {
            this.enrichmentPending = loading;
            if (loading)
                detailsScroll.setVisibility(View.VISIBLE); // when loading is true then scroll view will be visible
            else
                detailsScroll.setVisibility(View.GONE); // when loading is false then scroll view will hide
        } catch (NullPointerException np) {
        }
    }

}
