/*
 * Listener that receives the Android view that was clicked.
 */
package com.beltera.mcs.interfaces;

import android.view.View;

public interface ViewClickListener {
    void onViewClicked(View view);
}
