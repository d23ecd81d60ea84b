/*
 * Binds to the Tap and Pay service and wraps the returned binder for the remote-call adapters. It
 * supplies the bind action, the service descriptor, empty request extras and the feature list to
 * ServiceClient, and createServiceInterface turns a binder into the TapAndPayServiceProxy that
 * adapters reach through getService.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.bytes.ApiFeature;
import app.calls.ConnectionCallbacks;
import app.calls.ConnectionFailedListener;
import app.service.ClientSettings;
import app.service.ServiceClient;
import app.tapandpay.TapAndPayFeatures;

/**
 * Client that binds to the Tap and Pay service of Google Play services.
 */
public final class TapAndPayServiceConnector extends ServiceClient {
    public TapAndPayServiceConnector(
            Context context, Looper looper, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener, ClientSettings clientSettings) {
        super(context, looper, 79, clientSettings, callbacks, failedListener);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final Bundle getRequestExtras() {
        return new Bundle();
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.tapandpay.internal.ITapAndPayService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.tapandpay.service.BIND";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        TapAndPayServiceProxy tp = null;
        if (binder != null) {
            // A local object with this descriptor is used as is when it is already a
            // TapAndPayServiceProxy; any other result, including null, is wrapped in a new proxy,
            // and a null binder yields null.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.tapandpay.internal.ITapAndPayService");
            tp = iface instanceof TapAndPayServiceProxy ? (TapAndPayServiceProxy) iface : new TapAndPayServiceProxy(binder);
        }
        return tp;
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        // Returns the shared array itself, not a copy.
        return TapAndPayFeatures.ALL_FEATURES;
    }

    @Override
    public final int getMinimumVersion() {
        return 12800000;
    }
}
