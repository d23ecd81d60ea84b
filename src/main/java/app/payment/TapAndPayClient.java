/*
 * Client methods for the Tap and Pay service: each builds a call description around a RemoteCall
 * adapter and submits it through the inherited doRead, registerEventListener or
 * unregisterEventListener. The adapters later run against TapAndPayServiceConnector and a
 * TaskCompletionSource, send a transaction through TapAndPayServiceProxy and pass a callback that
 * completes the task or delivers a result to an activity.
 */
package app.payment;

import android.app.Activity;

import java.util.List;

import app.calls.TaskUtil;
import app.googleapi.Api;
import app.googleapi.ApiClient;
import app.tapandpay.PaymentService;
import app.tapandpay.PaymentServiceFactory;
import app.tapandpay.TapAndPayFeatures;
import com.google.android.gms.tasks.Task;
import app.tokens.ProvisioningRequest;
import app.tokens.TokenDetails;
import app.tokens.TokenSummary;

/**
 * Google Tap-And-Pay
 */
public final class TapAndPayClient extends ApiClient<Api.Options.NoOptions> implements PaymentService {
    public TapAndPayClient(Activity activity) {
        super(activity, PaymentServiceFactory.API, Api.Options.NO_OPTIONS, ApiClient.Settings.DEFAULT);
    }

    /**
     * The task completes with the summaries that the BatchResultCallback of CardListAdapter
     * receives.
     */
    @Override
    public final Task<List<TokenSummary>> listTokens() {
        return doRead(com.google.android.gms.common.api.internal.h_2.a().b(new CardListAdapter(this)).d(TapAndPayFeatures.LIST_TOKENS).a());
    }

    @Override
    public final Task<Void> registerDataChangedListener(PaymentServiceFactory.ResultHandler handler) {
        // The same key string is used in unregisterDataChangedListener; both must change together.
        com.google.android.gms.common.api.internal.d_2 listenerHolder = createListenerHolder(handler, "tapAndPayDataChangedListener");
        // DataChangedAdapter performs the registration, and NoOpListener is the other call given
        // to the builder.
        return registerEventListener(com.google.android.gms.common.api.internal.g_2.a().e(listenerHolder).b(new DataChangedAdapter(listenerHolder)).d(NoOpListener.INSTANCE).c(2155).a());
    }

    @Override
    public final void startProvisioning(Activity activity, ProvisioningRequest request, int val) {
        // The returned task is discarded, so callers of this method get no completion signal.
        doRead(com.google.android.gms.common.api.internal.h_2.a().b(new WalletActionAdapter(request, activity, val)).e(2106).a());
    }

    @Override
    public final Task<String> fetchAppConfig() {
        return doRead(com.google.android.gms.common.api.internal.h_2.a().b(new AppConfig(this)).e(2103).a());
    }

    @Override
    public final void startActivityRequest(Activity activity, String acct, int vty, int val) {
        doRead(com.google.android.gms.common.api.internal.h_2.a().b(new ActivityRequestAdapter(vty, acct, activity, val)).e(2105).a());
    }

    @Override
    public final void launchWalletActivity(Activity activity, int v) {
        // The returned task is dropped; the outcome reaches the activity through
        // ActivityResolutionCallback under the given request code.
        doRead(com.google.android.gms.common.api.internal.h_2.a().b(new WalletActivityLauncher(activity, v)).e(2112).a());
    }

    @Override
    public final Task<TokenDetails> getTokenDetails(int vty, String vid) {
        // CredentialRequestAdapter sends transaction 22, and an EntryResolver receives the reply.
        return doRead(com.google.android.gms.common.api.internal.h_2.a().b(new CredentialRequestAdapter(this, vty, vid)).e(2102).a());
    }

    @Override
    public final Task<String> fetchResourceEntry() {
        return doRead(com.google.android.gms.common.api.internal.h_2.a().b(new ResourceEntry(this)).e(2109).a());
    }

    @Override
    public final Task<Void> unregisterDataChangedListener(PaymentServiceFactory.ResultHandler resultHandler) {
        return TaskUtil.toVoidTask(unregisterEventListener(com.google.android.gms.common.api.internal.e_2.b(resultHandler, "tapAndPayDataChangedListener"), 2152));
    }
}
