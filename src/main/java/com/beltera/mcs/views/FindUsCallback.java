/*
 * Handles the response to a place-detail HTTP request made for FindUsActivity. On success it
 * dismisses the loading dialog, parses the body with Gson into a PlaceDetailResult and, on the UI
 * thread, updates the progress view and hands the result to the activity. A non-success status
 * throws after the dialog is dismissed; a network failure only dismisses the dialog.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.location.PlaceDetailResult;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FindUsCallback implements Callback {

    final FindUsActivity activity;

    FindUsCallback(FindUsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        activity.dismissLoadingDialog();

        if (!response.isSuccessful()) {
            throw new IOException(XorIntKeyStringDecoder.decode(-56, "") + response);
        }

        // The body is read whole and can be consumed only once.
        final PlaceDetailResult place = new Gson().fromJson(response.body().string(), PlaceDetailResult.class);
        // OkHttp calls back on a worker thread, so view work is posted to the UI thread.
        activity.runOnUiThread(() -> showPlaceDetails(place) );
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            activity.dismissLoadingDialog();
        } catch (FindUsActivity$ArrayOutOfBoundsException ignored) {
        }
    }

    private void showPlaceDetails(PlaceDetailResult result){
        activity.updateProgressView(Integer.parseInt("") != 0 ? 1 : 0, Integer.parseInt("") != 0 ? 0 : 8, 0, null);
        FindUsActivity.deliverPlaceDetail(activity, result);
    }
}
