/*
 * Sends requests to the Tap and Pay service: each method starts a parcel with the service
 * descriptor, writes its arguments and then the callback binder, and transacts under a fixed code.
 * Replies come back later as transactions on the callback object, not through these void methods.
 */
package app.payment;

import android.os.IBinder;
import android.os.Parcel;

import app.tokens.ProvisioningRequest;

public final class TapAndPayServiceProxy extends RemoteServiceProxy {
    TapAndPayServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tapandpay.internal.ITapAndPayService");
    }

    /**
     * Transaction 10, used by DataChangedAdapter.
     */
    public final void requestStatus(TapAndPayCallbacks cb) {
        Parcel p = obtainRequestParcel();
        ParcelUtils.writeCallback(p, cb);
        transact(10, p);
    }

    public final void requestCardList(TapAndPayCallbacks cb) {
        Parcel p = obtainRequestParcel();
        ParcelUtils.writeCallback(p, cb);
        transact(21, p);
    }

    /**
     * The argument order int, string, callback must match what the service reads for transaction
     * 22.
     */
    public final void requestCredential(int vty, String vid, TapAndPayCallbacks cb) {
        Parcel p = obtainRequestParcel();
        p.writeInt(vty);
        p.writeString(vid);
        ParcelUtils.writeCallback(p, cb);
        transact(22, p);
    }

    public final void requestDeviceInfo(int vty, String vid, TapAndPayCallbacks cb) {
        Parcel p = obtainRequestParcel();
        p.writeInt(vty);
        p.writeString(vid);
        ParcelUtils.writeCallback(p, cb);
        transact(24, p);
    }

    public final void requestWalletAction(ProvisioningRequest req, TapAndPayCallbacks cb) {
        Parcel p = obtainRequestParcel();
        // The request is written before the callback, in the order transaction 28 expects.
        ParcelUtils.writeParcelable(p, req);
        ParcelUtils.writeCallback(p, cb);
        transact(28, p);
    }

    /**
     * Transaction 29, used by WalletActivityLauncher with an ActivityResolutionCallback.
     */
    public final void requestCancel(TapAndPayCallbacks cb) {
        Parcel p = obtainRequestParcel();
        ParcelUtils.writeCallback(p, cb);
        transact(29, p);
    }

    public final void requestRefresh(TapAndPayCallbacks cb) {
        Parcel p = obtainRequestParcel();
        ParcelUtils.writeCallback(p, cb);
        transact(30, p);
    }

    /**
     * Transaction 74, used by CardListAdapter for listTokens.
     */
    public final void addDataChangedListener(TapAndPayCallbacks cb) {
        Parcel p = obtainRequestParcel();
        ParcelUtils.writeCallback(p, cb);
        transact(74, p);
    }
}
