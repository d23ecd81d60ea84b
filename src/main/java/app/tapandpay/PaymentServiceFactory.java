package app.tapandpay;

import android.app.Activity;

/** Gives the device wallet's tap-and-pay service. */
public final class PaymentServiceFactory {

    /** Told when the wallet's tokens change. */
    public interface ResultHandler {
        void onDataChanged();
    }

    public static PaymentService getClient(Activity activity) {
        return new DeviceWallet(activity);
    }
}
