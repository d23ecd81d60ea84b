package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.ResponseCallback;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;
import com.beltera.mcs.widgets.circleimageview.CircleImageView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TransactionDetailsFragment extends Fragment implements MapController.MapStateListener, View.OnClickListener, TransactionController.DetailsActionListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    private OndotTransaction transaction;
    private AppLogger logger;
    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valueCache = new HashMap<>();
    private EnrichmentData enrichmentData;

    private TextView amountText;
    private TextView amountText3;
    private TextView amountView2;
    private TextView dateView;
    private TextView amountValueText;
    private TextView addressText2;
    private TextView cardNameText;
    private TextView emailText;
    private TextView locationText;
    private TextView dateLabelText;
    private TextView dateText;
    private TextView addressView;
    private TextView collapseText;
    private TextView tagText;
    private TextView tagHintText;
    private TextView memoHeading;
    private TextView memoText;
    private EditText memoEditText;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout2;
    private LinearLayout bottomPanel;
    private LinearLayout actionLayout;
    private LinearLayout tagPanel;
    private ViewGroup headerContainer;
    private ViewGroup contentContainer;
    private ConstraintLayout rootLayout;
    private ImageView iconView;
    private RelativeLayout secondaryRow;
    private RelativeLayout featureRow;
    private NestedScrollView scrollView;
    private CircleImageView avatarImage;
    private CircleImageView nextArrowImage;
    private FloatingActionButton actionButton;
    private PopupWindow tagPopup;
    private String currencyCode;

    public TransactionDetailsFragment setTransaction(OndotTransaction transaction) {
        try {
            this.transaction = transaction;
            return this;
        } catch (NullPointerException _ex) {
            return null;
        }
    }

    private List<DynamicLinkGroup> dynamicLinks = null;

    TransactionDetailHelper detailsFormatter = new TransactionDetailHelper();

    private boolean isExpanded = false;
    protected MapController mapController;
    private TransactionController transactionController;

    private Activity hostActivity;
    private int transactionIndex = 0;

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
            bindTotals();
            restoreState();
            setupTimeline();
            refreshFields();
            loadDynamicLinksIfNeeded();
            bindHeader();
            setShowMap(userTriggered);
            setShowLinks(userTriggered);
            setShowTimeline(userTriggered);
            setShowFees(userTriggered);
            setShowNotes(userTriggered);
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
            tagText.setText(hostActivity.getResources().getStringArray(R.array.array_item_tags)[detailsFormatter.getTagIndex(Integer.parseInt(transaction.gettag()))]
                    + XorIntKeyStringDecoder.decode(146, "2=:;"));
            tagText.setContentDescription(hostActivity.getResources().getStringArray(R.array.array_item_tags)[detailsFormatter.getTagIndex(Integer.parseInt(transaction.gettag()))]
                    + XorIntKeyStringDecoder.decode(6, "('")
                    + getString(R.string.txt_title_tag_desc));
            tagHintText.setVisibility(View.GONE);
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
            openTagsDialog();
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
}
