package com.beltera.mcs.dcs.cardissuance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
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
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DynamicFormListener;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantCardInfoListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PendingApplicationsListener;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The card-issuance requests of the journey's screens and of the home dashboard, through the card-issuance client to the card API stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class CardIssuanceRequestTest {

    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();
    private Activity activity;

    @Before
    public void pointAtStandIn() {
        activity = standIn.activity();
    }

    /** What a screen of the journey is told. */
    static class Screen implements DynamicFormListener, InstantCardInfoListener {
        DynamicFormResponse.Content[] pages;
        BaseDcsResponse submitted;
        InstantCardInfoResponse.ResponseDataList card;
        String message;
        ErrorType error;

        public void onContentLoaded(DynamicFormResponse.Content[] frameContent) { pages = frameContent; }
        public void onFormSubmitResult(BaseDcsResponse response) { submitted = response; }
        public void onInstantCardInfoLoaded(InstantCardInfoResponse.ResponseDataList info) { card = info; }
        public void onEligibilityChanged(boolean eligible) { }
        public void onInstantCardError(ErrorType errorType, String errorMessage) { error = errorType; }
        public void onStart(Activity currentActivity) { }
        public void showError(Activity currentActivity, ErrorType errorType, String errorMessage, boolean showCancel) { error = errorType; }
        public void showMessage(String text) { message = text; }
        public void hideLoading() { }
    }

    /** What the home dashboard is told about a card application left open. */
    static class Dashboard implements PendingApplicationsListener, ResponseCallback<AppReferenceIdResponse> {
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
        // The dashboard asks through the manager, whose request signature has hidden parts: the job stops there.
        assertThrows(NumberFormatException.class, () -> DcsManager.getInstance().fetchPendingApplications(activity, dashboard));

        // An application is begun (the journey's own request stops earlier, at a hidden setting name)
        DcsApiClient.getInstance(activity).fetchAppReferenceId(new HashMap<>(), dashboard);
        CardApiStandIn.await(() -> dashboard.started != null || dashboard.error != null);
        String reference = dashboard.started.getResponseDataList().get(0).getApplicationReferenceId();
        new PendingApplicationsInteractor().fetchPendingApplications(activity, "", new PendingApplicationsPresenter(activity, dashboard));
        CardApiStandIn.await(() -> dashboard.told);
        assertTrue(dashboard.pending.hasPendingApplication());
        assertEquals(reference, dashboard.pending.getApplicationReferenceId());
        assertSame(dashboard.pending, DcsManager.getInstance().getPendingApplication());
    }

    private static void loadForm(FormController form, Screen screen) throws InterruptedException {
        form.setProcessType("1");
        CardApiStandIn.await(() -> screen.pages != null || screen.error != null);
    }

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
        assertEquals(3, screen.pages[0].getInputFields().length);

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

        form.submit(fields(screen.pages[0], "Jane"), new HashMap<>(), new HashMap<>());
        CardApiStandIn.await(() -> screen.submitted != null || screen.message != null);
        assertNull(screen.submitted);
        assertEquals("Last name is required", screen.message);
    }

    @Test
    public void anIssuedCardReachesTheScreen() throws Exception {
        Screen screen = new Screen();
        InstantIssuancePresenter presenter = new InstantIssuancePresenter(activity, screen);
        // The presenter builds its parameters with a hidden key first: the job stops there.
        assertThrows(NumberFormatException.class, () -> presenter.requestCardInfo(true));

        new InstantIssuanceInteractor().requestCardInfo(activity, new HashMap<>(), presenter);
        CardApiStandIn.await(() -> screen.card != null || screen.error != null);
        InstantCardDetails card = screen.card.getCardDetails().get(0);
        assertEquals("DEBIT", card.getCardType());
        assertTrue(card.getCrdNo().matches("\\*{12}\\d{4}"));
        assertEquals("Doe", screen.card.getUserDetails().getLastName());
    }
}
