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

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;
import java.util.List;

import viewhelpers.ClickListenerHelper;

/**
 * Because the fragment itself implements every listener interface, it can pass itself as the
 * callback to the map controller, the transaction controller, lists and text fields, and all of
 * those callbacks work on this one instance's state.
 */
public class TransactionDetailsFragment extends Fragment
        implements MapController.MapReadyListener, View.OnClickListener, TransactionController.DetailsActionListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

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
    private TextView memoText;
    private TextView merchantTypeText;
    private TextView merchantCategoryText;
    private ImageView merchantLogoImage;
    ShimmerFrameLayout iconShimmer;
    private NestedScrollView shimmerContainer;
    private ShimmerFrameLayout merchantNameShimmer;
    private ShimmerFrameLayout merchantAmountShimmer;
    private ShimmerFrameLayout merchantTypeShimmer;
    private ShimmerFrameLayout merchantCategoryShimmer;
    private EditText memoEditText;
    private LinearLayout memoValueLayout;
    private ConstraintLayout mapSwitchContainer;
    private RelativeLayout mapContainer;
    private OndotTransaction transaction;
    private FloatingActionButton moveButton;
    private LinearLayout moreContainer;
    private View extraDetailsContainer;
    private LinearLayout merchantContactsLayout;
    private ConstraintLayout additionalDetailsLayout;
    private LinearLayout tagPanel;
    private ConstraintLayout headerContainer;
    private LinearLayout memoPanel;
    private LinearLayout optionsLayout;
    private ImageView streetViewButton;
    private RelativeLayout disputePanel;
    private NestedScrollView contentScrollView;
    private RelativeLayout emailPanel;
    private TextView merchantNameText;
    private TextView addressView;
    private TextView merchantAmountText;
    private TextView merchantStatusText;
    private TextView transactionDateText;
    private LinearLayout tagPanelLayout;
    private TextView transactionTimeText;
    private TextView cardNumberText;
    private TextView accountFrom;
    private View cofFeedbackView;
    private TextView enrichedMerchantNameText;
    private RelativeLayout feedbackRow;
    private TextView callText;
    private ImageView feedbackArrowImage;
    private TextView emailText;
    private ImageView feedbackMerchantIcon;
    /**
     * Starts as null rather than an empty list, so any code that reads it has to handle null until
     * a list has been assigned.
     */
    private List<DynamicLinkGroup> dynamicLinks = null;
    private AppLogger logger;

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
        leftNavImage = view.findViewById(R.id.left_nav);
        rightNavImage = view.findViewById(R.id.right_nav);
        refreshNavigationButtons();
        // Each lambda forwards the clicked view to its own handler, so a click on the left image
        // reaches only onLeftNavClicked and a click on the right image reaches only
        // onRightNavClicked.
        ClickListenerHelper.setOnClickListener(leftNavImage, navView -> onLeftNavClicked(navView));
        ClickListenerHelper.setOnClickListener(rightNavImage, navView -> onRightNavClicked(navView));
    }
}
