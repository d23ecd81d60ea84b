package com.beltera.mcs.views;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.location.PlaceDetailResult;

import java.io.IOException;

import ve.b0_2;
import ve.e_2;
import ve.f_2;

class FindUsCallback implements f_2 {

    final FindUsActivity activity;

    FindUsCallback(FindUsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(e_2 call, final b0_2 response) throws IOException {
        activity.hideLoading();

        if (!response.r()) {
            throw new IOException(XorIntKeyStringDecoder.decode(-56, "") + response);
        }

        final PlaceDetailResult place = (PlaceDetailResult) new a8.e_2().k(response.b().i(), PlaceDetailResult.class);
        activity.runOnUiThread(() -> showPlaceDetails(place) );
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
        try {
            activity.hideLoading();
        } catch (FindUsActivity$ArrayOutOfBoundsException ignored) {
        }
    }

    private void showPlaceDetails(PlaceDetailResult result){
        activity.updateProgressView(Integer.parseInt("") != 0 ? 1 : 0, Integer.parseInt("") != 0 ? 0 : 8, 0, null);
        activity.showPlaceDetails(result);
    }
}
