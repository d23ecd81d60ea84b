/*
 * Binds the views of the transaction details screen to fields so later code can fill and toggle
 * them without repeated lookups. bindViews must run against the inflated root view before any
 * field is used, because every field starts null until then. After the lookups it hides the
 * card-on-file feedback subtitle and sets up the memo input as a fixed-height wrapping box. It
 * then wires the left and right navigation images to their click handlers. The class also acts as
 * the listener for map, click, list item, editor and controller events, so all of those callbacks
 * share these same view fields.
 */
package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.beltera.mcs.IndexedStringDecoder;
import com.beltera.mcs.R.ViewIds;
import com.beltera.mcs.R;
import com.beltera.mcs.StringCodec;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TextCodec;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetRepository;
import com.beltera.mcs.interfaces.ResponseCallback;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.model.transactionenrichment.MerchantAddress;
import com.beltera.mcs.model.transactionenrichment.MerchantData;
import com.beltera.mcs.model.transactionenrichment.MerchantHour;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantDetailsActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkRenderer;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import util.AgentHooks;
import formatting.TextFormatter;
import util.AgentHooks;
import util.AgentHooks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment for showing details of a single transaction
 * A fragment that holds a set of details for an OndotTransaction.
 * Because the fragment itself implements every listener interface, it can pass itself as the
 * callback to the map controller, the transaction controller, lists and text fields, and all of
 * those callbacks work on this one instance's state.
 */
