/*
 * Turns an OkHttp geocoding reply into a JSON object or null on the network thread. It then moves
 * to the UI thread, closes the activity's loading dialog and hands over the result with a status
 * string.
 */
package com.beltera.mcs.views;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The answer of the zip code's geocoding: handed to the branch and ATM search screen, on its thread. */
public class FindUsActivity$GeocodeCallback implements Callback {

    final FindUsActivity activity;

    public FindUsActivity$GeocodeCallback(FindUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A response with no body yields null, as does a body that is not valid JSON.
        String body = response.body() != null ? response.body().string() : null;
        JSONObject json = null;
        try {
            json = body != null ? new JSONObject(body) : null;
        } catch (JSONException e) {
            json = null;
        }
        // Copied into a final local so the UI-thread lambda can capture it.
        final JSONObject answer = json;
        activity.runOnUiThread(() -> {
            activity.dismissLoadingDialog();
            activity.onDetailLoaded(answer, String.valueOf(response.code()));
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(() -> {
            activity.dismissLoadingDialog();
            // On failure the status argument carries the exception's message instead of an HTTP
            // code.
            activity.onDetailLoaded(null, e.getMessage());
        });
    }
}
