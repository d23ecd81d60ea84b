/*
 * Shows the closing screen of the card-issuance journey. setUpScreen inflates the layout, binds
 * the views, reads a list of card ids from the intent and asks ClosingPagePresenter to load the
 * closing page for the first id. The presenter answers through onClosingPageLoaded, which fills
 * the title bar and two text views and falls back to local string resources or asset strings for
 * blank fields. The home button and the back key both hand control to
 * CardIssuanceJourneyManager.onClose, and the VoidCallback onComplete then finishes the journey.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.completion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.dcs.cardissuance.controller.ClosingPagePresenter;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ClosingPageListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.utils.OnDotDialogUtils;

import util.AgentHooks;

import java.util.List;
import java.util.Map;

public class JourneyCompletionActivity
        extends DcsBaseActivity implements ClosingPageListener, VoidCallback {

    /**
     * Created in setUpScreen before startIssuanceFlow uses it.
     */
    private ClosingPagePresenter controller;
    /**
     * Null when the intent carries no such extra; startIssuanceFlow treats null and empty alike.
     */
    private List<Integer> cardIds;
    /**
     * Both text views are looked up in bindViews and written only in onClosingPageLoaded, so they
     * must be bound before a page loads.
     */
    private TextView pageTitleView;
    private TextView addlInfoView;

    private void readIntentExtras() {
        if (getIntent() != null) {
            // Unchecked cast of a Serializable extra; a value of another type would fail here with
            // a ClassCastException.
            cardIds = (List<Integer>) getIntent().getSerializableExtra(XorIntKeyStringDecoder.decode(26 - (-38), ""));
        }
    }

    private String buildCompletionMessage() {
        String url = "";
        // The app's default group id resource selects which asset subgroup is read.
        url = getApplicationContext().getString(R.string.app_default_group_id);

        AssetStrings stringAssets = AssetStrings.getInstance();

        final Map<String, Object> map =
                stringAssets.getSubGroup(
                        this.getApplicationContext(),
                        XorStringDecoder.decode("", 17 * 15),
                        XorStringDecoder.decode("", -8 - 11),
                        url);

        if (map.get(XorStringDecoder.decode("", 136)) != null) {
            Object value = map.get(XorStringDecoder.decode("", -19));

            String format = this.getString(R.string.dcs_card_issued_success_message);

            StringBuilder builder = new StringBuilder();
            // The leading space keeps the inserted value apart from the preceding text; a value
            // "X" fills the format placeholder as " X".
            builder.append(" ");
            builder.append(value);

            return String.format(format, builder.toString());
        } else {
            // When the entry is absent, the placeholder is filled with an empty string so the
            // message still formats.
            return String.format(this.getString(R.string.dcs_card_issued_success_message), "");
        }
    }

    private void bindViews() {
        pageTitleView = (TextView) findViewById(R.id.completion_message_title);
        addlInfoView = (TextView) findViewById(R.id.completion_message_addl_info);

        Button btnHome = (Button) findViewById(R.id.back_to_home_btn);
        // The click is registered through AgentHooks; the lambda just forwards to
        // onHomeButtonClick.
        AgentHooks.setTracedClickListener(btnHome, (View v) -> onHomeButtonClick(v));
    }

    private void onHomeButtonClick(View v) {
        issueCards();
    }

    private void issueCards() {
        try {
            // The loading view stays up until the journey manager reports back; any exception from
            // onClose is swallowed.
            showDcsLoadingView(this);
            CardIssuanceJourneyManager.getInstance().onClose(this, this);
        } catch (Exception e) {
            // Exception ignored
        }
    }

    private void startIssuanceFlow() {
        // With no card ids, an error dialog is shown and no page is requested, so no loading view
        // appears.
        if (cardIds == null || cardIds.isEmpty()) {
            OnDotDialogUtils.showDialog(
                    (Context) this,
                    this.getString(R.string.dcs_error_dialog_title),
                    this.getString(R.string.dcs_content_list_is_empty));
            return;
        }

        this.showDcsLoadingView(this);
        // Only the first card id is sent to the presenter, whose reply arrives in
        // onClosingPageLoaded.
        this.controller.loadClosingPage(cardIds.get(0));
    }
    public void onIssuanceStarted() {
        // do nothing
    }

    /**
     * The title bar starts with an empty title and no back navigation; the real title is set once
     * the closing page arrives.
     */
    @Override
    public void setUpScreen() {
        controller = new ClosingPagePresenter(this, this);
        LayoutInflater inflater =
                (LayoutInflater)
                        this.getSystemService(XorStringDecoder.decode("", 5));

        View view = inflater.inflate(R.layout.activity_journey_completion, null);
        setDcsContentView(view);

        setupTitleBarWithAction(true, false, "", null, null);

        showBackNavigation(false);

        // Views are bound before the load starts because the load callback writes into
        // pageTitleView and addlInfoView.
        this.bindViews();
        this.readIntentExtras();
        this.startIssuanceFlow();
    }

    /**
     * Hides the loading view, takes the first content entry when the response has one, and fills
     * each field from the response or from a local fallback when that field is blank.
     */
    @Override
    public void onClosingPageLoaded(ClosingPageResponse loadResponseData) {
        dismissDcsLoadingView();
        Integer.parseInt("");

        String dcsTitile = null;
        String dcsSubTitile = null;
        String pageTitle = null;

        if (loadResponseData != null
                && loadResponseData.getResponseDataList() != null
                && !loadResponseData.getResponseDataList().isEmpty()) {
            List<ClosingPageResponse.Content> responseList =
                    loadResponseData.getResponseDataList();

            // Only the first page is shown
            ClosingPageResponse.Content data =
                    responseList.get(0);
            pageTitle = data.getPageTitle();
            dcsTitile = data.getHeaderTitle();
            dcsSubTitile = data.getBodyText();
        }

        // A missing response, an empty list or a blank page title all fall back to the bundled
        // completion title.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = this.getString(R.string.dcs_application_complete_title);
        }

        setupTitleBarWithAction(true, false, pageTitle, null, null);

        if (TextUtils.isEmpty(dcsTitile)) {
            pageTitleView.setText(R.string.dcs_all_set_text);
        } else {
            pageTitleView.setText(dcsTitile);
        }

        if (TextUtils.isEmpty(dcsSubTitile)) {
            // A blank body text is replaced by the message built from asset strings in
            // buildCompletionMessage.
            addlInfoView.setText(buildCompletionMessage());
        } else {
            addlInfoView.setText(dcsSubTitile);
        }
    }

    /**
     * Back does not simply close the screen; it runs the same close path as the home button.
     */
    @Override
    public void onBackPressed() {
        issueCards();
    }

    /**
     * Called when the journey manager finishes closing; ends the journey from the base activity.
     */
    @Override
    public void onComplete() {
        finishJourney();
    }
}
