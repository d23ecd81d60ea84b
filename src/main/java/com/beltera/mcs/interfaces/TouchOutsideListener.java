package com.beltera.mcs.interfaces;

import android.view.MotionEvent;
import android.view.View;

/** Told of a touch outside the view it watches. */
public interface TouchOutsideListener {

    void onTouchOutside(View view, MotionEvent event);
}