public class TransactionDetailsFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener, TransactionController.DetailsActionListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    ShimmerFrameLayout iconShimmer;

    private boolean layoutShown;

    private void showLayout(boolean show) {
        layoutShown = show;
    }

    // Stops the icon shimmer once the image load has finished
    class DetailsLoadCallback implements Callback {

        /**
         * Besides the same two calls made on success, failure clears the layout flag and sets a
         * fixed icon background color.
         */
        @Override
        public void onError(Exception e) {
            iconShimmer.stopShimmer();
            iconShimmer.setShimmer(null);
            showLayout(false);
            iconShimmer.setBackgroundColor(Color.parseColor(XorIntKeyStringDecoder.decode(225, "brstuvwxy")));
        }

        @Override
        public void onSuccess() {
            try {
                // On success these calls run only when b() returns true, and the layout flag is
                // left unchanged.
                if (iconShimmer.isShimmerStarted()) {
                    iconShimmer.stopShimmer();
                    iconShimmer.setShimmer(null);
                }
            } catch (TransactionDetailsFragment$NullPointerException e) {}
        }
    }
    //Default constructor required.
    public TransactionDetailsFragment() {
        setArguments(new Bundle());
        logger = new AppLogger();
    }

    /**
     * Hides the secondary rows.
     */
    private void hideSecondaryRows() {
        footerLayout.setVisibility(View.GONE);
        tagPanel.setVisibility(View.GONE);
    }

    private void setupTimeline() {
        CofStatus cofStatus = transaction.getCofStatus();
        if (cofStatus == null) {
            cofSection.setVisibility(View.GONE);
            return;
        }
        final String cofTypeVal = cofStatus.getCofType();
        CofType cofType = CofType.fromValue(cofTypeVal);
        final boolean needCofFeedback = cofStatus.isNeedCofFeedback();
        final boolean showCof = cofStatus.isActive();

        if (cofType == CofType.NONE || (!showCof && !needCofFeedback)) {
            cofSection.setVisibility(View.GONE);
            return;
        }

        if (cofStatus.getStatusReason() != null) {
            String statusReason = cofStatus.getStatusReason();
            final String hiddenStatusReason = XorStringDecoder.decode("", 48);
            // This status reason keeps the section hidden
            boolean isMatch = statusReason.equals(hiddenStatusReason);
            if (isMatch) {
                cofSection.setVisibility(View.GONE);
                return;
            }
        }

        cofSection.setVisibility(View.VISIBLE);

        if (!showCof) {
            cofQuestionText.setText(R.string.app_transaction_details_cof_question);
            cofIcon.setImageResource(R.drawable.my_merchant_icon);
            cofCardNumberText.setVisibility(View.GONE);
        } else {
            if (cofType == CofType.CARD_ON_FILE) {
                cofQuestionText.setText(R.string.app_transaction_details_cof_card_on_file);
                cofIcon.setImageResource(R.drawable.my_merchant_icon);
                cofCardNumberText.setVisibility(View.VISIBLE);
            } else if (cofType == CofType.RECURRING_PAYMENT) {
                cofQuestionText.setText(R.string.app_transaction_details_cof_recurring_payment);
                cofIcon.setImageResource(R.drawable.refresh_icon);
                cofCardNumberText.setVisibility(View.VISIBLE);
            }
        }

        if (transaction.getCrdNoMask() != null) {
            String cardNumber = transaction.getCrdNoMask().replace("", "");
            cardNumber = cardNumber.trim();

            String cardType2;
            if (transaction.getCardType() != null) {
                cardType2 = transaction.getCardType().concat(getString(R.string.app_card_number_prefix_text));
            } else {
                cardType2 = getString(R.string.app_card_number_prefix_text);
            }

            cofCardNumberText.setText(cardType2.concat(cardNumber));
        }

    }

    private void buildContentDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append(descriptionText.getText()).append(" ");
        sb.append(amountValueText.getText().toString()).append(XorStringDecoder.decode(
                "", 325)).append(amountText2.getText().toString()).append(XorStringDecoder.decode("", 1595));
        sb.append(amountText3.getText());
        rootLayout.setContentDescription(sb.toString());
    }

    /**
     * Shows the merchant address, or the fallback address when there is none.
     */
    private void showMerchantAddress() {
        addressText.setVisibility(View.GONE);
        String addressString = "";
        if (transaction.getEnrichmentData() != null && transaction.getEnrichmentData().getMerchant() != null
                && transaction.getEnrichmentData().getMerchant().getAddress() != null) {
            MerchantAddress address = transaction.getEnrichmentData().getMerchant().getAddress();
            if (!TextUtils.isEmpty(address.getStreetAddress())) {
                addressString = address.getStreetAddress() + "\n";
            }
            String state = "";
            if (address.getState() != null) {
                state = address.getState();
            }
            String postalCode = "";
            if (address.getPostalCode() != null) {
                postalCode = address.getPostalCode();
            }
            StringBuilder builder = new StringBuilder();
            builder.append(addressString);
            builder.append(formatAddressLine(address.getCity()));
            builder.append(formatAddressLine(state + " " + postalCode));
            addressString = builder.toString();
            if (address.getCountry() != null) {
                addressString = addressString + address.getCountry();
            }
        }
        if (TextUtils.isEmpty(addressString)) {
            addressString = buildLocationString();
            if (TextUtils.isEmpty(addressString)) {
                return;
            }
        }
        addressText.setText(TextFormatter.format(addressString));
        addressText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the merchant contact rows that have data.
     */
    private void restoreState() {
        amountView4.setVisibility(View.GONE);
        dateView.setVisibility(View.GONE);
        amountView.setVisibility(View.GONE);
        amountView2.setVisibility(View.GONE);
        contactSection.setVisibility(View.GONE);

        if (enrichmentData != null && enrichmentData.getMerchant() != null) {
            if (OnDotAppUtils.isValidPhone(enrichmentData.getMerchant().getPhone())) {
                amountView4.setVisibility(View.VISIBLE);
                contactSection.setVisibility(View.VISIBLE);
            }

            if (OnDotAppUtils.isValidEmail(enrichmentData.getMerchant().getEmail())) {
                dateView.setVisibility(View.VISIBLE);
                contactSection.setVisibility(View.VISIBLE);
            }

            if (enrichmentData.getMerchant().getUrl() != null) {
                if (Patterns.WEB_URL.matcher(enrichmentData.getMerchant().getUrl()).matches()) {
                    amountView.setVisibility(View.VISIBLE);
                    contactSection.setVisibility(View.VISIBLE);
                }
            }

            MerchantData merchantData = enrichmentData.getMerchant();
            if (merchantData.getHours() != null) {
                if (!TransactionDetailHelper.buildHoursMap(getActivity(), enrichmentData.getMerchant().getHours()).isEmpty()) {
                    amountView2.setVisibility(View.VISIBLE);
                    contactSection.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Helper to load merchant logo
     */
    private void loadMerchantLogo() {
        Drawable defaultDrawable = null;

        if (transaction != null && transaction.getMerchantType() != null && transaction.gettranType() != null) {
            defaultDrawable = OnDotAppUtils.getMerchantTypeIcon(getActivity(), transaction.getMerchantType(), transaction.gettranType());
        }
        merchantLogo.setImageDrawable(defaultDrawable);

        String merchantLogoUrl = null;
        if ((transaction != null) && transaction.getEnrichmentData() != null && transaction.getEnrichmentData().getMerchant() != null && transaction.getEnrichmentData().getMerchant().getLogoURL() != null) {
            merchantLogoUrl = transaction.getEnrichmentData().getMerchant().getLogoURL();
        }
        if (!TextUtils.isEmpty(merchantLogoUrl)) {
            iconShimmer.startShimmer();
            Picasso.get().load(merchantLogoUrl).placeholder(defaultDrawable).into(merchantLogo, new DetailsLoadCallback());
        } else {
            if (iconShimmer.isShimmerVisible()) {
                iconShimmer.setShimmer(null);
                setLoading(false);
            }
        }
    }

    /**
     * Shows the merchant name.
     */
    private void refreshFields() {
        amountText2.setVisibility(View.GONE);
        dateHeaderView.setVisibility(View.GONE);

        EnrichmentData enrichmentData = transaction.getEnrichmentData();
        if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getName() != null) {
            amountText2.setText(TextFormatter.format(enrichmentData.getMerchant().getName()));
            amountText2.setVisibility(View.VISIBLE);
            dateHeaderView.setText(TextFormatter.format(enrichmentData.getMerchant().getName()));
            dateHeaderView.setVisibility(View.VISIBLE);
        } else if (transaction.getTransMerchant() != null && !transaction.getTransMerchant().equalsIgnoreCase("")) {
            amountText2.setText(TextFormatter.format(transaction.getTransMerchant()));
            amountText2.setVisibility(View.VISIBLE);
            dateHeaderView.setText(TextFormatter.format(transaction.getTransMerchant()));
            dateHeaderView.setVisibility(View.VISIBLE);
        }

        if (transaction.getTransMerchant() != null && !transaction.getTransMerchant().equalsIgnoreCase("")) {
            emailText.setText(TextFormatter.format(transaction.getTransMerchant()));
        }

        if (merchantShimmerLayout.isShimmerVisible()) {
            merchantShimmerLayout.setShimmer(null);
        }
    }

    // UI Elements
    private TextView amountView;
    private TextView cofQuestionText;
    private TextView amountView2;
    private TextView cofCardNumberText;
    private TextView merchantTitle;
    private CircleImageView avatarImage;
    private TextView dateText;
    private CircleImageView badgeImage;
    private TextView amountText;
    private TextView locationText;
    private TextView emailText;
    private TextView memoText;
    private TextView accountFrom;
    private TextView dateLabelText;
    private TextView amountView3;
    private TextView emailView;
    private TextView addressView;
    private TextView emailAddress;
    private TextView amountValueText;
    private TextView descriptionText;
    private ImageView merchantLogo;
    private NestedScrollView detailsScroll;
    private ShimmerFrameLayout merchantShimmerLayout;
    private ShimmerFrameLayout addressShimmerLayout;
    private ShimmerFrameLayout contactShimmerLayout;
    private ShimmerFrameLayout hoursShimmerLayout;
    private EditText noteEditText;
    private LinearLayout noteLayout;
    private ConstraintLayout detailsContainer;
    private RelativeLayout mapContainer;
    private OndotTransaction transaction;
    private FloatingActionButton actionButton;

	// Merchant enrichment data; may be null
	private EnrichmentData enrichmentData;
    private LinearLayout bottomPanel;
    private String currencyCode; // transaction currency, or the default currency
    private View dividerView;
    private Activity hostActivity;
    private LinearLayout contactSection;
    private LinearLayout footerLayout2;
    private LinearLayout moreContainer;
    private ProgressBar loadingBar;
    private LinearLayout contentLayout;
    private ConstraintLayout additionalDetails;
    private ViewGroup contentContainer;
    private ViewGroup bottomContainer;
    private LinearLayout tagPanel;
    private ConstraintLayout rootLayout;
    private LinearLayout footerLayout;
    protected MapController mapController;
    private LinearLayout headerLayout;
    private ImageView backImage;
    private RelativeLayout actionLayout;
    private NestedScrollView scrollView;
    private RelativeLayout cardLayout;
    private TextView amountText2;
    private TransactionController transactionController;
    private TextView addressText;
    private TextView amountText3;
    boolean enrichmentPending;
    private TextView memoHeading;
    private TextView addressText2;
    private LinearLayout loadingLayout;
    private TextView dateText2;
    private PopupWindow tagPopup;
    private TextView cardNameText;
    private TextView atmSurchargeTitle1;
    private View cofSection;
    private TextView dateHeaderView;
    private RelativeLayout bottomBar;
    private TextView amountView4;
    private ImageView iconView;
    private TextView dateView;
    private ImageView cofIcon;
    // State and logic members
    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valueCache = new HashMap<>();
    /**
     * Starts as null rather than an empty list, so any code that reads it has to handle null until
     * a list has been assigned.
     */
    private List<DynamicLinkGroup> dynamicLinks = null;
    private boolean expanded = false;
    TransactionDetailHelper detailsFormatter = new TransactionDetailHelper();
    private boolean isExpanded = false;
    private int transactionIndex = 0;
    LinkedHashMap<String, String> labelValues = new LinkedHashMap<>();

    // Logger
    private AppLogger logger;
    private TextView statusView;
    private EditText memoEditText;
    private TextView atmSurchargeTitle2;
    private View detailsSection;
    LinkedHashMap<String, String> detailsMap = new LinkedHashMap<>();  // this hashmap keeps the insertion order

    private void refreshMoreDetails() {
        if (isOffNetwork()) {
            moreContainer.setVisibility(View.GONE);
            return;
        }

        if (expanded) {
            moreContainer.setVisibility(View.VISIBLE);
            statusView.setText(getString(R.string.app_text_less));
            statusView.setContentDescription(getString(R.string.app_text_less_desc));
        } else {
            buildDetails();
            if (detailsMap == null || detailsMap.isEmpty()) {
                XorStringDecoder.decode("", 741);
                return;
            }

            Iterator it = detailsMap.entrySet().iterator();
            int counter = 0;
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();

                LayoutInflater inflater = LayoutInflater.from(hostActivity);
                View view = inflater.inflate(R.layout.item_more_details, contentLayout, false);

                String key = (String) pair.getKey();
                if (key.contains(XorStringDecoder.decode("", -51)))
                {
                    // Spacer instead of a detail row
                    view = new View(getActivity());
                    view.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, OnDotAppUtils.dpToPx(8, getActivity())));
                } else {
                    // set title
                    ((TextView) view.findViewById(ViewIds.tvMoreItemTitle)).setText((String) pair.getKey());
                    // Style the first row's title as a section heading
                    if (counter == 0) {
                        TextViewCompat.setTextAppearance(((TextView) view.findViewById(ViewIds.tvMoreItemTitle)), R.style.text_tiny);
                        ((TextView) view.findViewById(ViewIds.tvMoreItemTitle)).setTextColor(
                                ContextCompat.getColor(getActivity(), R.color.color_section_heading_text));
                        ((Guideline) view.findViewById(ViewIds.guideline6)).setGuidelinePercent(1.0f);
                    }

                    // set value
                    ((TextView) view.findViewById(ViewIds.tvMoreItemValue)).setText((String) pair.getValue());
                    view.setContentDescription((String)pair.getKey() + XorStringDecoder.decode("", 3) + (String)pair.getValue());
                }

                moreContainer.addView(view);

                if (counter == 0 && detailsMap.size() > 1) {
                    inflater = LayoutInflater.from(hostActivity);
                    view = inflater.inflate(R.layout.separator_list_views, contentLayout, false);

                    moreContainer.addView(view);
                    counter++;
                }
            }

            expanded = true;
            moreContainer.setVisibility(View.VISIBLE);
            statusView.setText(getString(R.string.app_text_less));
            statusView.setContentDescription(getString(R.string.app_text_less_desc));
        }
    }

    private void setupMapSection() {
        final String dateTimePath = TransactionDetailHelper.lookupMappedValue(
                hostActivity, transaction.gettransStatus(), transaction.getTransactionGroupId());
        dateText2.setText(dateTimePath);
        dateText2.setContentDescription(XorStringDecoder.decode("", 68) + dateTimePath);
    }

    private void bindHeader() {
        try {
            TransactionDetailHelper.setAmountText(getActivity(), amountText3, transaction.gettransAmount(), currencyCode);

            if (addressShimmerLayout.isShimmerVisible()) {
                addressShimmerLayout.setShimmer(null);
            }
        } catch (NullPointerException npe) {
        }
    }

    private void bindFooter() {
        if (isOffNetwork()) {
            detailsSection.setVisibility(View.GONE);
        }
    }

    private String buildLocationString() {
        // set location string
        String text = "";
        if ((transaction.getCity() != null) && (!transaction.getCity().trim().equalsIgnoreCase(""))) {
            text = transaction.getCity();
        }

        if ((transaction.getState() != null) && (!transaction.getState().trim().equalsIgnoreCase(""))) {
            if (text.length() > 0) {
                text += XorStringDecoder.decode("", 243) + transaction.getState();
            } else {
                text = transaction.getState();
            }
        }
        if ((transaction.getCountry() != null) && (!transaction.getCountry().trim().equalsIgnoreCase(""))) {
            if (text.length() > 0) {
                text += XorStringDecoder.decode("", 148) + transaction.getCountry();
            } else {
                text = transaction.getCountry();
            }
        }
        return text;
    }

    private void startLoading() {
        if (CachedListStore.getInstance(hostActivity).isSupported(
                XorStringDecoder.decode("", 68))) {
            footerLayout.setVisibility(View.VISIBLE);

            String memo = (transaction.getMemo() == null) ?
                    "" : transaction.getMemo().length() > 150 ? transaction.getMemo().substring(0, 150) : transaction.getMemo();
            memoText.setText(memo);
            memoEditText.setText(memo);
            memoEditText.setSelection(memo.length());
            if (TextUtils.isEmpty(memo)) {
                memoHeading.setVisibility(View.VISIBLE);
                memoText.setVisibility(View.GONE);
            } else {
                memoHeading.setVisibility(View.GONE);
                memoText.setVisibility(View.VISIBLE);
                memoText.setContentDescription( memoText.getText().toString() + XorStringDecoder.decode("", 94));
            }
        }
    }

    private void bindLinks() {
        if (OnDotAppUtils.isRestrictedMode(getActivity())) {
            accountFrom.setVisibility(View.GONE);
        }
    }

    // One line of the merchant address, or nothing when the part is empty
    private String formatAddressLine(String part) {
        return part == null || part.trim().isEmpty() ? "" : part.trim() + "\n";
    }

    // The details open at their top
    private void bindScrollPosition() {
        if (contentScrollView != null) {
            contentScrollView.scrollTo(0, 0);
        }
    }

    private String formatAmount(String amount) {
        if (amount != null && !TextUtils.isEmpty(amount.trim())) {
            amount = amount + XorStringDecoder.decode("", 6);
            return amount;
        } else {
            return "";
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(XorStringDecoder.decode("", 5));
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private TextView websiteText;
    private TextView cofFeedbackTitleText;
    private TextView hoursText;
    private TextView cofFeedbackSubtitleText;
    private TextView moreDetailsText;
    private CircleImageView leftNavImage;
    private TextView tagValueText;
    private CircleImageView rightNavImage;
    private TextView tagTitleText;
    private TextView memoValueText;
    private TextView isoMerchantNameText;
    private TextView atmAmountTitleText;
    private TextView atmAmountValueText;
    private TextView atmSurchargeTitleText1;
    private TextView atmSurchargeValueText1;
    private TextView atmSurchargeTitleText2;
    private TextView atmSurchargeValueText2;
    private TextView merchantTypeText;
    private TextView merchantCategoryText;
    private ImageView merchantLogoImage;
    private NestedScrollView shimmerContainer;
    private ShimmerFrameLayout merchantNameShimmer;
    private ShimmerFrameLayout merchantAmountShimmer;
    private ShimmerFrameLayout merchantTypeShimmer;
    private ShimmerFrameLayout merchantCategoryShimmer;
    private LinearLayout memoValueLayout;
    private ConstraintLayout mapSwitchContainer;
    private FloatingActionButton moveButton;
    private View extraDetailsContainer;
    private LinearLayout merchantContactsLayout;
    private ConstraintLayout additionalDetailsLayout;
    private ConstraintLayout headerContainer;
    private LinearLayout memoPanel;
    private LinearLayout optionsLayout;
    private ImageView streetViewButton;
    private RelativeLayout disputePanel;
    private NestedScrollView contentScrollView;
    private RelativeLayout emailPanel;
    private TextView merchantNameText;
    private TextView merchantAmountText;
    private TextView merchantStatusText;
    private TextView transactionDateText;
    private LinearLayout tagPanelLayout;
    private TextView transactionTimeText;
    private TextView cardNumberText;
    private View cofFeedbackView;
    private TextView enrichedMerchantNameText;
    private RelativeLayout feedbackRow;
    private TextView callText;
    private ImageView feedbackArrowImage;
    private ImageView feedbackMerchantIcon;

    /**
     * Each lookup searches the given root's view tree, and findViewById returns null when an id is
     * not found there. Fields whose ids are missing from the inflated layout therefore stay null,
     * and only the subtitle below is guarded against that.
     */
    private void bindViews(View view) {
        headerContainer = view.findViewById(R.id.transaction_layout_header_container);
        mapContainer = view.findViewById(R.id.mapView);
        moveButton = view.findViewById(R.id.floatingButtonMove);
        streetViewButton = view.findViewById(R.id.ivStreetClick);
        contentScrollView = view.findViewById(R.id.nsvContainer);
        merchantNameText = view.findViewById(R.id.tvMerchantName);
        enrichedMerchantNameText = view.findViewById(R.id.tvEnrichMerchantName);
        isoMerchantNameText = view.findViewById(R.id.tvISOMerchantName);
        // The id points at an included layout, so the container found here is the root of that
        // included view.
        mapSwitchContainer = view.findViewById(R.id.include_merchant_mapview_switch);
        cofFeedbackView = view.findViewById(R.id.id_cof_feedback);
        feedbackRow = view.findViewById(R.id.feedback_row);
        feedbackArrowImage = view.findViewById(R.id.feedback_img_arrow_right);
        feedbackMerchantIcon = view.findViewById(R.id.feedback_merchant_icon);
        cofFeedbackTitleText = view.findViewById(R.id.cofFeedbackTxtTitle);
        cofFeedbackSubtitleText = view.findViewById(R.id.cofFeedbackTxtSubTitle);
        addressView = view.findViewById(R.id.tvMerchantAddress);
        // The shimmer fields hold the loading placeholders for the icon, name, amount, type and
        // category, each lookup matching the real view it stands in for.
        iconShimmer = view.findViewById(R.id.shimmerIconContainer);
        merchantNameShimmer = view.findViewById(R.id.shimmer_merchantName);
        merchantAmountShimmer = view.findViewById(R.id.shimmer_merchantAmount);
        merchantTypeShimmer = view.findViewById(R.id.shimmer_MerchantType);
        merchantCategoryShimmer = view.findViewById(R.id.shimmer_merchantCategory);
        merchantLogoImage = view.findViewById(R.id.ivMerchantLogo);
        merchantAmountText = view.findViewById(R.id.tvMerchantAmount);
        merchantStatusText = view.findViewById(R.id.tvMerchantStatus);
        transactionDateText = view.findViewById(R.id.tvTransactionDate);
        transactionTimeText = view.findViewById(R.id.tvTransactionTime);
        cardNumberText = view.findViewById(R.id.tvTransactionCardNo);
        accountFrom = view.findViewById(R.id.tvTransactionAccountFrom);
        merchantTypeText = view.findViewById(R.id.tvMerchantType);
        merchantCategoryText = view.findViewById(R.id.tvMerchantCategory);
        atmAmountTitleText = view.findViewById(R.id.tv_atm_amount_title_1);
        atmAmountValueText = view.findViewById(R.id.tv_atm_amount_value_1);
        atmSurchargeTitleText1 = view.findViewById(R.id.tv_atm_surcharge_title_1);
        atmSurchargeValueText1 = view.findViewById(R.id.tv_atm_surcharge_value_1);
        atmSurchargeTitleText2 = view.findViewById(R.id.tv_atm_surcharge_title_2);
        atmSurchargeValueText2 = view.findViewById(R.id.tv_atm_surcharge_value_2);

        // contact rows live inside the merchant contacts container
        merchantContactsLayout = view.findViewById(R.id.llMerchantContacts);
        // These four lookups search only inside merchantContactsLayout. The layout must contain
        // llMerchantContacts, otherwise the container is null and the first of these calls throws
        // a NullPointerException.
        callText = merchantContactsLayout.findViewById(R.id.tvMapCall);
        emailText = merchantContactsLayout.findViewById(R.id.tvMapEmail);
        websiteText = merchantContactsLayout.findViewById(R.id.tvMapWebsite);
        hoursText = merchantContactsLayout.findViewById(R.id.tvMapHours);

        // Kept as a plain View because only View members are needed on it, so the layout may use
        // any view type for this id.
        extraDetailsContainer = view.findViewById(R.id.extra_details_container);
        moreContainer = view.findViewById(R.id.llMoreContainer);
        moreDetailsText = view.findViewById(R.id.tvMoreDetails);
        tagPanel = view.findViewById(R.id.tag_panel);
        tagPanelLayout = view.findViewById(R.id.llTagPanel);
        memoPanel = view.findViewById(R.id.memo_panel);
        disputePanel = view.findViewById(R.id.disputepanel);
        emailPanel = view.findViewById(R.id.email_Panel);
        tagValueText = view.findViewById(R.id.tag_value);
        tagTitleText = view.findViewById(R.id.title_tag);
        memoValueText = view.findViewById(R.id.memo_value);
        memoText = view.findViewById(R.id.txtMemo);
        memoEditText = view.findViewById(R.id.et_value_memo);
        optionsLayout = view.findViewById(R.id.ll_options);
        memoValueLayout = view.findViewById(R.id.ll_memo_value);
        additionalDetailsLayout = view.findViewById(R.id.additional_details);
        shimmerContainer = view.findViewById(R.id.shimmerWholeContainer);

        // This is the only null-checked lookup here, so the layout may leave out the subtitle
        // view. When it exists it always starts hidden, whatever visibility the XML sets.
        if (cofFeedbackSubtitleText != null) {
            cofFeedbackSubtitleText.setVisibility(View.GONE);
        }

        // multi-line memo input anchored to the top-left
        memoEditText.setContentDescription(getString(R.string.txt_add_a_memo_edit_desc));
        // Turning horizontal scrolling off lets long memo text wrap onto new lines instead of
        // running past the right edge on one line.
        memoEditText.setHorizontallyScrolling(false);
        // setLines fixes the height at exactly five lines, so the box keeps the same size whether
        // it is empty or full, and text beyond five lines scrolls inside it.
        memoEditText.setLines(5);
        // EditText centres its text vertically by default. Setting TOP with START keeps the first
        // line at the top of the five-line box.
        memoEditText.setGravity(Gravity.TOP | Gravity.START);

        // The two nav images are looked up before refreshNavigationButtons runs, so the refresh
        // sees the bound views rather than null fields.
        avatarImage = view.findViewById(R.id.left_nav);
        nextArrowImage = view.findViewById(R.id.right_nav);
        updateNavigationButtons();
        // Each lambda forwards the clicked view to its own handler, so a click on the left image
        // reaches only onLeftNavClicked and a click on the right image reaches only
        // onRightNavClicked.
        AgentHooks.setOnClickListener(avatarImage, navView -> onLeftNavClicked(navView));
        AgentHooks.setOnClickListener(nextArrowImage, navView -> onRightNavClicked(navView));
    }

    // The host pager moves to the previous or next transaction
    private void onLeftNavClicked(View navView) {
        ((TransactionDetailActivity) hostActivity).getClickListener().onClick(navView);
    }

    private void onRightNavClicked(View navView) {
        ((TransactionDetailActivity) hostActivity).getClickListener().onClick(navView);
    }
    private CircleImageView nextArrowImage;
    private TextView atmSurchargeValue2;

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
        String TransactionReference = getDeclineDescription();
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
        String TransactionStatus = getAlertDescription();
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


            TransactionsPopupAdapter someAdapter = new TransactionsPopupAdapter(getActivity(), tagList, R.layout.layout_popup_window_tag);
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
            AgentHooks.setOnItemClickListener(aListView, this);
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

    private TextView merchantTypeView;
    private TextView transactionTypeView;
    private ShimmerFrameLayout transactionTypeShimmer;
    private String detailText;
    private LinearLayout detailsLayout;
    private TextView cardNumberView;
    private TextView accountView;

    // Shows the masked card number, prefixed with the card type when one is known
    private void bindCardNumber(boolean z) {
        if (transaction.getCrdNoMask() != null) {
            String cardDigits = transaction.getCrdNoMask().replace("X", "").trim();
            String contentDescription;
            if (transaction.getCardType() != null) {
                String cardText = transaction.getCardType()
                        .concat(getString(R.string.app_card_number_prefix_text))
                        .concat(cardDigits);
                cardNumberView.setText(cardText);

                StringBuilder builder = new StringBuilder();
                builder.append(TextCodec.decode(-21, "\b-?*o%\"77zu"));
                builder.append(transaction.getCardType());
                builder.append(TextCodec.decode(48, "0t|w}{q7qw:"));
                contentDescription = builder.append(cardDigits).toString();
            } else {
                cardNumberView.setText(getString(R.string.app_card_number_prefix_text).concat(cardDigits));

                StringBuilder builder = new StringBuilder();
                contentDescription = builder.append(TextCodec.decode(105, "\n+9(m;<55|s1;2>6>z22}"))
                        .append(cardDigits).toString();
            }
            cardNumberView.setContentDescription(contentDescription);
        }
    }

    // Shows the source account line only when a secondary account number is present
    private void bindFromAccount(boolean z) {
        accountView.setVisibility(View.GONE);
        if (transaction.getSecAccountNumberMask() != null && !transaction.getSecAccountNumberMask().equalsIgnoreCase("")) {
            accountView.setVisibility(View.VISIBLE);
            String accountText = getString(R.string.title_txn_from_account)
                    .concat(getString(R.string.app_text_transactionAccountplaceholderEndingIn_text));
            accountView.setText(accountText.concat(transaction.getSecAccountNumberMask()));
        }
    }

    private String getTransactionTypeLabel() {
        try {
            String tranType = transaction.gettranType();
            String transactionTypeDisplay;
            if (tranType != null) {
                if (transaction.gettranType().equalsIgnoreCase(StringCodec.decode("BPH", 3))) {
                    if (transaction.getTransactionTypeDisplay() != null) {
                        transactionTypeDisplay = transaction.getTransactionTypeDisplay();
                    } else {
                        transactionTypeDisplay = "";
                    }
                    if (transaction.getTransactionSubTypeDisplay() != null
                            && transaction.getTransactionSubTypeDisplay().trim().length() > 0) {
                        if (transactionTypeDisplay.trim().length() > 0) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(transactionTypeDisplay);
                            builder.append(" ");
                            transactionTypeDisplay = builder.append(transaction.getTransactionSubTypeDisplay()).toString();
                        } else {
                            transactionTypeDisplay = transaction.getTransactionSubTypeDisplay();
                        }
                    }
                } else {
                    transactionTypeDisplay = transaction.getTransactionAmountAttribute().getDisplayLabel();
                }
            } else {
                transactionTypeDisplay = transaction.getTransactionAmountAttribute().getDisplayLabel();
            }
            return !TextUtils.isEmpty(transactionTypeDisplay) ? transactionTypeDisplay : "";
        } catch (TransactionDetailsFragment$NullPointerException e) {
            return null;
        }
    }

    private void bindTransactionType(boolean z) {
        String displayText = "";
        String transactionTypeDisplay;
        if (!TextUtils.isEmpty(transaction.getTransactionTypeDisplay())) {
            if (!transaction.gettranType().equalsIgnoreCase(TextCodec.decode(531, "|`}"))) {
                transactionTypeView.setText(transaction.getTransactionTypeDisplay());
                transactionTypeDisplay = transaction.getTransactionTypeDisplay();
            } else {
                transactionTypeDisplay = "";
            }
        } else {
            transactionTypeDisplay = "";
        }
        if (!TextUtils.isEmpty(transaction.getTransactionSubTypeDisplay())) {
            StringBuilder builder = new StringBuilder();
            builder.append(transactionTypeDisplay);
            builder.append(" ");
            transactionTypeDisplay = builder.append(transaction.getTransactionSubTypeDisplay()).toString();
        }
        // Off-network transactions show no type text
        if (!isOffNetwork()) {
            displayText = transactionTypeDisplay;
        }
        transactionTypeView.setText(displayText.trim());
        if (transactionTypeShimmer.isShimmerVisible()) {
            transactionTypeShimmer.setShimmer(null);
        }
    }

    private String getAlertDescription() {
        AssetRepository assets = AssetRepository.getInstance();
        List<Object> assetList = assets.getAssetList(hostActivity,
                TextCodec.decode(81, "\u0016><64:"),
                TextCodec.decode(295, "szhdxmnzf\u007f\u007fQ|zadxtMcky"),
                transaction.getTransactionGroupId());
        try {
            String description = detailsFormatter.buildItemDescription((List) assetList, transaction.getalertGeneratedBitmap(),
                    transaction.gettranType(), transaction.getMerchantType(),
                    transaction.getTransactionGroupId(), getContext());
            // Drop the trailing separator
            return description.length() > 0 && description.lastIndexOf(',') != -1
                    ? description.substring(0, description.lastIndexOf(',')) : description;
        } catch (NumberFormatException e) {
            logger.logError(TextCodec.decode(3, "Wvdhtij~bccJjdp{\u007fgSdv\u007ft"), e.toString());
            return null;
        }
    }

    private void bindMerchantType(boolean z) {
        try {
            if (transaction == null) {
                return;
            }
            if (transaction.getMerchantDisplayableType() != null) {
                String merchantText;
                if (transaction.getMerchantDisplayableType().contains(" ")) {
                    // Capitalize only the first letter of the whole phrase
                    StringBuilder builder = new StringBuilder();
                    String firstLetter = transaction.getMerchantDisplayableType().substring(0, 1);
                    builder.append(firstLetter.toUpperCase());
                    String merchantDisplayableType = transaction.getMerchantDisplayableType();
                    merchantText = builder.append(merchantDisplayableType.substring(1).toLowerCase()).toString();
                } else {
                    merchantText = lookupLabel(transaction.getMerchantDisplayableType());
                }
                merchantTypeView.setText(merchantText);
            }
            if (transaction.getMerchantType() != null) {
                if (transaction.getMerchantType().equalsIgnoreCase(TextCodec.decode(6, "IS@LXX"))) {
                    merchantTypeView.setVisibility(View.GONE);
                }
            }
            if (merchantTypeShimmer.isShimmerVisible()) {
                merchantTypeShimmer.setShimmer(null);
            }
        } catch (TransactionDetailsFragment$NullPointerException e) {
            // leave the merchant view as it is
        }
    }

    private String getDeclineDescription() {
        try {
            if (transaction.gettransStatus() != null) {
                if (transaction.gettransStatus().equalsIgnoreCase(TextCodec.decode(5, "ahc"))) {
                    String deniedReason = TransactionDetailHelper.lookupMappedValue(hostActivity,
                            transaction.getDeniedReasonCode(), transaction.getTransactionGroupId());
                    if (!TextUtils.isEmpty(deniedReason)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(deniedReason);
                        deniedReason = builder.append(TextCodec.decode(4, "(\u000f")).toString();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(deniedReason);
                    String description = builder.append(detailsFormatter.buildDescription(
                            transaction.getRejectionReason(), transaction.gettranType(),
                            transaction.getMerchantType(), transaction.getTransactionGroupId(),
                            hostActivity)).toString();
                    // Drop the trailing separator
                    return description.length() > 0 && description.lastIndexOf(',') != -1
                            ? description.substring(0, description.lastIndexOf(',')) : description;
                }
            }
        } catch (TransactionDetailsFragment$NullPointerException e) {
            // falls through to null
        }
        return null;
    }
    private ImageView callIcon;

    private void setShowTimeline(boolean showTimeline)
    {
        if(transaction.getTransDateString() != null)
        {
            dateLabelText.setText(
                    DateUtils.formatLocalized(
                            hostActivity,
                            transaction.getTransDate(),
                            StringDecoder.decode("", -61),
                            true
                    )
            );
            dateLabelText.setContentDescription(
                    StringDecoder.decode("", 21) + DateUtils.formatLocalized(
                            hostActivity,
                            transaction.getTransDate(),
                            StringDecoder.decode("", -33),
                            true
                    )
            );
            addressView.setText(
                    DateUtils.formatLocalized(
                            hostActivity,
                            transaction.getTransDate(),
                            StringDecoder.decode("", 4),
                            true
                    )
            );

            dateHeaderView.setAccessibilityTraversalAfter(R.id.tvTransactionDate);
        }

        if(isOffNetwork())
        {
            addressView.setText("");
        }
    }

    private void loadTransactionDetails(boolean isTerminated) {
        transactionController = new TransactionController(transaction, this);
        transactionController
                .withType(IndexedStringDecoder.decode(104, ""))
                .createTask(isTerminated ?
                        IndexedStringDecoder.decode(-4, "")
                        : IndexedStringDecoder.decode(-53, ""))
                    .execute(this.getContext());
    }

    private void requestTransactionLookup() {
                if (transaction != null) {

                    ((BaseActivity) hostActivity).openDynamicLink(
                            ((BaseActivity) hostActivity),
                            IndexedStringDecoder.decode(5, ""),
                        transaction.getTransactionReferenceId(),
                            (section, items, showHeader) -> appendSection(section, items, showHeader)
                    );
                }
            }

    private void setLoadingVisible(boolean isVisible) {
        try {

            if (loadingLayout != null) {
                loadingLayout.setVisibility(
                        (isVisible) ? View.VISIBLE : View.GONE);
            }

            if (loadingBar != null) {
                loadingBar.setVisibility(
                        (isVisible) ? View.GONE : View.VISIBLE);
            }
        } catch (NullPointerException e) {
        }
    }

    private void bindClickListeners() {
        AgentHooks.setOnClickListener(streetViewButton, this);
        AgentHooks.setOnClickListener(accountFrom, this);

        AgentHooks.setOnClickListener(websiteText, this);
        AgentHooks.setOnClickListener(hoursText, this);
        AgentHooks.setOnClickListener(callText, this);
        AgentHooks.setOnClickListener(statusView, this);
        AgentHooks.setOnClickListener(actionButton, this);

        AgentHooks.setOnClickListener(bottomBar, this);

        AgentHooks.setOnClickListener(emailText, this);

        if (hostActivity instanceof TransactionDetailActivity) {
            AgentHooks.setOnClickListener(cardLayout, ((TransactionDetailActivity) hostActivity).getClickListener());

            AgentHooks.setOnClickListener(tagPanel, ((TransactionDetailActivity) hostActivity).getClickListener());
            AgentHooks.setOnClickListener(tagPanel, this);
            AgentHooks.setOnClickListener(actionLayout, ((TransactionDetailActivity) hostActivity).getClickListener());
            AgentHooks.setOnClickListener(footerLayout, this);
        }

        memoEditText.setOnEditorActionListener(this);
    }

    private void applyTheme() {
        List<String> spentMapTypes = Arrays.asList(
                StringDecoder.decode("", 30),
                StringDecoder.decode("", 22),
                StringDecoder.decode("", 5));

        if (!TextUtils.isEmpty(transaction.gettranType()) && spentMapTypes.contains(transaction.gettranType().toLowerCase()) && mapController == null) {
            mapController = new MapController(mapContainer, detailsContainer, getContext(), getChildFragmentManager());
            mapController.setMapReadyListener((MapController.MapReadyListener) this);
            mapController.setMapEventListener((MapController.MapEventListener) this);
            mapController.showTransaction(transaction);
        }
    }

    private boolean isOffNetwork() {
        boolean isOff = false;

        try {
            if (transaction.getIsOffNetworkAttribute() != null) {
                if (!TextUtils.isEmpty(transaction.getIsOffNetworkAttribute().getValue().toString()))
                    isOff = Boolean.parseBoolean(transaction.getIsOffNetworkAttribute().getValue().toString());
            }
        } catch (NullPointerException ignored) {
        }

        return isOff;
    }

    private void openCofMerchantDetails() {
        final CofStatus status = transaction.getCofStatus();
        if (status != null) {
            Intent intent = new Intent(getContext(), COFMerchantDetailsActivity.class);
            String transRefId = TextUtils.isEmpty(transaction.getCardReferenceId()) ? "" : transaction.getCardReferenceId();
            String cofType = TextUtils.isEmpty(status.getCofType()) ? "" : status.getCofType();
            intent.putExtra(StringDecoder.decode("", 16), transRefId);
            intent.putExtra(StringDecoder.decode("", -4), status.isNeedCofFeedback());
            intent.putExtra(StringDecoder.decode("", 127), status.getMerchantClassId());
            intent.putExtra(StringDecoder.decode("", 144), cofType);
            intent.putExtra(StringDecoder.decode("", 407), status.getMerchantClass());

            if (transaction.getEnrichmentData() != null && transaction.getEnrichmentData().getMerchant() != null) {
                if (transaction.getEnrichmentData().getMerchant().getLogoURL() != null)
                    intent.putExtra(StringDecoder.decode("", 99), transaction.getEnrichmentData().getMerchant().getLogoURL());

                if (transaction.getEnrichmentData().getMerchant().getName() != null)
                    intent.putExtra(StringDecoder.decode("", -36), transaction.getEnrichmentData().getMerchant().getName());
            }
            startActivity(intent);
        } else {
            logger.logError(
                    StringDecoder.decode("", 4),
                    StringDecoder.decode("", 122)
            );
        }
    }

    private void dialMerchantPhone() {
        if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getPhone() != null) {
            String phoneNum = enrichmentData.getMerchant().getPhone().trim();
            if (phoneNum.length() > 0) {

                if (phoneNum.contains(StringDecoder.decode("", 75))) {
                    phoneNum = phoneNum.substring(0, phoneNum.indexOf(StringDecoder.decode("", 5)));
                }

                final Intent callIntent = new Intent(StringDecoder.decode("", 149),
                        Uri.parse(StringDecoder.decode("", 5) + phoneNum));

                OnDotAppUtils.launchIntent(getContext(), callIntent);
            }
        }
    }

	private TextView accountNum, accountNameText, statusText;
	private TextView recurringText;
	private TextView rateText;
	private TextView fromComment;

	private void refreshMap() {
		if(mapController != null) {
			mapController.refresh();
		}
	}

	private void switchMapView() {

		switch (mapController.getMapViewType()) {
			case MAP: {
				mapController.setMapViewType(MapController.MapViewType.STREET_VIEW);
				iconView.setImageResource(R.drawable.img_holder_map);
				setCollapsed(false);
				break;
			}
			case STREET_VIEW: {
				mapController.setMapViewType(MapController.MapViewType.MAP);
				iconView.setImageResource(R.drawable.streetview_thumb);
				break;
			}
			default:
				break;
		}
	}

	private void sendEmail() {
		if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getEmail() != null) {

			String to = enrichmentData.getMerchant().getEmail();

			Intent email = new Intent(XorStringDecoder.decode("", 5));
			email.putExtra(XorStringDecoder.decode("", 61), new String[]{to});
			email.putExtra(XorStringDecoder.decode("", 57), "");
			email.putExtra(XorStringDecoder.decode("", 85), "");
			email.setType(XorStringDecoder.decode("", -87));

			Intent emchooser = Intent.createChooser(email, null);
			try {
				if (this.getActivity() instanceof BaseActivity) {
					((BaseActivity) this.getActivity()).getNavigationHelper().launch(emchooser, 0, (BaseActivity) this.getActivity());
				} else {
					startActivityForResult(emchooser, 0);
				}
			} catch (ActivityNotFoundException ex) {
				OnDotAppUtils.showToast(getString(R.string.no_email_setup), getContext(), false);
			}
		}
	}

	private void showMerchantHours() {
		if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getHours() != null) {
			MerchantHour hours = enrichmentData.getMerchant().getHours();
			detailsFormatter.showHoursDialog(this.getContext(), hours);
		}
	}

	private void openMerchantUrl() {
		if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getUrl() != null) {
			try {
				Intent httpIntent = new Intent(XorStringDecoder.decode("", 148));
				String url = enrichmentData.getMerchant().getUrl();
				// Prepend a scheme when the url lacks one
				if (!url.contains(XorStringDecoder.decode("", 525))) {
					url = XorStringDecoder.decode("", 915) + url;
				}
				httpIntent.setData(Uri.parse(url));
				startActivity(httpIntent);
			} catch (Exception e) {
				logger.logError(XorStringDecoder.decode("", 75),
								e.toString());
			}
		}
	}

	private void toggleMoreText() {
		if (moreContainer.getVisibility() == View.VISIBLE) {
			moreContainer.setVisibility(View.GONE);
			statusView.setText(getString(R.string.app_text_more));
			statusView.setContentDescription(getString(R.string.app_text_more_desc));
		} else {
			refreshMoreDetails();
		}
	}

	private boolean bindTransactionAmount() {
		boolean result = false;
		DynamicAttribute attr = transaction.getTransactionAmountAttribute();
		if (attr != null) {
			amountView3.setText(getTransactionTypeLabel());
			String amountString = null;
			if (transaction.getTransactionAmountAttribute().getValue() != null && transaction.getTransactionAmountAttribute().getValue().toString().length() > 0) {
				amountString = transaction.getTransactionAmountAttribute().getValue().toString().replace("", "");
			}
			if (amountString != null) {
				double amount = Double.parseDouble(amountString);
				addressText.setText(OnDotAppUtils.formatCurrency(getActivity(), amount, currencyCode));
			}

			amountView3.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.VISIBLE);
			result = true;
		}
		return result;
	}

	private void bindFeeAndSurcharge() {
		bindTransactionAmount();
		DynamicAttribute feeAttr = transaction.getFeeAttribute();
		if (feeAttr != null && transaction.getFeeAttribute().getValue() != null && transaction.getFeeAttribute().getValue().toString().length() > 0) {

			atmSurchargeTitle1.setText(transaction.getFeeAttribute().getDisplayLabel());
			String amountString = transaction.getFeeAttribute().getValue().toString().replace("", "");
			double amount = Double.parseDouble(amountString);
			locationText.setText(OnDotAppUtils.formatCurrency(getActivity(), amount, currencyCode));
			atmSurchargeTitle1.setVisibility(View.VISIBLE);
			locationText.setVisibility(View.VISIBLE);

			if (transaction.getSurchangeAttribute() == null) {
				// reset constraints
				ConstraintSet c = new ConstraintSet();
				c.clone(additionalDetails);
				c.setVerticalBias(R.id.tv_atm_surcharge_title_1, 0.0F);
				c.applyTo(additionalDetails);

				ConstraintSet c2 = new ConstraintSet();
				c2.clone(additionalDetails);
				c2.setVerticalBias(R.id.tv_atm_surcharge_value_1, 0.0F);
				c2.applyTo(additionalDetails);
			}

		}

		if (transaction.getSurchangeAttribute() != null && transaction.getSurchangeAttribute().getValue() != null && transaction.getSurchangeAttribute().getValue().toString().length() > 0) {
			atmSurchargeTitle2.setText(transaction.getSurchangeAttribute().getDisplayLabel());
			String amountString = transaction.getSurchangeAttribute().getValue().toString().replace("", "");
			double amount = Double.parseDouble(amountString);
			atmSurchargeValue2.setText(OnDotAppUtils.formatCurrency(getActivity(), amount, currencyCode));

			atmSurchargeTitle2.setVisibility(View.VISIBLE);
			atmSurchargeValue2.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Populates the dynamic links when a non-empty value is stored in shared preferences
	 * and the host activity is a BaseActivity.
	 */
	public void loadDynamicLinksIfNeeded() {
		SharedPreferences sharedPreferences = hostActivity.getSharedPreferences(XorStringDecoder.decode("", 5), Context.MODE_PRIVATE);
		String serializedDynamicLinks = sharedPreferences.getString(XorStringDecoder.decode("", -86), "");
		if ((!TextUtils.isEmpty(serializedDynamicLinks) && hostActivity instanceof BaseActivity )) {
			populateDynamicLinks();

		}
	}

	/**
	 * Helper method to render dynamic links in below sections or above sections
	 */
	public void populateDynamicLinks() {
		if (dynamicLinks == null || (dynamicLinks.isEmpty() && transaction != null)) {
			dynamicLinks = ((BaseActivity) hostActivity).fetchDynamicLinks(XorStringDecoder.decode("", 157),
					XorStringDecoder.decode("", 713), transaction.getTransactionReferenceId());
		}
		int noOfSections = TransactionDetailUIHelper.getInstance().getTopSectionCount(dynamicLinks);

		if (dynamicLinks != null && !dynamicLinks.isEmpty()) {
			//clear content containers
			contentContainer.removeAllViews();
			bottomContainer.removeAllViews();
			for (DynamicLinkGroup dynamicLinkGroup : dynamicLinks) {
				if (dynamicLinkGroup != null) {
					if (dynamicLinkGroup.isEnabled() == false) {
						// Static sections reuse their cached view
						String sectionCode = TransactionDetailUIHelper.TRANSACTION_DETAIL_STATIC_SECTIONS.fromName(dynamicLinkGroup.getName()).name();
						View value = viewCache.get(sectionCode);
						if (value != null && valueCache.get(sectionCode) != null) {
							if (value.getParent() != null) {
								((ViewGroup) value.getParent()).removeView(value);
							}
							if (valueCache.get(sectionCode).equalsIgnoreCase(TransactionDetailUIHelper.TRANSACTION_DETAILS_VIEW_SECTION.TOP.name())) {
								contentContainer.addView(value);
							} else {
								bottomContainer.addView(value);
							}
						}
					} else {
						int order = dynamicLinkGroup.getOrder();
						DynamicLinkRenderer.getInstance().render((BaseActivity) hostActivity, (order < noOfSections) ? order : (order - noOfSections - 1),
								true, false, (LinearLayout) ((order < noOfSections) ? contentContainer : bottomContainer),
								dynamicLinkGroup, ((BaseActivity) hostActivity).dynamicLinkHandler);
					}
				}
			}

		}

	}
    private TextView collapseText;
    private TextView tagText;
    private TextView tagHintText;
    private RelativeLayout secondaryRow;
    private RelativeLayout featureRow;

    public TransactionDetailsFragment setTransaction(OndotTransaction transaction) {
        try {
            this.transaction = transaction;
            return this;
        } catch (NullPointerException _ex) {
            return null;
        }
    }

    public void loadTransaction(int index) {
        this.transactionIndex = index;
        TransactionRepository repository = TransactionRepository.getInstance();
        transaction = repository.getTransaction(transactionIndex);
        isExpanded = TransactionRepository.getInstance().isSorted();
        if (transaction != null) {
            transactionController = new TransactionController(transaction, this);
            enrichmentData = transaction.getEnrichmentData();
        }
    }


    @Override
    public void applyEnrichment(JSONObject params) {
        setLoadingVisible(false);
        RequestDispatcher.getInstance().sendWithCallback(getActivity(), params.toString(), new ResponseCallback() {
            @Override
            public void onSuccess(String requestDescription, Object responseObject) {
                if (responseObject != null) {
                    transactionController.reload(getContext());
                    setBottomPanelVisible(false);
                } else {
                    setLoadingVisible(true);
                }
            }

            @Override
            public void onError(String requestDescription, String errorMessage) {
                try {
                    setLoadingVisible(true);
                } catch (NullPointerException _ex) {
                }
            }
        });
    }

    @Override
    public void setInterceptTouch(boolean intercept) {
        try {
            scrollView.requestDisallowInterceptTouchEvent(intercept);
        } catch (NullPointerException _ex) {
        }
    }

    /*
     * Closes the memo editor if it is open; returns true when there was nothing to close.
     */
    public boolean handleBackPressed() {
        if (headerLayout.getVisibility() == View.GONE) {
            return true;
        }
        headerLayout.setVisibility(View.GONE);
        footerLayout2.setVisibility(View.VISIBLE);
        startLoading();
        return false;
    }

    @Override
    public void setBottomPanelVisible(boolean isVisible) {
        try {
            if (bottomPanel != null) {
                bottomPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        } catch (NullPointerException _ex) {
        }
    }

    @Override
    public void setCollapsed(boolean isCollapsed) {
        try {
            if (isCollapsed) {
                actionButton.show();
            } else {
                actionButton.hide();
            }
        } catch (NullPointerException _ex) {
        }
    }

    @Override
    public void setStreetViewVisible(boolean isVisible) {
        if (!isVisible) {
            mapController.setMapViewType(MapController.MapViewType.NORMAL);
            iconView.setImageResource(R.drawable.streetview_thumb);
        }
        iconView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /*
     * Focuses the given view and shows the soft keyboard for it
     */
    public void onActionClick(View view) {
        if (view.requestFocus()) {
            InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(XorStringDecoder.decode("mkvr|Vgnxeak", 597 / 148));
            imgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void refreshDetails(boolean userTriggered) {
        try {
            clearCache();
            setLoading(userTriggered);
            loadMerchantLogo();
            bindTransactionAmount();
            restoreState();
            setupTimeline();
            refreshFields();
            loadDynamicLinksIfNeeded();
            bindHeader();
            setStreetViewVisible(userTriggered);
            setBottomPanelVisible(userTriggered);
            setShowTimeline(userTriggered);
            setLoadingVisible(userTriggered);
            setCollapsed(userTriggered);
            applyTheme();
            startLoading();
            prepareForDisplay();
        } catch (
                NullPointerException _ex) {
        }
    }

    public void updateNavigationButtons() {
        if (transactionIndex != 0) {
            avatarImage.setVisibility(View.VISIBLE);
            avatarImage.setContentDescription(getString(R.string.app_transaction_left_button_content_description));
            avatarImage.setAccessibilityTraversalAfter(R.id.titlebar_right_link);
        } else {
            avatarImage.setVisibility(View.INVISIBLE);
        }

        int transactionCount;
        if (hostActivity instanceof TransactionDetailActivity && ((TransactionDetailActivity) hostActivity).getTransactionsAdapter() != null) {
            transactionCount = ((TransactionDetailActivity) hostActivity).getTransactionsAdapter().getItemCount();
        } else {
            transactionCount = 0;
        }

        if (transactionCount > 0 && transactionIndex == transactionCount - 1) {
            nextArrowImage.setVisibility(View.INVISIBLE);
        } else {
            nextArrowImage.setVisibility(View.VISIBLE);
            nextArrowImage.setContentDescription(getString(R.string.app_transaction_right_button_content_description));
        }
    }

    public TransactionDetailsFragment prepareForDisplay() {
        boolean showFeatureRow = CachedListStore.getInstance(hostActivity).getBoolean(XorIntKeyStringDecoder.decode(671, "MebgjtqEfx}\u007fyi"));
        if (CachedListStore.getInstance(hostActivity).contains(XorIntKeyStringDecoder.decode(4, "ahgnd]reHhzny}aVztt{}}"))) {
            showFeatureRow = CachedListStore.getInstance(hostActivity).getBoolean(XorIntKeyStringDecoder.decode(114, "7>5<:\u0003 7\u001e>(<73sDlbficc"));
        }
        featureRow.setVisibility(showFeatureRow ? View.VISIBLE : View.GONE);
        secondaryRow.setVisibility(View.GONE);

        if (CachedListStore.getInstance(hostActivity).getBoolean(XorIntKeyStringDecoder.decode(689, "EstQ{wut|~"))) {
            tagPanel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(transaction.gettag())) {
                tagText.setText(hostActivity.getResources().getStringArray(R.array.array_item_tags)[detailsFormatter.toDisplayCode(Integer.parseInt(transaction.gettag()))]
                        + XorIntKeyStringDecoder.decode(146, "2=:;"));
                tagText.setContentDescription(hostActivity.getResources().getStringArray(R.array.array_item_tags)[detailsFormatter.toDisplayCode(Integer.parseInt(transaction.gettag()))]
                        + XorIntKeyStringDecoder.decode(6, "('")
                        + getString(R.string.txt_title_tag_desc));
                tagHintText.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivStreetClick) {
            switchMapView();
        } else if (view.getId() == R.id.tvMoreDetails) {
            toggleMoreText();
        } else if (view.getId() == R.id.tvMapCall) {
            dialMerchantPhone();
        } else if (view.getId() == R.id.tvMapEmail) {
            sendEmail();
        } else if (view.getId() == R.id.tvMapWebsite) {
            openMerchantUrl();
        } else if (view.getId() == R.id.tvMapHours) {
            showMerchantHours();
        } else if (view.getId() == R.id.tvAccurateYes) {
            loadTransactionDetails(true);
        } else if (view.getId() == R.id.tvAccurateNo) {
            loadTransactionDetails(false);
        } else if (view.getId() == R.id.floatingButtonMove) {
            refreshMap();
        } else if (view.getId() == R.id.tag_panel) {
            clearCache();
        } else if (view.getId() == R.id.memo_panel) {
            headerLayout.setVisibility(View.VISIBLE);
            footerLayout2.setVisibility(View.GONE);
            onActionClick(memoEditText);
        } else if (view.getId() == R.id.feedback_img_arrow_right || view.getId() == R.id.feedback_row) {
            openCofMerchantDetails();
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            super.onAttach(context);
            this.hostActivity = this.getActivity();
        } catch (NullPointerException _ex) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.mcs_transaction_details_fragment_layout, container, false);
        } catch (NullPointerException _ex) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapController != null) {
            mapController.getMapView().onDestroy();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            headerLayout.setVisibility(View.GONE);
            footerLayout2.setVisibility(View.VISIBLE);

            String memoText2 = memoEditText.getText().toString();

            if (TextUtils.isEmpty(memoText2)) {
                memoHeading.setVisibility(View.VISIBLE);
            } else {
                memoHeading.setVisibility(View.GONE);
            }

            memoText.setText(memoText2);
            memoText.setVisibility(View.VISIBLE);
            if (getActivity() instanceof TransactionDetailActivity) {
                ((TransactionDetailActivity) getActivity()).updateMemo(memoText2);
            }
            hideKeyboard(getActivity());
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (getActivity() instanceof TransactionDetailActivity) {
                if (position == 3) {
                    ((TransactionDetailActivity) getActivity()).updateTransactionTag(0);
                } else {
                    ((TransactionDetailActivity) getActivity()).updateTransactionTag(position + 1);
                }
                tagPopup.dismiss();
            }
        } catch (NullPointerException _ex) {
        }
    }
    private TextView totalText;
    private TextView merchantName;
    private TextView priceText;
    private TextView taxText;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        View view = getView();
        if (view == null) {
            logger.logError(XorIntKeyStringDecoder.decode(5, "QtffzkhxdaaTtfr}yeQjx}v"), XorIntKeyStringDecoder.decode(6, "Pnm~*B\u007f-@z|}2fztt{}9nt<kwzw"));
            return;
        }

        if (getArguments() == null) {
            logger.logError(XorIntKeyStringDecoder.decode(29, "Il~nrc`pliiLl~jea}Ibpu~"), XorIntKeyStringDecoder.decode(85, "7#9<5?{=/9*-$,7d,5g&<&'"));
            return;
        }

        contentLayout = v.findViewById(R.ViewIds.llDetailsContainer);
        contentContainer = v.findViewById(R.ViewIds.dynamic_top_section);
        bottomContainer = v.findViewById(R.ViewIds.dynamic_bottom_section);
        TransactionDetailUIHelper.getInstance().initialize(hostActivity, contentContainer, bottomContainer, viewCache, valueCache);

        if (getArguments().containsKey(XorIntKeyStringDecoder.decode(4, "tjun|`ee"))) {
            transactionIndex = getArguments().getInt(XorIntKeyStringDecoder.decode(5, "uita}cdb"));
            transaction = TransactionRepository.getInstance().getTransaction(transactionIndex);
            isExpanded = TransactionRepository.getInstance().isSorted();
            if (transaction != null) {
                transactionController = new TransactionController(transaction, this);
                enrichmentData = transaction.getEnrichmentData();
            }
        }

        boolean isCurrentTransaction = transaction != null && (
                isExpanded ? TransactionsCurrentValue.getSharedInstance().getCurrentTransactionId().equalsIgnoreCase(transaction.getTransactionId()) :
                        TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId().equalsIgnoreCase(transaction.getTransactionReferenceId())
        );
        if (isCurrentTransaction) {
            CachedListStore cacheStore = CachedListStore.getInstance(getActivity());
            if (cacheStore.isSupported(XorIntKeyStringDecoder.decode(-61, "\u000e!7%/)'>\u000f-9/\n>#;0<839,"))) {
                if (enrichmentData == null) {
                    enrichmentPending = true;
                }
            }
        }

        bindViews(getView());
        applyTheme();
        requestTransactionLookup();
        formatSubtitle();
        bindHeader();
        bindTransactionType(enrichmentPending);
        loadMerchantLogo();
        setupMapSection();
        refreshFields();
        setupTimeline();
        bindTransactionAmount();
        bindFromAccount(enrichmentPending);
        bindLinks();
        buildContentDescription();
        bindMerchantType(enrichmentPending);
        bindFeeAndSurcharge();
        bindCardNumber(enrichmentPending);
        showMerchantAddress();
        bindClickListeners();
        bindFooter();
        setShowTimeline(true);
        loadDynamicLinksIfNeeded();
        startLoading();
        prepareForDisplay();
        restoreState();
        bindScrollPosition();
    }

    private NestedScrollView container;

    private TextView paymentMethodView;
    private TextView amountFeeView;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapController != null)
            mapController.getMapView().onLowMemory();
    }

    public void onPause() {
        super.onPause();
        if (mapController != null)
            mapController.getMapView().onPause();
    }

    public void onResume() {
        super.onResume();
        if (mapController != null)
            mapController.getMapView().onResume();
    }}
