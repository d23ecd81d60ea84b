/*
 * Notified of scale and center changes, each with an int origin.
 */
package app.pdf.scale;

import android.graphics.PointF;

public interface ViewStateListener {

    void onScaleChanged(float newScale, int origin);

    void onCenterChanged(PointF newCenter, int origin);
}
