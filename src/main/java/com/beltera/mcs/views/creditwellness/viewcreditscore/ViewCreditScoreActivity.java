/*
 * Shows a credit score screen. It takes a score status from the launching intent, or asks the
 * presenter to fetch one, and then either animates the score with its rating and refresh dates or
 * shows a warning group when there is no positive score. onCreate builds the presenter and binds
 * the views before refreshStatus picks a display, and the presenter later calls back through
 * showCreditScoreStatus, showLoading, hideLoading and onData. The status field is shared state
 * read by the click handlers, so the terms page and the quality dialog do nothing until a status
 * is present.
 */
package com.beltera.mcs.views.creditwellness.viewcreditscore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.beltera.mcs.R;
import com.beltera.mcs.R.ViewIds;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.TextSpanHelper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.CreditWellnessView;
import com.beltera.mcs.views.creditwellness.viewfaq.ViewFaqActivity;
import com.beltera.mcs.views.webview.DisplayWebPageActivity;
import com.beltera.mcs.widgets.creditscoreprogressbar.CreditScoreProgressIndicator;

import util.AgentHooks;

import java.util.Map;

public class ViewCreditScoreActivity extends BaseActivity implements CreditWellnessView, View.OnClickListener {

    private TextView lastUpdatedText;
    private TextView scoreRateText;
    private TextView nextUpdateText;
    private TextView faqView;
    private TextView termsView;
    private ImageButton statusInfoButton;
    private CreditScoreProgressIndicator scoreIndicator;
    private Group scoreGroup;
    private Group warningGroup;

    /**
     * Null until it is supplied by the intent extra or by showCreditScoreStatus; null selects the
     * no-score view and disables the terms link and the quality prompt.
     */
    private CreditScoreStatus status;
    /**
     * Created in initPresenter with this activity passed as both constructor arguments;
     * refreshStatus uses it to request a status.
     */
    private CreditWellnessPresenter presenter2;

    /**
     * Routes clicks from the three views through AgentHooks to this activity, where onClick tells
     * them apart by view id.
     */
    private void setClickListeners() {
        AgentHooks.setTracedClickListener(statusInfoButton, this);
        AgentHooks.setTracedClickListener(faqView, this);
        AgentHooks.setTracedClickListener(termsView, this);
    }

    /**
     * Reached both for a null status and for a non-positive score; showRefreshDates skips null, so
     * dates appear only when a status exists.
     */
    private void showNoScore() {
        scoreGroup.setVisibility(View.GONE);
        warningGroup.setVisibility(View.VISIBLE);
        showRefreshDates(status);
    }

    /**
     * Renders the known status first, so the warning shows while a fetch is pending; the fetch
     * runs only when no status came from the intent, and its result comes back through
     * showCreditScoreStatus.
     */
    private void refreshStatus() {
        updateScoreDisplay(status);
        if (status == null) presenter2.fetchCreditScoreStatus();
    }

    /**
     * Packs the status into the launch intent as a serializable extra; the catch path returns
     * null, so callers must allow for a null intent.
     */
    public static Intent createIntent(Context context, CreditScoreStatus status) {
        try {
            Intent intent = new Intent(context, ViewCreditScoreActivity.class);
            intent.putExtra(XorStringDecoder.decode("", 399), status);
            return intent;
        }
        catch (ViewCreditScoreActivity$ArrayOutOfBoundsException ignored){
            return null;
        }
    }

    /**
     * The first case-insensitive match among the five labels wins; a null or unmatched label
     * returns an empty string rather than null.
     */
    public static String getQualityText(Context context, String quality) {
        if (XorStringDecoder.decode("", 667).equalsIgnoreCase(quality)) return context.getString(R.string.app_view_credit_score_quality_poor_text);
        if (XorStringDecoder.decode("", 3).equalsIgnoreCase(quality)) return context.getString(R.string.app_view_credit_score_quality_fair_text);
        if (XorStringDecoder.decode("", 2475).equalsIgnoreCase(quality)) return context.getString(R.string.app_view_credit_score_quality_good_text);
        if (XorStringDecoder.decode("", 4).equalsIgnoreCase(quality)) return context.getString(R.string.app_view_credit_score_quality_very_good_text);
        if (XorStringDecoder.decode("", 5).equalsIgnoreCase(quality)) return context.getString(R.string.app_view_credit_score_quality_exceptional_text);
        else return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before refreshStatus, which may call it, and the views must be
        // bound before it, because the display methods write to those fields.
        initPresenter();
        bindViews();
        // With no extra, status stays null, which makes refreshStatus start a fetch.
        if (getIntent().hasExtra(XorStringDecoder.decode("", 44))) this.status = (CreditScoreStatus) getIntent().getSerializableExtra(XorStringDecoder.decode("", 6));
        refreshStatus();
    }

