package com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.dualcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import util.AgentHooks;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.InstantIssuancePresenter;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantCardInfoListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.dcs.cardissuance.views.utils.BankLogoLoader;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.views.BaseActivity;

public class UserAcceptanceDualCardActivity extends DcsBaseActivity implements InstantCardInfoListener, View.OnClickListener, VoidCallback {
    private InstantIssuancePresenter issuanceController;
    private String intentExtraValue;
    private TextView creditLimitView, aprView;
    private ScrollView descriptionScrollView;
    private LinearLayout acceptLayout;
    private ProductDetailsResponse.ResponseDataList productDetails;

    private void loadIntentData() {
        if (Integer.parseInt("0") == 0) {
            Intent intent = getIntent();
            String str = ")8.8;1_ukwh`";
            if (Integer.parseInt("0") != 0) {
                str = null;
            } else {
                str = XorStringDecoder.decode(str, 122);
            }
            this.intentExtraValue = intent.getStringExtra(str);
        }
        this.productDetails = DcsManager.getInstance().getProductDetailsData();
    }

    private void populateProductDetails(ProductDetailsResponse.ResponseDataList responseData) {
        if (responseData != null) {
            if (responseData.getProductDetails() != null) {
                TextView textView = this.creditLimitView;
                String str;
                if (Integer.parseInt("0") != 0) {
                    str = null;
                } else {
                    str = responseData.getProductDetails().getCreditLimit();
                }
                textView.setText(str);
                this.aprView.setText(Integer.parseInt("0") != 0 ? null : responseData.getProductDetails().getApr());
                this.descriptionScrollView.setVisibility(View.VISIBLE);
                this.acceptLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    public void onIssuanceDismissed() {
    }

    @Override
    public void setUpScreen() {
        this.issuanceController = new InstantIssuancePresenter(this, this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("84/8--\u000522;2>tdp", 116));
        View contentView = layoutInflater.inflate(R.layout.activity_issuance_dual_card, null);
        loadIntentData();
        setDcsContentView(contentView);
        setUpHeader(this.intentExtraValue, DCS_DISCARD_POPUP.SHOW);
        setProgressVisible(true);
        Button acceptButton = (Button) findViewById(R.id.buttonAccept);
        Button declineButton = (Button) findViewById(R.id.buttonDecline);
        TextView learnMoreView = (TextView) findViewById(R.id.learn_more);
        this.creditLimitView = (TextView) findViewById(R.id.credit);
        this.aprView = (TextView) findViewById(R.id.apr);
        this.descriptionScrollView = (ScrollView) findViewById(R.id.inssuance_description_view);
        ImageView digitalLogoView = (ImageView) findViewById(R.id.card_issuer_logo_digital);
        ImageView physicalLogoView = (ImageView) findViewById(R.id.card_issuer_logo_physical);
        this.acceptLayout = (LinearLayout) findViewById(R.id.layout_accept);
        BankLogoLoader.loadBankLogo(this, digitalLogoView);
        BankLogoLoader.loadBankLogo(this, physicalLogoView);
        AgentHooks.setTracedClickListener(acceptButton, this);
        AgentHooks.setTracedClickListener(declineButton, this);
        AgentHooks.setTracedClickListener(learnMoreView, this);
    }

    public void showDeclineDialog() {
        showAlertDialog(new DialogCallback() {
            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onNegativeClick() {
                BaseActivity baseActivity = UserAcceptanceDualCardActivity.this;
                if (Integer.parseInt("0") == 0) {
                    baseActivity.showDcsLoadingView(UserAcceptanceDualCardActivity.this);
                }
                UserAcceptanceDualCardActivity.this.issuanceController.requestCardInfo(false);
            }

            @Override
            public void onDismiss() {
            }
        }, getString(R.string.dcs_instant_issuance_decline_popup_title), getString(R.string.dcs_instant_issuance_decline_dual_card_popup_msg), null, getString(R.string.dcs_decline_text), getString(R.string.app_global_cancel_text));
    }

    @Override
    public void onInstantCardError(ErrorType errorType, String errorMessage) {
    }

    @Override
    public void onInstantCardInfoLoaded(InstantCardInfoResponse.ResponseDataList responseData) {
        boolean dismissLoading = true;
        if (responseData.getStateStatus() != null) {
            if (responseData.getStateStatus().equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("0") != 0 ? 1 : 6, "BBF@OO"))) {
                finish();
            } else {
                dismissLoading = false;
                if (Integer.parseInt("0") == 0) {
                    showDcsLoadingView(this);
                }
                CardIssuanceJourneyManager.getInstance().onClose(this, this);
            }
        }
        if (dismissLoading) {
            dismissDcsLoadingView();
        }
    }

    @Override
    public void onEligibilityChanged(boolean isEligible) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonAccept) {
            showDcsLoadingView(this);
            this.issuanceController.requestCardInfo(true);
        } else {
            boolean equals;
            String str = "2";
            if (Integer.parseInt("0") != 0) {
                equals = false;
            } else {
                equals = v.getId() == R.id.buttonDecline;
                str = "0";
            }
            if (Integer.parseInt(str) != 0) {
                equals = false;
            } else {
                if (equals) {
                    showDeclineDialog();
                    return;
                }
                equals = v.getId() == R.id.learn_more;
            }
            if (equals) {
                DcsDialogUtils.showInstantIssuanceInfo(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateProductDetails(this.productDetails);
    }

    @Override
    public void onComplete() {
        finishJourney();
    }
}
