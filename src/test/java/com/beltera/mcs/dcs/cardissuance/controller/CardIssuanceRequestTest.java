/*
 * Exercises the card-issuance presenters, interactors and DcsApiClient against the CardApiStandIn
 * rule, and in one test against a free local port with no server. Small listener classes record
 * the last callback values in plain fields. Each test starts an asynchronous request, waits with
 * CardApiStandIn.await until a success or error field is set, and then asserts on what arrived.
 * The form tests load pages with setProcessType before submitting, the dashboard test needs the
 * reference from fetchAppReferenceId before asking for pending applications, and the verification
 * test reads the rule's code only after a channel update.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.cardissuance.data.interactor.InstantIssuanceInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interactor.PendingApplicationsInteractor;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardDetails;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;
import com.beltera.mcs.dcs.cardissuance.data.interactor.TenureChannelInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interactor.UserVerificationInteractor;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ActionListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DynamicFormListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.TenureListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ValueListener;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantCardInfoListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.SignatureListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The card-issuance requests of the journey's screens and of the home dashboard, through the card-issuance client to the card API stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class CardIssuanceRequestTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();
    private Activity activity;

    /**
     * Takes the rule's activity before each test, so every request goes to the same CardApiStandIn
     * unless a test builds its own activity.
     */
    @Before
    public void pointAtStandIn() {
        activity = standIn.activity();
    }

    /** What a screen of the journey is told. */
    static class Screen implements DynamicFormListener, InstantCardInfoListener, ActionListener, TenureListener {
        /**
         * Each field holds the last value of its callback and stays null until that callback
         * fires; the tests' await conditions poll these fields.
         */
        DynamicFormResponse.Content[] pages;
        BaseDcsResponse submitted;
        InstantCardInfoResponse.ResponseDataList card;
        String message;
        ErrorType error;

        /**
         * Each callback only stores its argument. The callbacks with empty bodies exist because
         * the four listener interfaces require them.
         */
        public void onContentLoaded(DynamicFormResponse.Content[] frameContent) { pages = frameContent; }
        public void onFormSubmitResult(BaseDcsResponse response) { submitted = response; }
        public void onInstantCardInfoLoaded(InstantCardInfoResponse.ResponseDataList info) { card = info; }
        public void onEligibilityChanged(boolean eligible) { }
        public void onInstantCardError(ErrorType errorType, String errorMessage) { error = errorType; }
        public void onStart(Activity currentActivity) { }
        public void showError(Activity currentActivity, ErrorType errorType, String errorMessage, boolean showCancel) { error = errorType; }
        public void showMessage(String text) { message = text; }
        public void hideLoading() { }
        /**
         * code is an Integer so that null means no error code has arrived yet; onErrorCode sets it
         * together with message.
         */
        Integer code;
        public void onErrorCode(int errorCode, String text) { code = errorCode; message = text; }
        public void onRetryRequested() { }
        public void onDismissRequested() { }
        public void onTenureChannelsLoaded(List<TenureChannel> channels) { }
        public void onNoTenureChannels() { }
    }

    /** What the signature screen is told; loading is shown from onStart until hideLoading. */
    static class Signing implements SignatureListener {
        /**
         * Starts false, so a false reading after a request holds either when onStart never ran or
         * when hideLoading ran after it.
         */
        boolean loading;
        ErrorType error;

        public void onStart(Activity currentActivity) { loading = true; }
        public void hideLoading() { loading = false; }
        public void showError(Activity currentActivity, ErrorType errorType, String errorMessage, boolean showCancel) { error = errorType; }
        public void showMessage(String text) { }
        public void onSignatureUploaded(String signatureUploaded) { }
        public void onSignatureCleared() { }
        public void onSignaturesSubmitted(String result, String declaration, ArrayList<SignatureItem> items) { }
    }

    /** What the terms screen is told; the screen shows loading before it asks. */
    static class Terms implements ValueListener {
        /**
         * Starts true because this screen's onStart does nothing; only hideLoading can clear it,
         * so a false reading proves hideLoading ran.
         */
        boolean loading = true;
        ErrorType error;

        public void onStart(Activity currentActivity) { }
        public void hideLoading() { loading = false; }
        public void showError(Activity currentActivity, ErrorType errorType, String errorMessage, boolean showCancel) { error = errorType; }
        public void showMessage(String text) { }
        public void onValueEntered(String value) { }
        public void onDismissed() { }
    }

    /** With no server to answer, the signature screen's loading and its submission, and the terms' fetch, end in an error that hides the loading. */
    @Test
    public void aFailedSignatureOrTermsRequestHidesTheLoading() throws Exception {
        // freePort is expected to give a port with nothing listening, so each request through this
        // activity fails to connect and reaches the error callbacks.
        Activity offline = CardApiStandIn.activity("http://127.0.0.1:" + CardApiStandIn.freePort() + "/mcs");
        Signing screen = new Signing();
        // The same presenter serves both the failed load and the submission that follows.
        SignaturePresenter presenter = new SignaturePresenter(offline, screen);
        presenter.loadSignatures(1);
        CardApiStandIn.await(() -> screen.error != null);
        assertNotNull(screen.error);
        assertFalse(screen.loading);

        // The error is cleared so the next wait reacts only to the submission's failure, not to
        // the earlier load's.
        screen.error = null;
        presenter.submitSignature(Collections.singletonList(1), "DRAWN", "Jane Doe", new byte[] {1, 2, 3});
        CardApiStandIn.await(() -> screen.error != null);
        assertNotNull(screen.error);
        assertFalse(screen.loading);

        Terms terms = new Terms();
        new TermsPresenter(offline, terms).fetchTerms(1);
        CardApiStandIn.await(() -> terms.error != null);
        assertNotNull(terms.error);
        assertFalse(terms.loading);
    }

    /** What the home dashboard is told about a card application left open. */
    static class Dashboard implements PendingApplicationsListener, ResponseCallback<AppReferenceIdResponse> {
        /**
         * started and error record the two outcomes of fetchAppReferenceId. Both
         * PendingApplicationsListener callbacks set told, so the wait ends on either one.
         */
        AppReferenceIdResponse started;
        CheckPendingApplicationsResponse.PendingApplicationInfo pending;
        boolean told;
        ErrorType error;

        public void onResponse(AppReferenceIdResponse response) { started = response; }
        public void onError(ErrorType errorType, String message) { error = errorType; }
        public void onPendingApplicationSelected(CheckPendingApplicationsResponse.PendingApplicationInfo info) { pending = info; told = true; }
        public void onRefresh() { told = true; }
    }

    @Test
    public void aStartedApplicationIsPendingOnTheDashboard() throws Exception {
        Dashboard dashboard = new Dashboard();
        // Starting an application first gives the server a reference id that the
        // pending-applications lookup is expected to return.
        DcsApiClient.getInstance(activity).fetchAppReferenceId(new HashMap<>(), dashboard);
        CardApiStandIn.await(() -> dashboard.started != null || dashboard.error != null);
        // If the wait ended on error, started is still null and this line throws, which fails the
        // test.
        String reference = dashboard.started.getResponseDataList().get(0).getApplicationReferenceId();
        // An empty string is passed as the interactor's second argument. The presenter wraps the
        // dashboard, so both listener callbacks reach it.
        new PendingApplicationsInteractor().fetchPendingApplications(activity, "", new PendingApplicationsPresenter(activity, dashboard));
        CardApiStandIn.await(() -> dashboard.told);
        assertTrue(dashboard.pending.hasPendingApplication());
        assertEquals(reference, dashboard.pending.getApplicationReferenceId());
        // Same instance: the presenter is expected to store the pending application in the
        // DcsManager singleton as well as telling the dashboard.
        assertSame(dashboard.pending, DcsManager.getInstance().getPendingApplication());
    }

    /**
     * setProcessType starts the form load. The helper waits until either pages or an error arrive,
     * so callers must check which one came.
     */
    private static void loadForm(FormController form, Screen screen) throws InterruptedException {
        form.setProcessType("1");
        CardApiStandIn.await(() -> screen.pages != null || screen.error != null);
    }

    /**
     * Fills each input field of the page in order from values, gives an empty string to any field
     * beyond those supplied, and keys the result by field id. For example, a three-field page with
     * values "Jane" and "Doe" gets Jane, Doe and an empty third field. setMetaValue changes the
     * page's own field objects.
     */
    private static Map<Integer, DynamicFormResponse.InputField> fields(DynamicFormResponse.Content page, String... values) {
        Map<Integer, DynamicFormResponse.InputField> fields = new HashMap<>();
        for (int i = 0; i < page.getInputFields().length; i++) {
            DynamicFormResponse.InputField field = page.getInputFields()[i];
            field.setMetaValue(i < values.length ? values[i] : "");
            fields.put(field.getId(), field);
        }
        return fields;
    }

    @Test
    public void aFilledFormIsLoadedAndSubmitted() throws Exception {
        Screen screen = new Screen();
        FormController form = new FormController(activity, screen);
        loadForm(form, screen);
        assertEquals("About you", screen.pages[0].getPageTitle());
        // The first page is expected to carry three fields, which is why two values leave one
        // field blank in the submission below.
        assertEquals(3, screen.pages[0].getInputFields().length);

        // The two further maps are passed empty. Success is expected as response code 0 with no
        // message shown.
        form.submit(fields(screen.pages[0], "Jane", "Doe"), new HashMap<>(), new HashMap<>());
        CardApiStandIn.await(() -> screen.submitted != null || screen.message != null);
        assertEquals(0, screen.submitted.getResponseStatus().getResponseCode());
        assertNull(screen.message);
    }

    @Test
    public void aFormLackingAMandatoryValueShowsTheServersMessage() throws Exception {
        Screen screen = new Screen();
        FormController form = new FormController(activity, screen);
        loadForm(form, screen);

        // Only the first field gets a value, so the second and third go as empty strings. The
        // server is expected to answer with a message instead of a submit result.
        form.submit(fields(screen.pages[0], "Jane"), new HashMap<>(), new HashMap<>());
        CardApiStandIn.await(() -> screen.submitted != null || screen.message != null);
        assertNull(screen.submitted);
        assertEquals("Last name is required", screen.message);
    }

    @Test
    public void anIssuedCardReachesTheScreen() throws Exception {
        Screen screen = new Screen();
        // The presenter is built around the screen and handed to the interactor as its callback,
        // so either the card info or the error ends in the screen's fields.
        InstantIssuancePresenter presenter = new InstantIssuancePresenter(activity, screen);
        new InstantIssuanceInteractor().requestCardInfo(activity, new HashMap<>(), presenter);
        CardApiStandIn.await(() -> screen.card != null || screen.error != null);
        InstantCardDetails card = screen.card.getCardDetails().get(0);
        assertEquals("DEBIT", card.getCardType());
        // The card number is expected to be masked as twelve asterisks followed by four digits,
        // for example ************1234.
        assertTrue(card.getCrdNo().matches("\\*{12}\\d{4}"));
        assertEquals("Doe", screen.card.getUserDetails().getLastName());
    }

    /**
     * The verification of the user (VerificationChannelSelectionActivity, then VerificationTokenActivity): a code goes
     * by the chosen channel; another code is refused on the screen and the code sent is taken. The presenter's
     * parameters start with a hidden key, so each request holds the value put last under the blank key.
     */
    @Test
    public void onlyTheCodeSentByTheChosenChannelVerifies() throws Exception {
        Screen screen = new Screen();
        // The screen is passed twice, filling both listener roles the presenter takes.
        CardIssuancePresenter presenter = new CardIssuancePresenter(activity, screen, screen);
        // The rule's code is read only after the channel update has been sent.
        new TenureChannelInteractor().updateChannel(activity, Collections.singletonMap("", "1"), presenter);
        String code = standIn.code();

        // Builds a wrong code by raising only the first digit by one and wrapping 9 to 0: 4812
        // gives 5812, and 9123 gives 0123. The rest is kept, so the refusal comes from that single
        // digit.
        String other = (code.charAt(0) == '9' ? "0" : String.valueOf(code.charAt(0) - '0' + 1)) + code.substring(1);
        new UserVerificationInteractor().verifyUser(activity, Collections.singletonMap("", other), presenter);
        // The refusal arrives through onErrorCode, expected here with code 1 and the server's
        // message.
        CardApiStandIn.await(() -> screen.code != null);
        assertEquals(Integer.valueOf(1), screen.code);
        assertEquals("The code is not valid", screen.message);

        // Reset so the next wait ends only on the answer to the correct code, which is expected to
        // report code 0.
        screen.code = null;
        new UserVerificationInteractor().verifyUser(activity, Collections.singletonMap("", code), presenter);
        CardApiStandIn.await(() -> screen.code != null);
        assertEquals(Integer.valueOf(0), screen.code);
    }
}
