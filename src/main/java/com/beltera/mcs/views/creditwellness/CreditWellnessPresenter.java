/*
 * Turns the credit score screens' actions into API calls and routes the replies. enroll and
 * submitState both flatten a step's parameters into a key-value map and send it as a submit
 * request, while fetchCreditScoreStatus sends an empty query. The last action sent is kept in
 * pending, so onResponse can tell whether to parse a score status for the view or hand the reply
 * to BaseController. Each request shows the loading state, and each reply or error hides it.
 */
package com.beltera.mcs.views.creditwellness;

import android.app.Activity;
import android.content.Context;

import com.beltera.mcs.R;

import com.beltera.mcs.controller.BaseController;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;
import com.beltera.mcs.sdk.internal.api.response.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the credit score screens' requests: enrolment, the answers of each step, and the score
 * itself, which it hands to the view.
 */
public class CreditWellnessPresenter extends BaseController {

    /**
     * The action name handed to BaseController's constructor; the two constants below only choose
     * which kind of request dispatch sends.
     */
    private static final String ACTION = "creditWellness";
    private static final String FETCH_STATUS = "creditScoreStatus";
    private static final String SUBMIT_STATE = "creditWellnessState";

    private final CreditWellnessView view;
    /**
     * Holds the action of the most recent dispatch; onResponse branches on it, not on the request
     * that the reply belongs to.
     */
    private String pending;

    public CreditWellnessPresenter(Activity activity, CreditWellnessView view) {
        super(activity, view, ACTION);
        this.view = view;
    }

    /** Whether the credit score program is offered (the landing page shows its card then). */
    public static boolean isAvailable(Context context) {
        return context.getResources().getBoolean(R.bool.app_creditwellness_enabled);
    }

    public void enroll(StateModel stateModel) {
        submitState(stateModel);
    }

    // Sends the values of the step's fields
    public void submitState(StateModel stateModel) {
        Map<String, Object> params = new HashMap<>();
        // A null model or parameter list sends an empty map. If two parameters share a key, the
        // later value wins.
        if (stateModel != null && stateModel.getStateParameterList() != null) {
            for (StateParameterModel parameter : stateModel.getStateParameterList()) {
                params.put(parameter.getStateParamKey(), parameter.getValue());
            }
        }
        view.showLoading();
        dispatch(SUBMIT_STATE, params);
    }

    public void fetchCreditScoreStatus() {
        view.showLoading();
        dispatch(FETCH_STATUS, new HashMap<>());
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        pending = action;
        // Only the status fetch is sent as a query; every other action, enrolment included, goes
        // out as a submit.
        if (FETCH_STATUS.equals(action)) {
            api.sendQueryRequest(getAction(), activity, this, params);
        } else {
            api.submitRequest(getAction(), activity, this, params);
        }
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        view.hideLoading();
        if (FETCH_STATUS.equals(pending)) {
            // When the reply's data is not a Map, the view is given null instead of a status.
            Object data = ApiResponse.parseResponse(response).getData();
            view.showCreditScoreStatus(data instanceof Map ? CreditScoreStatus.create((Map<String, Object>) data) : null);
        } else {
            // Replies to submits fall through to BaseController's handling.
            super.onResponse(response);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        view.hideLoading();
        super.onError(errorCode, message);
    }
}
