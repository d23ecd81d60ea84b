package com.beltera.mcs.dcs.cardissuance.views.activity.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyNavigator;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ExitActionListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.views.BaseActivity;

/**
 * The frame of every card-issuance screen: a header with the title, a back and a close button
 * and a progress bar, above the screen's own content. Closing asks whether to leave the
 * application, with the dialog that the screen's DCS_DISCARD_POPUP names.
 */
public abstract class DcsBaseActivity extends BaseActivity implements ExitActionListener {

    /** Which dialog closing the screen shows. */
    public enum DCS_DISCARD_POPUP {
        ENABLED,
        SHOW,
        INSTANT_ISSUANCE,
        SIGNATURE_REQUEST
    }

    private DCS_DISCARD_POPUP discardPopup = DCS_DISCARD_POPUP.SHOW;

    /** Builds the screen: its content, header and presenter. */
    public abstract void setUpScreen();

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        setContentView2(getLayoutInflater().inflate(R.layout.activity_dcs_base, null));
        findViewById(R.id.dcs_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.dcs_close).setOnClickListener(v -> showDiscardPopup(this));
        setUpScreen();
    }

    public void setDcsContentView(View view) {
        FrameLayout container = findViewById(R.id.dcs_content);
        container.removeAllViews();
        container.addView(view);
    }

    public void setUpHeader(String title, DCS_DISCARD_POPUP popup) {
        ((TextView) findViewById(R.id.dcs_title)).setText(title);
        discardPopup = popup;
        showCloseButton(true);
    }

    public void showBackNavigation(boolean show) {
        findViewById(R.id.dcs_back).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCloseButton(boolean show) {
        findViewById(R.id.dcs_close).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        findViewById(R.id.dcs_progress).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Asks whether to leave the application, in the words of the screen's popup kind. */
    public void showDiscardPopup(Activity activity) {
        if (discardPopup == DCS_DISCARD_POPUP.INSTANT_ISSUANCE) {
            DcsDialogUtils.showExitCardSetupDialog(activity, this);
        } else if (discardPopup == DCS_DISCARD_POPUP.SIGNATURE_REQUEST) {
            DcsDialogUtils.showDeclineESignatureDialog(activity, this);
        } else {
            DcsDialogUtils.showDiscardApplicationDialog(activity, this);
        }
    }

    /** The journey manager is done with this step: the screen closes. */
    public void finishJourney() {
        dismissDcsLoadingView();
        JourneyNavigator.finishUnlessResumable(this);
    }

    /** A colour of the theme, by its attribute. */
    public int getAttrColor(int attr) {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public void onStart(Activity currentActivity) {
        showDcsLoadingView(currentActivity);
    }

    public void hideLoading() {
        dismissDcsLoadingView();
    }

    public void showMessage(String message) {
        DcsDialogUtils.showInfoDialog(this, message);
    }

    public void showError(Activity currentActivity, ErrorType errorType, String errorMessage, boolean showCancel) {
        DcsDialogUtils.showInfoDialog(currentActivity, errorMessage);
    }

    @Override
    public void onConfirm() {
        JourneyNavigator.exitJourney(this);
    }

    @Override
    public void onSave() {
        JourneyNavigator.exitJourney(this);
    }

    @Override
    public void onCancel() {
    }
}