    /**
     * Called with each value the progress indicator reports, setting the visible number and a
     * spoken description built from the same score.
     */
    private void setScoreText(TextView scoreTextView, int score) {
        try {
            scoreTextView.setText(String.valueOf(score));
            scoreTextView.setContentDescription(String.format(getString(R.string.app_text_credit_score_ada_text), String.valueOf(score)));
        }
        catch (ViewCreditScoreActivity$ArrayOutOfBoundsException ignored){
        }
    }

    private void initPresenter () {
        try {
            presenter2 = new CreditWellnessPresenter(this,this);
        }
        catch (ViewCreditScoreActivity$ArrayOutOfBoundsException ignored){
        }
    }

    private void updateScoreDisplay(CreditScoreStatus status) {
        // A score of zero or below is treated like a missing status: a score of 0 shows the
        // warning group, while 720 shows the details.
        if(status == null || status.getScore() <= 0) {
            showNoScore();
        }
        else showScoreDetails(status);
    }

    private void bindViews() {
        // Kept local because only the indicator's change listener below writes to it, so the shown
        // number follows the indicator rather than being set directly.
        TextView scoreText = findViewById(ViewIds.textViewCreditScore);
        lastUpdatedText =  findViewById(ViewIds.textViewLastUpdateTime);
        scoreRateText =  findViewById(ViewIds.textViewScoreStatus);
        nextUpdateText =  findViewById(ViewIds.textViewNextUpdateDate);
        statusInfoButton =  findViewById(ViewIds.imageButtonStatusInfo);
        faqView = findViewById(ViewIds.viewFaq);
        termsView = findViewById(ViewIds.viewTerms);
        TextView disclaimerText = findViewById(ViewIds.textViewDisclaimer);
        scoreIndicator = findViewById(ViewIds.progressBar);
        scoreIndicator.setCreditScoreChangeListener(score -> setScoreText(scoreText, score));
        scoreGroup = findViewById(ViewIds.groupCreditScore);
        warningGroup = findViewById(ViewIds.groupCreditScoreWarning);
        setClickListeners();

        // The disclaimer is formatted with the app name, and the registered-mark text is passed
        // for superscript highlighting.
        TextSpanHelper.highlightSuperscript(disclaimerText, String.format(getString(R.string.app_view_credit_score_disclaimer_text), getString(R.string.app_appName_value)), getString(R.string.app_credit_scrore_fico_score_registered));
    }

    private void showScoreDetails(CreditScoreStatus status) {
        // These visibilities are the reverse of showNoScore, so exactly one of the two groups is
        // shown.
        scoreGroup.setVisibility(View.VISIBLE);
        warningGroup.setVisibility(View.GONE);
        // The indicator gets both the score and the change since the last refresh; the score text
        // then updates through its listener.
        scoreIndicator.animateScore(status.getScore(),status.getStatusSinceLastRefreshed());
        scoreRateText.setText(status.getScoreRate());
        showRefreshDates(status);
    }

    private void showQualityPrompt() {
        // The dialog opens only when a rating exists; its body comes from getQualityText and can
        // be empty for an unrecognised rating.
        if(status != null && status.getScoreRate() != null) {
            String qualityText = ViewCreditScoreActivity.getQualityText(this, status.getScoreRate());
            OnDotDialogUtils.showDialog(ViewCreditScoreActivity.this, String.format(getString(R.string.app_view_credit_score_quality_prompt_title_text), status.getScoreRate()), qualityText, getString(R.string.app_view_credit_score_quality_prompt_close_text));
        }
    }

    private void showRefreshDates(CreditScoreStatus status) {
        if(status != null) {
            // Only the last-updated line goes through superscript highlighting, while the
            // next-update line is plain formatted text.
            TextSpanHelper.highlightSuperscript(lastUpdatedText, String.format(getString(R.string.app_view_credit_score_last_updated_time_text), status.getLastRefreshedDate()), getString(R.string.app_credit_scrore_fico_score_registered));
            nextUpdateText.setText(String.format(getString(R.string.app_view_credit_score_next_update_time_text), status.getNextRefreshDate()));
        }
    }

    private void openFaq () {
        try {
            startActivity(new Intent(this, ViewFaqActivity.class));
        }
        catch (ViewCreditScoreActivity$ArrayOutOfBoundsException ignored){
        }
    }

    private void openTerms () {
        if(status != null && status.getTermsNConditionsUrl() != null) {
            StringBuilder urlBuilder = new StringBuilder();
            // The address is the result of getAppVersion() followed directly by the status's terms
            // URL, with no separator added.
            urlBuilder.append(getAppVersion()).append(status.getTermsNConditionsUrl());
            startActivity(DisplayWebPageActivity.newIntent(this, getString(R.string.app_terms_termsAndConditionTitle_text), urlBuilder.toString()));
        }
    }

