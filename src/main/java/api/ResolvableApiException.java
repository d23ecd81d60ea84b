/*
 * Carries a Status that can be resolved. startResolutionForResult passes the activity and request
 * code to the status, which launches its resolution so the outcome is delivered to that activity
 * under requestCode.
 */
package api;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        getStatus().startResolutionForResult(activity, requestCode);
    }
}
