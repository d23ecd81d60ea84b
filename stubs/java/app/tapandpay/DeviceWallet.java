// Stand-in for the phone's payment wallet app and its tap-and-pay service, which can't be had here: a wallet
// that has not been set up. It holds no cards and has no active wallet; each wallet screen that a caller
// asks for answers its activity with RESULT_CANCELED under the caller's request code.
package app.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.tokens.ProvisioningRequest;
import app.tokens.TokenDetails;
import app.tokens.TokenSummary;

public final class DeviceWallet implements PaymentService {
    private final Context context;
    private final List<PaymentServiceFactory.ResultHandler> listeners = new ArrayList<>();

    public DeviceWallet(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Task<List<TokenSummary>> listTokens() {
        return Tasks.forResult(new ArrayList<>());
    }

    @Override
    public Task<Void> registerDataChangedListener(PaymentServiceFactory.ResultHandler handler) {
        listeners.add(handler);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> unregisterDataChangedListener(PaymentServiceFactory.ResultHandler handler) {
        listeners.remove(handler);
        return Tasks.forResult(null);
    }

    @Override
    public void startProvisioning(Activity activity, ProvisioningRequest request, int requestCode) {
        cancelled(activity, requestCode);
    }

    @Override
    public Task<String> fetchAppConfig() {
        return Tasks.forException(new IllegalStateException("no active wallet on " + context.getPackageName()));
    }

    @Override
    public void startActivityRequest(Activity activity, String account, int network, int requestCode) {
        cancelled(activity, requestCode);
    }

    @Override
    public void launchWalletActivity(Activity activity, int requestCode) {
        cancelled(activity, requestCode);
    }

    @Override
    public Task<TokenDetails> getTokenDetails(int network, String issuerTokenId) {
        return Tasks.forException(new IllegalArgumentException("no token " + issuerTokenId));
    }

    @Override
    public Task<String> fetchResourceEntry() {
        return Tasks.forException(new IllegalStateException("no wallet hardware id"));
    }

    /** The wallet screen's answer once the caller's call has returned: cancelled, as no wallet is set up. */
    private static void cancelled(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
