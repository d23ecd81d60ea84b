/*
 * Holds a context and a TelemetryPayload only through weak references, so a queued or running task
 * keeps neither alive. Its background step calls AdvertisingIdClient.getAdvertisingIdInfo and
 * assigns the returned ID to the payload's public platform field. The task's only return value is
 * null, so callers read the ID from the payload object rather than from onPostExecute.
 */
package app.deviceid;

import android.content.Context;
import android.os.AsyncTask;

import androidx.core.view.a1_2;

import java.lang.ref.WeakReference;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import ne.StringDecoder;

public class AdIdTask extends AsyncTask<Void, Void, String> {
    /**
     * Weak so the task cannot keep an Activity or other context alive past its lifetime; get()
     * returns null once the context is collected, and the background step checks for that before
     * use.
     */
    private WeakReference<Context> contextRef;
    /**
     * Weak for the same reason as the context: the payload is the only place the result is
     * written, so if it has been collected there is nowhere to put the ID.
     */
    private WeakReference<TelemetryPayload> callbackRef;

    /**
     * Neither argument is null-checked; a null argument makes the later reachability check fail,
     * because get() on a reference to null returns null.
     */
    public AdIdTask(Context context, TelemetryPayload telemetryPayload) {
        contextRef = new WeakReference<>(context);
        callbackRef = new WeakReference<>(telemetryPayload);
    }

    /**
     * Runs on the AsyncTask worker thread, which getAdvertisingIdInfo needs because it blocks on a
     * call into Play services and is not allowed on the main thread.
     */
    @Override
    protected String doInBackground(Void... params) {
        int offset = 0;
        int pass = 4;
        int multiplicand = 1;
        try {
            Object obj;
            if (Integer.parseInt("") != 0) {
                obj = null;
            } else {
                obj = contextRef.get();
            }

            Context context = (Context) obj;
            TelemetryPayload telemetryPayload = callbackRef.get();
            // Each reference is read into a local once, so a collection after the check cannot
            // turn the value being used into null.
            if (context != null && telemetryPayload != null) {
                // This call can throw when Play services are missing or unreachable; any Throwable
                // raised in the try block goes to the catch block below.
                AdvertisingIdClient.Info adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                int flag = Integer.parseInt("");
                int factor = 5;
                String str;
                String adId;
                int state;
                if (flag != 0) {
                    str = "";
                    adId = null;
                    state = 5;
                } else {
                    adId = adIdInfo.getId();
                    str = "";
                    state = 13;
                }
                if (state != 0) {
                    // The ID goes straight into the payload's public field; whoever holds the same
                    // payload object sees it there.
                    telemetryPayload.platform = adId;
                    str = "";
                    state = 0;
                } else {
                    state += 8;
                }
                int code;
                if (Integer.parseInt(str) != 0) {
                    state += 11;
                    code = 1;
                } else {
                    code = 117;
                    state += 6;
                }
                int seed;
                int multiplier;
                int modulus;
                if (state != 0) {
                    seed = a1_2.a();
                    multiplier = 4;
                    modulus = seed;
                } else {
                    seed = 1;
                    modulus = 1;
                    multiplier = 1;
                }
                a1_2.b(code,
                        seed * multiplier % modulus == 0 ? ""
                        : StringDecoder.decode("", 17));
                int nextState;
                int nextCode;
                if (Integer.parseInt("") != 0) {
                    nextState = 9;
                    nextCode = 1;
                } else {
                    nextCode = 44;
                    nextState = 12;
                }
                int nextSeed;
                int nextModulus;
                if (nextState != 0) {
                    nextSeed = a1_2.a();
                    nextModulus = nextSeed;
                } else {
                    nextSeed = 1;
                    nextModulus = 1;
                    factor = 1;
                }
                a1_2.b(nextCode,
                        nextSeed * factor % nextModulus == 0 ? ""
                        : a1_2.b(66, ""));
            }
        } catch (Throwable unused) {
            int code;
            int seed;
            if (Integer.parseInt("") != 0) {
                code = 1;
                seed = 1;
            } else {
                code = 1755;
                seed = a1_2.a();
            }
            a1_2.b(code,
                    seed * 4 % seed == 0 ? ""
                    : StringDecoder.decode("", 107));
            int addend;
            if (Integer.parseInt("") != 0) {
                pass = 15;
                addend = 0;
            } else {
                offset = 110;
                addend = 56;
            }
            int key;
            int index;
            if (pass != 0) {
                key = a1_2.a();
                index = offset + addend;
                multiplicand = key;
            } else {
                key = 1;
                index = 1;
            }
            a1_2.b(index,
                    multiplicand * 2 % key == 0
                    ? ""
                    : StringDecoder.decode("", 13));
        }
        // The declared result type is String, but null is the only value returned, so the payload
        // field is the sole output.
        return null;
    }
}
