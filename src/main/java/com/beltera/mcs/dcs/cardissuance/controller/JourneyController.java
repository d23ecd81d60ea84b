/*
 * Holds the journey step to ask about, starting at OPEN, and keeps it in step with the process
 * type saved through DcsManager. startFresh resets the step and saves it, while restoreState loads
 * the saved one. start and navigateToJourney send a step to the service; a usable answer goes to
 * the listener, and any other outcome dismisses the loading view and shows an error.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.api.ResponseMessageHelper;
import com.beltera.mcs.dcs.api.ResponseStatusHelper;
import com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.manager.JourneyType;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.JourneyTypeListener;

/**
 * Asks the card-issuance service for the step that follows the one given, and hands it to the
 * journey manager.
 */
public class JourneyController extends BaseController {

    private final CardIssuanceListener view;
    private final JourneyTypeListener listener;
    /**
     * Only startFresh and restoreState change this. navigateToJourney does not update it from the
     * answer.
     */
    private JourneyType current = JourneyType.OPEN;

    public JourneyController(Activity activity, CardIssuanceListener view, JourneyTypeListener listener) {
        super(activity);
        this.view = view;
        this.listener = listener;
    }

    /** A new journey: from its start. */
    public void startFresh(Context context) {
        current = JourneyType.OPEN;
        // Saving here lets a later restoreState resume from OPEN.
        DcsManager.getInstance().saveProcessType(context, current.getString());
    }

    /** A journey taken up again: from the step saved. */
    public void restoreState(Context context) {
        // A missing or unknown saved value comes back as null from fromString and falls back to
        // OPEN.
        JourneyType saved = JourneyType.fromString(DcsManager.getInstance().getProcessType(context));
        current = saved != null ? saved : JourneyType.OPEN;
    }

    /** Asks for the first step of the journey. */
    public void start(Context context, boolean useOnlineOnly) {
        // Sends the current step using the activity the controller already holds.
        navigateToJourney(activity, current);
    }

    /** Asks for the step after the one given and opens it. */
    public void navigateToJourney(Activity activity, JourneyType type) {
        // Replaces the held activity, so the callbacks and the error text use the screen that made
        // this call.
        this.activity = activity;
        view.showDcsLoadingView(activity);
        // A null type is sent as OPEN.
        String processType = type == null ? JourneyType.OPEN.getString() : type.getString();
        DcsApiClient.getInstance(activity).fetchJourneyType(processType, new ResponseCallback<JourneyTypeResponse>() {
            @Override
            public void onResponse(JourneyTypeResponse response) {
                // Success needs a good status, a non-empty list and content in its first entry.
                // Anything less is handled as an error.
                if (ResponseStatusHelper.isSuccess(response) && response.getResponseDataList() != null
                        && !response.getResponseDataList().isEmpty()
                        && response.getResponseDataList().get(0).getContent() != null) {
                    // The loading view is not dismissed on this path.
                    listener.onJourneyTypeSelected(JourneyController.this.activity, response.getResponseDataList().get(0).getContent());
                } else {
                    view.dismissDcsLoadingView();
                    // Every unsuccessful response is reported as SERVER_ERROR, whatever its actual
                    // status, with the user message taken from the response.
                    showJourneyError(ErrorType.SERVER_ERROR, ResponseMessageHelper.extractUserMessage(response));
                }
            }

            @Override
            public void onError(ErrorType errorType, String message) {
                view.dismissDcsLoadingView();
                showJourneyError(errorType, message);
            }
        });
    }

    private void showJourneyError(ErrorType errorType, String message) {
        // A null or empty message is replaced by the generic text resource.
        view.showDcsError(activity, errorType, message != null && !message.isEmpty() ? message
                : activity.getString(R.string.app_global_something_went_wrong_text), false);
    }
}
