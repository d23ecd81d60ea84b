/*
 * Drives the dynamic form screen through the shared client. Both requests show the loading view
 * first and hide it whether the answer is good or bad. A good answer goes to the view, a bad one
 * shows the server's user message, and a transport error shows the error view. The view is only
 * notified and never queried.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.api.ResponseStatusHelper;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DynamicFormListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the pages of a server-defined form and submits the values entered, for the dynamic form
 * screen.
 */
public class FormController extends BaseController {

    private final DynamicFormListener view;

    public FormController(Activity activity, DynamicFormListener view) {
        super(activity);
        this.view = view;
    }

    /** Loads the form of the content id given; its pages go to the view. */
    public void setProcessType(String formId) {
        view.onStart(activity);
        // Uses the same form id for the request that the caller passed in.
        DcsApiClient.getInstance(activity).fetchForm(formId, new ResponseCallback<DynamicFormResponse>() {
            @Override
            public void onResponse(DynamicFormResponse response) {
                view.hideLoading();
                // Only the first entry is used, and an empty or missing list is treated as a
                // failed response.
                if (ResponseStatusHelper.isSuccess(response) && response.getResponseDataList() != null
                        && !response.getResponseDataList().isEmpty()) {
                    view.onContentLoaded(response.getResponseDataList().get(0).getFrameContent());
                } else {
                    // If the response is null or has no status, nothing is shown beyond hiding the
                    // loading view.
                    showResponseError(response);
                }
            }

            @Override
            public void onError(ErrorType errorType, String message) {
                showError(errorType, message);
            }
        });
    }

    /** Sends the value of each field entered, by field id. */
    public void submit(Map<Integer, DynamicFormResponse.InputField> fields, Map<Integer, Integer> fieldToPageIndex,
                       Map<Integer, String> pageTitles) {
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<Integer, DynamicFormResponse.InputField> field : fields.entrySet()) {
            // Keys are field ids turned into strings, so field 7 is sent as 7. Values pass through
            // unchanged to DcsApiClient, which turns them into text.
            values.put(String.valueOf(field.getKey()), field.getValue().getMetaValue());
        }
        view.onStart(activity);
        DcsApiClient.getInstance(activity).submitForm(values, new ResponseCallback<BaseDcsResponse>() {
            @Override
            public void onResponse(BaseDcsResponse response) {
                view.hideLoading();
                if (ResponseStatusHelper.isSuccess(response)) {
                    // The whole response goes to the view, which handles the result.
                    view.onFormSubmitResult(response);
                } else {
                    showResponseError(response);
                }
            }

            @Override
            public void onError(ErrorType errorType, String message) {
                showError(errorType, message);
            }
        });
    }

    /**
     * Hides the loading view before showing the error, so transport failures dismiss it just as
     * responses do.
     */
    private void showError(ErrorType errorType, String message) {
        view.hideLoading();
        view.showError(activity, errorType, message, false);
    }

    private void showResponseError(BaseDcsResponse response) {
        // Checks for null so a missing response or status cannot throw. In that case no message is
        // shown.
        if (response != null && response.getResponseStatus() != null) {
            view.showMessage(response.getResponseStatus().getUserMessage());
        }
    }
}
