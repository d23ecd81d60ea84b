/*
 * Wraps a wallet payment service to push-provision cards, read token status and build token lists,
 * and passes each asynchronous result to an app callback. Token references live in a content
 * provider, keyed by wallet id and the card's last four digits: saveToken writes them and
 * queryTokenValue reads them back. fetchTokens first asks the card service for listed tokens. If
 * there are none, it gets the wallet id from the token service, then looks up the stored token for
 * each card, requests its status and counts replies with a shared counter. registerCallback and
 * unregisterCallback attach the data-change handler, which forwards changes to the hosting
 * BaseActivity or BaseFragment.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.GooglePayPushProvisioningProvider;
import com.beltera.mcs.interfaces.CardStatusCallback;
import com.beltera.mcs.interfaces.TokenListCallback;
import com.beltera.mcs.interfaces.TokenStatusCallback;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.ResultListener;
import tasks.TaskResult;
import app.tokens.TokenDetails;
import app.tokens.TokenSummary;
import wallet.PaymentService;
import wallet.PaymentServiceFactory;

public class GooglePayTokenManager {

    private final Activity activity;
    private final PaymentService paymentService;
    /**
     * Held as a field so the same object passed to addCallback is later passed to removeCallback;
     * a method reference written out again would be a different object.
     */
    private final PaymentServiceFactory.ResultHandler callback = this::notifyDataChanged;
    /**
     * Stays null unless the two-argument constructor is used, and notifyDataChanged checks it only
     * when the activity is not a BaseActivity.
     */
    private Fragment fragment;

    public GooglePayTokenManager(Activity activity) {
        this.activity = activity;
        this.paymentService = PaymentServiceFactory.create(activity);
    }

    public GooglePayTokenManager(Activity activity, Fragment fragment) {
        this(activity);
        this.fragment = fragment;
    }

    /**
     * Compares against the funding card's last four digits, or the device token's last four when
     * the funding value is empty; for example, a token with empty funding digits and device digits
     * "1234" matches "1234". The first match is removed from the caller's list and returned, and
     * null means no match.
     */
    public static WalletToken findAndRemoveToken(List<WalletToken> masterCardTokens, String cardNumber) {
        for (int index = 0; index < masterCardTokens.size(); index++) {
            WalletToken token = masterCardTokens.get(index);
            boolean matches = TextUtils.isEmpty(token.getFpanLastFour())
                    ? TextUtils.equals(cardNumber, token.getDpanLastFour())
                    : TextUtils.equals(cardNumber, token.getFpanLastFour());

            if (matches) {
                return masterCardTokens.remove(index);
            }
        }
        return null;
    }

    /**
     * For "5500123412345678" this returns "5678"; null input or anything shorter than four
     * characters, such as "123", yields null.
     */
    public static String lastFourDigits(String value) {
        try {
            if (value != null && value.length() >= 4) {
                return value.substring(value.length() - 4);
            }
        } catch (PushProvisioningHelper$Exception e) {
        }
        return null;
    }

    /**
     * Returns null when either key is null, when the provider returns no cursor or when it returns
     * no rows; otherwise it reads a single column from the first row.
     */
    private String queryTokenValue(String activeWalletId, String cardNumber, Context context) {
        if (activeWalletId == null || cardNumber == null) {
            return null;
        }
        String[] projection = new String[]{
                XorStringDecoder.decode("", 40),
                XorStringDecoder.decode("", -26),
                XorStringDecoder.decode("", 513)};
        // The wallet id and card digits are concatenated straight into the selection string, and
        // no selection arguments are passed.
        String selection = XorStringDecoder.decode("", 315)
                + activeWalletId
                + XorStringDecoder.decode("", -45)
                + cardNumber
                + "";
        Cursor cursor = context.getContentResolver().query(GooglePayPushProvisioningProvider.contentUri,
                projection,
                selection,
                null,
                null);
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        String tokenIdentifier = null;
        // Only the first matching row is read, even if several rows match.
        cursor.moveToFirst();
        if (Integer.parseInt("") == 0) {
            tokenIdentifier = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -11)));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return tokenIdentifier;
    }

    /**
     * Inserts a new row on every call and does not look for an existing row first.
     */
    public static void saveToken(Context context, String tokenValue, String cardNumber, String activeWalletId) {
        ContentValues values = new ContentValues();
        values.put(XorStringDecoder.decode("", 108), tokenValue);
        values.put(XorStringDecoder.decode("", -72), cardNumber);
        values.put(XorStringDecoder.decode("", -116), activeWalletId);
        context.getContentResolver().insert(GooglePayPushProvisioningProvider.contentUri, values);
    }

    /**
     * On success it reports true with the token's status and default flag; on failure it reports
     * (false, -1, false).
     */
    private static void notifyStatus(TokenStatusCallback callback, TaskResult toRet) {
        if (toRet.isSuccessful()) {
            TokenDetails details = (TokenDetails) toRet.getData();
            callback.onTokenStatus(true, (((TokenDetails) toRet.getData()).getStatus()), details.isDefault());
        } else {
            callback.onTokenStatus(false,  -1, false);
        }
    }

    /**
     * A card counts as active only when its status is 1; a failed request reports (true, false),
     * the same fallback the other card-status paths use.
     */
    private static void notifyBooleanStatus(final CardStatusCallback callback, TaskResult toRet) {
        if (toRet.isSuccessful()) {
            callback.onCardStatus((((TokenDetails) toRet.getData()).getStatus()) == 1, ((TokenDetails) toRet.getData()).isDefault());
        } else {
            callback.onCardStatus(true, false);
        }
    }

    /**
     * Reports the state and label of the first summary whose last four digits match the last four
     * of the first argument. A failed request, or a list with no match, goes on to the
     * stored-token check.
     */
    private void resolveTokenStatus(final String cardNumber, final CardStatusCallback callback, final String tokenValue, TaskResult toRet) {
        if (toRet.isSuccessful()) {
            List<TokenSummary> summaryList = (List<TokenSummary>) toRet.getData();
            String lastFour = "";
            for (TokenSummary tokenSummary : summaryList) {
                lastFour = lastFourDigits(cardNumber);
                if (TextUtils.equals(lastFour, tokenSummary.getLastFour())) {
                    callback.onCardStatus(tokenSummary.getState() == 1, tokenSummary.getLabel());
                    return;
                }
            }
        }
        // No listed token matched the card, fall back to the stored token reference
        checkTokenStatus(cardNumber, tokenValue, callback);
    }

    /**
     * Must be paired with unregisterCallback so the service stops calling back into this manager
     * and its host.
     */
    public void registerCallback() {
        try {
            paymentService.addCallback(this.callback);
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    public void launchGooglePay(Activity activity, int tokenStatus) {
        try {
            paymentService.launchGooglePay(activity, tokenStatus);
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    /**
     * The result delivered here is the same token-service result that other methods in this class
     * cast to the wallet id string.
     */
    public void requestSecureElementId(ResultListener<String> callback) {
        try {
            if (callback != null) paymentService.getTokenService().subscribe(callback);
            else throw new IllegalStateException(XorStringDecoder.decode("", 122));
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    /**
     * Does nothing for an empty token or an unmapped network (0). Request code 102 is shared with
     * processPendingToken, so both outcomes come back under the same code.
     */
    public void startProvisioning(String tokenValue, int network, Activity activity) {
        if (!TextUtils.isEmpty(tokenValue) && network != 0) {
            paymentService.startProvisioning(activity, tokenValue, network, 102);
        }
    }

    /** Has the wallet finish adding the card whose token is still pending; its result comes back as a provisioning result. */
    public void processPendingToken(String issuerTokenId, int tokenServiceProvider, Activity activity) {
        paymentService.startActivityRequest(activity, issuerTokenId, tokenServiceProvider, 102);
    }

    public void startProvisioningForCard(String tokenValue, String cardNumber, Activity activity) {
        try {
            // mapCardNetwork compares its input against network names, so this yields a non-zero
            // network only when the argument holds such a name.
            startProvisioning(tokenValue, mapCardNetwork(cardNumber), activity);
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    public void fetchTokenStatus(String identifierToken, String cardValue, final TokenStatusCallback callback) {
        try {
            // Runs in two steps: the token service must succeed before the status request for the
            // card's network is made.
            paymentService.getTokenService().subscribe((toRet) -> handleTokenStatusResult(cardValue, identifierToken, callback, toRet));
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    /**
     * The network comes from cardValue; an unmapped value gives 0, which is still passed on to
     * getTokenStatus.
     */
    private void handleTokenStatusResult(String cardValue, String identifierToken, final TokenStatusCallback callback, TaskResult toRet) {
        if (toRet.isSuccessful()) {
            int network = mapCardNetwork(cardValue);
            paymentService.getTokenStatus(network, identifierToken).subscribe((r) -> notifyStatus(callback, r));
        } else {
            callback.onTokenStatus(false, -1, false);
        }
    }

    public void fetchCardStatus(String walletId, final String cardNumber, final CardStatusCallback callback) {
        try {
            if (callback != null) {
                // The card service's token list is passed to resolveTokenStatus, which falls back
                // to checkTokenStatus when no listed token matches.
                paymentService.getCardService().subscribe(toRet -> {
                    resolveTokenStatus(walletId, callback, cardNumber, toRet);
                });
            } else throw new IllegalStateException(XorStringDecoder.decode("", 1083));
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    public void checkTokenStatus(final String cardNumber, final String defaultTokenRef, final CardStatusCallback onSelected) {
        try {
            if (onSelected != null) {
                // A successful token-service result carries the wallet id, which checkCardStatus
                // needs for the provider lookup.
                paymentService.getTokenService().subscribe(toRet -> handleCardStatusResult(cardNumber, defaultTokenRef, onSelected, toRet));
            } else {
                throw new IllegalStateException(XorIntKeyStringDecoder.decode(-62, ""));
            }
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    private void handleCardStatusResult(String cardNumber, String defaultTokenRef, final CardStatusCallback onSelected, TaskResult toRet) {
        if (toRet.isSuccessful()) {
            String walletId = (String) toRet.getData();
            checkCardStatus(walletId, cardNumber, defaultTokenRef, onSelected);
        } else {
            onSelected.onCardStatus(true, false);
        }
    }

    private void checkCardStatus(String walletId, String cardProductId, String defaultTokenRef, final CardStatusCallback onSelected) {
        // The stored token is found by wallet id plus the last four digits of cardProductId, while
        // the network comes from defaultTokenRef.
        String cardNumber = queryTokenValue(walletId, lastFourDigits(cardProductId), activity);
        int network = mapCardNetwork(defaultTokenRef);
        // With no stored token or no known network, no request is made and the card is reported as
        // (true, false).
        if (!TextUtils.isEmpty(cardNumber) && network != 0) {
            paymentService.getTokenStatus(network, cardNumber).subscribe(r -> notifyBooleanStatus(onSelected, r));
        } else {
            onSelected.onCardStatus(true, false);
        }
    }

    /**
     * Matching ignores case and returns 4, 3, or 0 for no match; null input gives 0, because
     * equalsIgnoreCase returns false for null.
     */
    private int mapCardNetwork(String cardCompanyName) {
        if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 341) : "").equalsIgnoreCase(cardCompanyName)) {
            return 4;
        } else if ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 4) : "").equalsIgnoreCase(cardCompanyName)) {
            return 3;
        }
        return 0;
    }

    /**
     * Each array in cardDetails must hold the card number at index 0 and the network name at index
     * 1.
     */
    public void fetchTokens(final List<String[]> cardDetails, final TokenListCallback callback) {
        try {
            if (callback != null) {
                paymentService.getCardService().subscribe(toRet -> handleTokenListResponse(cardDetails, callback, toRet));
            } else {
                throw new IllegalStateException(XorStringDecoder.decode("", 3));
            }
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    private void handleTokenListResponse(List<String[]> cardDetails, final TokenListCallback callback, TaskResult toRet) {
        try {
            List<WalletToken> list = new ArrayList<>();
            if (toRet.isSuccessful()) {
                List<TokenSummary> summaryList = (List<TokenSummary>) toRet.getData();
                for (TokenSummary summary : summaryList) {
                    WalletToken token = new WalletToken(summary);
                    list.add(token);
                }
            }
            // Both a failed request and an empty listing end up here, so either one falls back to
            // the stored-token lookup.
            if (list.isEmpty()) {
                fetchTokenList(cardDetails, callback);
            } else {
                callback.onTokenList(true, null, list);
            }
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    private void fetchTokenList(final List<String[]> cardDetails, final TokenListCallback callback) {
        try {
            paymentService.getTokenService().subscribe((toRet) -> handleTokenFetchResult(cardDetails, callback, toRet));
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    private void handleTokenFetchResult(List<String[]> cardDetails, final TokenListCallback callback, TaskResult toRet) {
        try {
            if (toRet.isSuccessful()) {
                String walletId = (String) toRet.getData();
                loadTokensFor(walletId, cardDetails, callback);
            } else {
                // On failure the service's error is passed on with a null list.
                callback.onTokenList(false, toRet.getError(), null);
            }
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    private void loadTokensFor(String walletId, List<String[]> cardDetails, final TokenListCallback callback) {
        // The counter and list are shared by all status replies for this call. For example, with
        // three cards of which one has no stored token, the count goes to 1 at once and each of
        // the two replies adds one, so the list is reported when it reaches 3.
        final AtomicInteger requestCompleteCount = new AtomicInteger();
        final ArrayList<WalletToken> list = new ArrayList<>();
        // An empty cardDetails skips the loop, so this path never calls the callback.
        for (int index = 0; index < cardDetails.size(); index++) {
            String[] cardInfo = cardDetails.get(index);
            String cardNumber = cardInfo[0];
            String cardCompanyName = cardInfo[1];
            String value = queryTokenValue(walletId, lastFourDigits(cardNumber), activity);
            int network = mapCardNetwork(cardCompanyName);
            if (!TextUtils.isEmpty(value) && network != 0) {
                paymentService.getTokenStatus(network, value).subscribe((toRet) -> recordTokenResult(requestCompleteCount, cardNumber, list, value, network, cardDetails, callback, toRet));
            } else {
                requestCompleteCount.getAndIncrement();
            }
            // The list is reported once every card has been answered or skipped
            if (requestCompleteCount.get() == cardDetails.size()) {
                callback.onTokenList(true, null, list);
            }
        }
    }

    /**
     * Public entry that only delegates to collectTokenResult.
     */
    public static void recordTokenResult(AtomicInteger requestCompleteCount, String cardNumber, List<WalletToken> list, String value, int network, List<String[]> cardDetails, TokenListCallback callback, TaskResult toRet) {
        collectTokenResult(requestCompleteCount, cardNumber, list, value, network, cardDetails, callback, toRet);
    }

    /**
     * Returns true if either of the two package names from resources is installed, and false for a
     * null context.
     */
    public static boolean isGooglePayInstalled(Context mContext) {
        try {
            if (mContext != null) {
                return OnDotAppUtils.isPackageInstalled(mContext.getString(R.string.googlepay_package_name), mContext) ||
                        OnDotAppUtils.isPackageInstalled(mContext.getString(R.string.new_googlepay_package_name), mContext);
            }
        } catch (PushProvisioningHelper$Exception e) {
        }
        return false;
    }

    private static void collectTokenResult(AtomicInteger requestCompleteCount, String cardNumber, List<WalletToken> list, String value, int network, List<String[]> cardDetails, TokenListCallback callback, TaskResult toRet) {
        // Counts the reply before checking success, so failed replies still move the total toward
        // completion but add no token.
        requestCompleteCount.getAndIncrement();
        if (toRet.isSuccessful()) {
            String lastFour = lastFourDigits(cardNumber);
            TokenDetails details = (TokenDetails) toRet.getData();
            int status = details.getStatus();
            boolean state = (Integer.parseInt("") == 0 ? (TokenDetails) toRet.getData() : null).isDefault();
            // The token is built from the stored token value, the card's last four digits, the
            // mapped network, the status and the default flag.
            WalletToken token = new WalletToken(value, lastFour, network, status, state);
            list.add(token);
        }
        if (requestCompleteCount.get() == cardDetails.size()) {
            callback.onTokenList(true, null, list);
        }
    }

    /**
     * Returns false only when a matching token exists and its state is not 1, or when the listed
     * exception is caught. A null list or no match gives true, and a matched token is removed from
     * the caller's list.
     */
    public boolean isCardAvailable(String defaultTokenRef, List<WalletToken> tokens) {
        try {
            if (tokens != null) {
                String lastFour = lastFourDigits(defaultTokenRef);
                WalletToken masterCardToken;
                masterCardToken = findAndRemoveToken(tokens, lastFour);

                if (masterCardToken != null && masterCardToken.getTokenState() != 1) {
                    return false;
                }
            }
        } catch (PushProvisioningHelper$Exception e) {
            return false;
        }
        return true;
    }

    public void unregisterCallback() {
        try {
            paymentService.removeCallback(this.callback);
        } catch (PushProvisioningHelper$Exception e) {
        }
    }

    /**
     * The activity takes precedence; the fragment is used only when the activity is not a
     * BaseActivity, and nothing happens when neither type matches.
     */
    protected void notifyDataChanged() {
        try {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).onSessionStart();
            } else if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onGooglePayDataChanged();
            }
        } catch (PushProvisioningHelper$Exception e) {
        }
    }
}
