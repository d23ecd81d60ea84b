package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.model.transactionenrichment.MerchantAddress;
import com.beltera.mcs.model.transactionenrichment.MerchantData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;
import com.squareup.picasso.Picasso;
import textformat.TextFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for showing details of a single transaction
 */
public class TransactionDetailsFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener, TransactionController.DetailsActionListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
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
            addressString = buildFallbackAddress();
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
            iconShimmer.e();
            Picasso.get().load(merchantLogoUrl).h(defaultDrawable).into(merchantLogo, new DetailsLoadCallback(this));
        } else {
            if (iconShimmer.c()) {
                iconShimmer.d(null);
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

        if (merchantShimmerLayout.c()) {
            merchantShimmerLayout.d(null);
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
    ShimmerFrameLayout iconShimmer;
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
    private EnrichmentData enrichmentData;
    private LinearLayout bottomPanel;
    private String currencyCode;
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
    private List<DynamicLinkGroup> dynamicLinks = null;
    private boolean expanded = false;
    TransactionDetailHelper detailsFormatter = new TransactionDetailHelper();
    private boolean isExpanded = false;
    private int transactionIndex = 0;
    LinkedHashMap<String, String> labelValues = new LinkedHashMap<>();
    private AppLogger logger;

}
