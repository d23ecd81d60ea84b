package wallet;

import android.app.Activity;

import java.util.List;

import app.tokens.TokenDetails;
import app.tokens.TokenSummary;
import tasks.TaskResult;

/** The device wallet as the card screens use it: its cards, their token states, and adding a card. */
public interface PaymentService {
    void addCallback(PaymentServiceFactory.ResultHandler handler);

    void removeCallback(PaymentServiceFactory.ResultHandler handler);

    void launchGooglePay(Activity activity, int requestCode);

    /** The active wallet's id. */
    TaskResult<String> getTokenService();

    /** The cards in the wallet. */
    TaskResult<List<TokenSummary>> getCardService();

    TaskResult<TokenDetails> getTokenStatus(int network, String issuerTokenId);

    /** Adds a card to the wallet from the issuer's encrypted card data. */
    void startProvisioning(Activity activity, String opaquePaymentCard, int network, int requestCode);

    /** Opens the wallet's screen that finishes adding a card whose token is still pending. */
    void startActivityRequest(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode);
}
