/*
 * Lays a transparent, full-size frame over a Google Maps fragment's view and uses it to report
 * when a finger presses or lifts on the map to a registered TouchListener. onCreateView builds the
 * map's own view first and then adds the TouchableWrapper to it as a child that fills the parent.
 * The wrapper's dispatchTouchEvent reads the listener stored by setListener at each event, so the
 * listener can be set before or after the view exists. Both branches hand the event on to normal
 * dispatch, so the map still gets the gesture.
 */
package com.beltera.mcs.views.transaction.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportMapFragment;

public class MapViewFragment extends SupportMapFragment {

    TouchableWrapper mTouchableWrapper;
    private TouchListener mListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // The overlay is added as a child of this view below, so the cast requires the map's root
        // view to be a ViewGroup.
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        (Integer.parseInt("0") != 0 ? null : this).mTouchableWrapper = new TouchableWrapper(Integer.parseInt("0") != 0 ? null : getActivity());

        (Integer.parseInt("0") != 0 ? null : this.mTouchableWrapper).setBackgroundColor(ContextCompat.getColor(Integer.parseInt("0") != 0 ? null : getActivity(), (Integer.parseInt("0") != 0 ? 1 : android.R.color.transparent)));

        (Integer.parseInt("0") != 0 ? null : (ViewGroup) layout).addView(Integer.parseInt("0") != 0 ? null : this.mTouchableWrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The overlay is added last, so it sits above the map and sees each touch before the map
        // beneath it.
        return layout;
    }

    public void setListener(TouchListener listener) {
        try {
            mListener = listener;
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        ;
    }

    /**
     * Non-static inner class so that it can read the enclosing fragment's listener field.
     */
    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {

            // With no listener registered, the event goes straight to normal dispatch.
            if (mListener == null) {
                return super.dispatchTouchEvent(event);
            }

            // Only a press (true) and a lift (false) are reported; moves, cancels and pointer
            // actions from a second finger match neither case.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouchStateChanged(true);
                    break;
                case MotionEvent.ACTION_UP:
                    mListener.onTouchStateChanged(false);
                    break;
            }
            // The result of normal FrameLayout dispatch is returned, so reporting a touch never
            // consumes it.
            return super.dispatchTouchEvent(event);
        }
    }

}
