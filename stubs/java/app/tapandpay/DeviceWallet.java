package app.tapandpay;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import app.tokens.ProvisioningRequest;
import app.tokens.TokenDetails;
import app.tokens.TokenSummary;

/**
 * Stand-in for the phone's payment wallet app and its tap-and-pay service (not available here): a wallet
 * that has not been set up. It holds no cards and has no active wallet, and no wallet screen opens.
 */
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
    }

    @Override
    public Task<String> fetchAppConfig() {
        return Tasks.forException(new IllegalStateException("no active wallet on " + context.getPackageName()));
    }

    @Override
    public void startActivityRequest(Activity activity, String account, int network, int requestCode) {
    }

    @Override
    public void launchWalletActivity(Activity activity, int requestCode) {
    }

    @Override
    public Task<TokenDetails> getTokenDetails(int network, String issuerTokenId) {
        return Tasks.forException(new IllegalArgumentException("no token " + issuerTokenId));
    }

    @Override
    public Task<String> fetchResourceEntry() {
        return Tasks.forException(new IllegalStateException("no wallet hardware id"));
    }
}