    /**
     * Returns the text under one key when it is non-empty; otherwise it looks up a template by
     * code and fills it when a further key exists and the template contains a marker.
     */
    private String resolveMessage (Map<String, Object> data) {
        // A null map yields an empty string, which onData treats as nothing to show.
        if (data == null) return "";
        String message = "";
        try {
            if (data.containsKey(XorIntKeyStringDecoder.decode(465, "")) && data.get(XorIntKeyStringDecoder.decode(3, "")) != null && data.get(XorIntKeyStringDecoder.decode(149, "")).toString().length() > 0) message = data.get(XorIntKeyStringDecoder.decode(1815, "")).toString();
            else if (data.containsKey(XorIntKeyStringDecoder.decode(3, "")) && data.get(XorIntKeyStringDecoder.decode(72, "")) != null) {
                String templateCode = data.get(XorIntKeyStringDecoder.decode(697, "")).toString();
                message = AssetStrings.getInstance().getJoinedText(getApplicationContext(), templateCode, null);
                if (data.containsKey(XorIntKeyStringDecoder.decode(731, "")) && message.contains(XorIntKeyStringDecoder.decode(110, "")) )  message = AssetStrings.formatTemplate(message, data.get(XorIntKeyStringDecoder.decode(147, "")));
            }
        }
        catch (ClassCastException ignored){
        }
        // After a ClassCastException this still holds whatever was assigned before it, possibly
        // the unfilled template.
        return message;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {
        // Gets the inflater by its system service name and stops quietly if it is unavailable,
        // leaving no content view set.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", 6));
        if(inflater == null) return;
        // Inflated with a null parent and handed to setContentView2 rather than attached to a
        // container.
        View inflated = inflater.inflate(R.layout.activity_view_credit_score, null);
        setContentView2(inflated);

        setupTitleBarWithOptions(true, true, true, "");
        // The title goes through the same superscript highlighting as the disclaimer, then
        // receives focus and a focus event so screen readers start there.
        TextSpanHelper.highlightSuperscript(messageView, getString(R.string.app_credit_scrore_title_text), getString(R.string.app_credit_scrore_fico_score_registered));
        // Move accessibility focus to the title
        messageView.setFocusable(true);
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Passes a null listener for actionView.
        AgentHooks.setTracedClickListener(actionView, null);
    }


    @Override
    public void showLoading() {
        try {
            // Delegates to the base overload that takes a Context.
            showLoading(this);
        }
        catch (ViewCreditScoreActivity$ArrayOutOfBoundsException ignored){
        }
    }

    @Override
    public void showCreditScoreStatus(CreditScoreStatus status) {
        try {
            // Stored before rendering, so later clicks on the terms link and the status info
            // button use the fetched data.
            this.status = status;
            updateScoreDisplay(status);
        }
        catch (ViewCreditScoreActivity$ArrayOutOfBoundsException ignored){
        }
    }


    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onData(Map<String, Object> dataMap) {
        // A params value that is not a Map is treated as null, which makes the access code default
        // to -1 below.
        Object paramsValue = dataMap.get(XorStringDecoder.decode("", -74));
        @SuppressWarnings("unchecked") Map<String, Object> params = (paramsValue instanceof Map) ? (Map<String, Object>) paramsValue : null;

        String action = "";
        // The action stays an empty string when absent, which falls through to the message branch.
        if (dataMap.containsKey(XorStringDecoder.decode("", 1599)) && dataMap.get(XorStringDecoder.decode("", 6)) != null) action = dataMap.get(XorStringDecoder.decode("", 35)).toString();

        if (action.equalsIgnoreCase(XorStringDecoder.decode("", 6))) {
            // One action reloads configuration with false; two others are ignored entirely.
            loadConfig(false);
        }
        else if(!action.equalsIgnoreCase(XorStringDecoder.decode("", 735)) && !action.equalsIgnoreCase(XorStringDecoder.decode("", 1127))) {
            // A missing code gives -1; a non-numeric value would throw NumberFormatException,
            // which nothing here catches.
            int accessCode = (params != null && params.containsKey(XorStringDecoder.decode("", 45))) ? Integer.parseInt(params.get(XorStringDecoder.decode("", -12)).toString()) : -1;
            // A code of 0 shows nothing, while -1 or any other code shows the resolved message
            // when it is non-empty.
            if (accessCode != 0) {
                String message = resolveMessage(params);
                if(message.length() > 0) showMessage(message, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        if(v.getId() == ViewIds.viewFaq) openFaq();
        else if (v.getId() == ViewIds.viewTerms) openTerms();
        else if (v.getId() == ViewIds.imageButtonStatusInfo) showQualityPrompt();
    }
}
