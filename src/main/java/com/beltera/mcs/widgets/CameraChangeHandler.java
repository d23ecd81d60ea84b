package com.beltera.mcs.widgets;

import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.views.FindUsActivity;
import com.google.android.gms.maps.GoogleMap;

/** When the user starts moving the map of the branch and ATM search, the shown place's popup closes. */
public class CameraChangeHandler implements GoogleMap.OnCameraMoveStartedListener {

    private final FindUsActivity activity;
    private final GoogleMap map;

    public CameraChangeHandler(FindUsActivity activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        View popup = activity.findViewById(R.id.rl_popup);
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && popup != null) {
            popup.setVisibility(View.INVISIBLE);
        }
    }
}
