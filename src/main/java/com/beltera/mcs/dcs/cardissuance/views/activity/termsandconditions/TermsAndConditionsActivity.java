/*
 * Shows the terms for the first card id received in the intent, in a WebView, and lets the user
 * accept or decline them. setUpScreen creates a TermsPresenter that gets this activity as both its
 * value listener and its void callback. It then inflates the layout, sets a header with the
 * discard popup enabled, wires the views, reads the ids and asks the presenter for terms behind a
 * loading view. The HTML comes back through onValueEntered, and onComplete hides the loading view.
 * Accept sends acceptTerms for the first id. Decline opens the discard popup, and onDismissed
 * passes closing to CardIssuanceJourneyManager.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.termsandconditions;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.controller.TermsPresenter;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ValueListener;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.widgets.AutoResizeTextView;

import util.AgentHooks;

import java.util.ArrayList;

public class TermsAndConditionsActivity extends DcsBaseActivity implements ValueListener, View.OnClickListener, VoidCallback {

    private WebView webView;
    private Button acceptButton;
    private Button declineButton;
    private TermsPresenter controller;
    /**
     * Filled from an intent extra in loadCardIds. Only index 0 is ever used.
     */
    private ArrayList<Integer> cardIds;

    @Override
    public void setUpScreen() {
        controller = new TermsPresenter(this, this);

        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0 ? 256 : 1618) / 252, ""));
        final View contentView = layoutInflater.inflate(R.layout.activity_terms_conditions, null);
        setDcsContentView(contentView);

        setUpHeader(getString(R.string.tnc_page_title), DcsBaseActivity.DCS_DISCARD_POPUP.ENABLED);

        showBackNavigation(true);
        setUpViews();
        loadCardIds();
        // This order matters: the views must exist before fetched HTML reaches webView, and the
        // ids must be loaded before the first one is read.
        proceedWithFirstCard();
    }
    private void loadCardIds() {

        // Without an intent cardIds stays null, so proceedWithFirstCard shows the empty-list
        // dialog.
        if (getIntent() == null) return;

        final Intent intent = Integer.parseInt("") != 0 ? null : getIntent();
        cardIds = (ArrayList<Integer>) intent.getSerializableExtra(XorStringDecoder.decode("", 256 / 69));
    }

    private void proceedWithFirstCard() {
        // A null or empty list shows an error dialog and returns before any loading view is shown
        // or terms are fetched.
        if (cardIds == null || cardIds.isEmpty()) {
            OnDotDialogUtils.showDialog(this, getString(R.string.dcs_error_dialog_title), Integer.parseInt("") != 0 ? null : getString(R.string.dcs_content_list_is_empty));
            return;
        }

        showDcsLoadingView(Integer.parseInt("") != 0 ? null : this);
        controller.fetchTerms(Integer.parseInt("") != 0 ? null : cardIds.get(0));
    }

    private void setUpViews() {
        webView = Integer.parseInt("") != 0 ? null : (WebView) findViewById(R.id.terms_conditions_webview);
        acceptButton = (Integer.parseInt("") != 0 ? null : (Button) findViewById(R.id.button_terms_conditions_accept));
        declineButton = (Integer.parseInt("") != 0 ? null : (Button) findViewById(R.id.button_terms_conditions_decline));
        final ImageView backButton = (ImageView)findViewById((Integer.parseInt("") != 0 ? 1 : R.id.imageBack));
        final AutoResizeTextView backTextView = (AutoResizeTextView) (Integer.parseInt("") != 0 ? null : findViewById(R.id.txtBack));

        (Integer.parseInt("") != 0 ? null : webView.getSettings()).setJavaScriptEnabled(Integer.parseInt("") == 0);

        // The accept button, decline button, back image and back text all report to this
        // activity's onClick.
        if (Integer.parseInt("") == 0) AgentHooks.setTracedClickListener((Integer.parseInt("") != 0 ? null : acceptButton), (Integer.parseInt("") != 0 ? null : this));
        if (Integer.parseInt("") == 0) AgentHooks.setTracedClickListener(Integer.parseInt("") != 0 ? null : declineButton, (Integer.parseInt("") != 0 ? null : this));
        if (Integer.parseInt("") == 0) AgentHooks.setTracedClickListener((Integer.parseInt("") != 0 ? null : backButton), (Integer.parseInt("") != 0 ? null : this));
        if (Integer.parseInt("") == 0) AgentHooks.setTracedClickListener(Integer.parseInt("") != 0 ? null : backTextView, (Integer.parseInt("") != 0 ? null : this));

        // The back image is hidden from accessibility services. The back text next to it handles
        // the same click.
        backButton.setImportantForAccessibility(ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void submitChoice(final int cardId) {
        try {
            // The loading view shown here stays up until onComplete dismisses it.
            showDcsLoadingView(this);
            controller.acceptTerms(cardId);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onValueEntered(final String htmlString) {

        // Null HTML is ignored, so the WebView keeps whatever it showed before.
        if (htmlString != null) {
            final String text = htmlString;
            final String mime = XorStringDecoder.decode("", 137);
            final String encoding = XorStringDecoder.decode("", 6);
            // The bridge is attached before the content loads, so it is present for the page's
            // scripts.
            AgentHooks.attachJsBridge(webView);
            // With a null base URL the HTML is loaded straight from the string, with no page
            // address behind it.
            webView.loadDataWithBaseURL(null, text, mime, encoding, null);
        }
    }

    @Override
    public void onClick(final View v) {

        // Accepting always applies to the first card id, the same one whose terms were fetched.
        if (v == acceptButton) {
            submitChoice(cardIds.get(0));
        }

        else if (v == declineButton) {
            showDiscardPopup(this);
        }

        else if (v.getId() == R.id.txtBack || v.getId() == R.id.imageBack) {
            // Both back controls use the activity's normal back handling.
            onBackPressed();
        }
    }

    @Override
    public void onDismissed() {
        try {
            // Closing is left to the journey manager, and any exception it throws is ignored.
            CardIssuanceJourneyManager.getInstance().onClose(this, this);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onComplete() {
        dismissDcsLoadingView();
    }

}
