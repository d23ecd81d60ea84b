/*
 * Adapts the tap-and-pay client to the PaymentService interface the card screens use. create gets
 * one client for the given activity, and every method of the returned service forwards its call to
 * that client. The three reads wrap the client's answers in TaskResult. ResultHandler extends the
 * client's own listener type, so handlers go to the client unchanged.
 */
package wallet;

import android.app.Activity;

import java.util.List;

import app.tokens.ProvisioningRequest;
import app.tokens.TokenDetails;
import app.tokens.TokenSummary;
import tasks.TaskResult;

/** Gives the card screens the device wallet, through the wallet's tap-and-pay client. */
public final class PaymentServiceFactory {

    /** Told when the wallet's cards change. */
    public interface ResultHandler extends app.tapandpay.PaymentServiceFactory.ResultHandler {
    }

    public static PaymentService create(Activity activity) {
        // The client is fetched once per create call and captured by the anonymous service, so
        // every call made through one PaymentService uses the client tied to this activity.
        app.tapandpay.PaymentService client = app.tapandpay.PaymentServiceFactory.getClient(activity);
        return new PaymentService() {
            @Override
            public void addCallback(ResultHandler handler) {
                // No wrapping is done here, so removeCallback must get the same handler object
                // that was added for the client to drop it.
                client.registerDataChangedListener(handler);
            }

            @Override
            public void removeCallback(ResultHandler handler) {
                client.unregisterDataChangedListener(handler);
            }

            @Override
            public void launchGooglePay(Activity activity, int requestCode) {
                client.launchWalletActivity(activity, requestCode);
            }

            @Override
            public TaskResult<String> getTokenService() {
                return new TaskResult<>(client.fetchAppConfig());
            }

            @Override
            public TaskResult<List<TokenSummary>> getCardService() {
                return new TaskResult<>(client.listTokens());
            }

            @Override
            public TaskResult<TokenDetails> getTokenStatus(int network, String issuerTokenId) {
                return new TaskResult<>(client.getTokenDetails(network, issuerTokenId));
            }

            @Override
            public void startProvisioning(Activity activity, String opaquePaymentCard, int network, int requestCode) {
                // The opaque card data and network are packed into a ProvisioningRequest; the
                // request code is passed on to the client unchanged.
                client.startProvisioning(activity, new ProvisioningRequest(opaquePaymentCard, network), requestCode);
            }

            @Override
            public void startActivityRequest(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode) {
                client.startActivityRequest(activity, issuerTokenId, tokenServiceProvider, requestCode);
            }
        };
    }
}
