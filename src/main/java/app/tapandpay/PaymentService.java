package app.tapandpay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.List;

import app.tokens.ProvisioningRequest;
import app.tokens.TokenDetails;
import app.tokens.TokenSummary;

/** The device wallet's tap-and-pay service: its tokens, push provisioning and the wallet screens. */
public interface PaymentService {
    Task<List<TokenSummary>> listTokens();

    Task<Void> registerDataChangedListener(PaymentServiceFactory.ResultHandler handler);

    Task<Void> unregisterDataChangedListener(PaymentServiceFactory.ResultHandler handler);

    void startProvisioning(Activity activity, ProvisioningRequest request, int requestCode);

    /** The id of the active wallet. */
    Task<String> fetchAppConfig();

    void startActivityRequest(Activity activity, String account, int network, int requestCode);

    void launchWalletActivity(Activity activity, int requestCode);

    Task<TokenDetails> getTokenDetails(int network, String issuerTokenId);

    /** The device's stable hardware id. */
    Task<String> fetchResourceEntry();
}
