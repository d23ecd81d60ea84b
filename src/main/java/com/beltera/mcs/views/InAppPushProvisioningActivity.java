/*
 * Provisions a card into a wallet service from inside the app and reports each step to a backend.
 * onCreate reads the card details from the launching intent, then a chain of asynchronous wallet
 * calls runs in order: first the active wallet id, then a stable hardware id, then a
 * device-details post. The backend's answers come back through onData, which may update the stored
 * profile, pull an opaque provisioning payload and start tokenization, or hand a result back to
 * the caller and close. Wallet screens report back through onActivityResult under request codes
 * 101, 100 and 110, and each outcome is posted through reportProvisioningStatus. The fields carry
 * state between these callbacks, so each step depends on values set by the one before it.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.StringCipher;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.assets.AssetProvider;
import com.beltera.mcs.controller.DefaultApiController;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.CardIssuanceController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceView;
import com.beltera.mcs.model.pushprovisioning.OPCResponse;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.PreferenceHelper;
import com.beltera.mcs.utils.ProfileManager;
import com.beltera.mcs.utils.WalletPayloads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.tapandpay.PaymentService;
import app.tapandpay.PaymentServiceFactory;
import app.tokens.ProvisioningRequest;

/**
 * Acts as its own CardIssuanceView, so both controllers call back into onData and the other view
 * methods declared here.
 */
public class InAppPushProvisioningActivity extends BaseActivity implements CardIssuanceView {

    /**
     * Created in onCreate before requestActiveWalletId runs, and used for every wallet call,
     * including the launches whose results come back in onActivityResult.
     */
    private PaymentService walletClient;
    /**
     * Built lazily: initApiController and both report methods create it only when it is still
     * null, so a single instance serves every post.
     */
    private DefaultApiController apiController;
    private CardIssuanceController cardIssuanceController;
    private String cardId;
    private String displayName;
    /**
     * Set by onActiveWalletIdResult and then reused by the pass-through payload, the device
     * report, every provisioning status report and the saved token.
     */
    private String activeWalletId;
    private String stableHardwareId;
    /**
     * Starts empty and is filled only in onData from the backend response; startPushTokenize is
     * reached only after this holds a non-empty value.
     */
    private String opc = "";
    /**
     * Holds the last four characters of the card number extra, or stays empty when that extra is
     * null or shorter than four characters.
     */
    private String lastFourDigits = "";
    /**
     * Set only on a successful result for request 101; a later success for request 100 reports
     * this value, which is null until a 101 success has happened.
     */
    private String tokenReferenceId;
    private String cardNetwork;
    /**
     * When true, each status report is also forwarded to the card-issuance controller, and onData
     * does not close the screen after a profile update.
     */
    private boolean notifyCardIssuance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads all intent extras first, because the wallet callbacks started at the end of this
        // method build their payloads from these fields.
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            if (Integer.parseInt("") == 0) {
                cardId = getIntent().getStringExtra(StringCipher.decode("", 585 / 101));
            }

            String last4Digits = getIntent().getStringExtra(StringCipher.decode("", Integer.parseInt("") == 0 ? 99 : 1));

            // Keeps only the trailing digits; for example, "4111222233334444" gives "4444", while
            // "123" leaves lastFourDigits empty.
            if (last4Digits != null && last4Digits.length() >= 4) {
                lastFourDigits = last4Digits.substring(last4Digits.length() - 4);
            }

            String appPackageName = "";

            if (Integer.parseInt("") == 0) {
                appPackageName = getIntent().getStringExtra(StringCipher.decode("", 35 * 47));
            }

            if (Integer.parseInt("") == 0) {
                // The display label is looked up as localized text, using the package name read
                // above together with another extra as the key.
                displayName = AssetProvider.getLocalizedText(getApplicationContext(), appPackageName, getIntent().getStringExtra(StringCipher.decode("", 30 - 44)));
            }

            if (Integer.parseInt("") == 0) {
                // Appends the last four digits to the label, so an empty lastFourDigits leaves the
                // label unchanged.
                displayName += lastFourDigits;
            }

            if (Integer.parseInt("") == 0) {
                cardNetwork = getIntent().getStringExtra(StringCipher.decode("", -20 - 14));
            }

            if (Integer.parseInt("") == 0) {
                notifyCardIssuance = getIntent().getBooleanExtra(StringCipher.decode("", Integer.parseInt("") == 0 ? 4 : 1), false);
            }

        }
        if (Integer.parseInt("") == 0) {
            walletClient = PaymentServiceFactory.getClient(this);
        }

        // Both controllers must exist before the wallet chain starts, because its callbacks post
        // through apiController and may report through cardIssuanceController.
        initApiController();
        initCardIssuanceController();
        requestActiveWalletId();
    }

    /**
     * Opens the wallet's own setup screen under request code 110. Its result is handled in
     * onActivityResult, which always closes this activity afterwards.
     */
    private void createWallet() {
        if (Integer.parseInt("") == 0) {
            logger.logDebug("", StringCipher.decode("", 51));
        }
        walletClient.launchWalletActivity(this, 110);
    }

    /**
     * First link of the chain: the result is delivered asynchronously to onActiveWalletIdResult.
     */
    private void requestActiveWalletId() {
        try {
            walletClient.fetchAppConfig().addOnCompleteListener(task -> onActiveWalletIdResult(task));
        } catch (InAppPushProvisioningActivity$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Second link of the chain, started only after a wallet id has been obtained.
     */
    private void requestStableHardwareId() {
        try {
            walletClient.fetchResourceEntry().addOnCompleteListener(task -> onStableHardwareIdResult(task));
        } catch (InAppPushProvisioningActivity$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * On success, stores the wallet id and moves on to the hardware id request. On failure, the
     * exception is cast to ApiException and its status code decides the next step: 15002 leads to
     * wallet creation, and any other code closes the activity.
     */
    private void onActiveWalletIdResult(Task<String> task) {
        if (task.isSuccessful()) {
            Object result = task.getResult();
            if (Integer.parseInt("") == 0) {
                activeWalletId = (String) result;
            }
            logger.logDebug("", StringDecoder.decode(437, "") + activeWalletId);
            requestStableHardwareId();
        } else {
            Exception exception = task.getException();
            ApiException apiException = Integer.parseInt("") != 0 ? null : (ApiException) exception;
            logger.logDebug("", StringDecoder.decode(3, "") + apiException.getStatusCode());
            // No active wallet yet: start wallet creation.
            if (apiException.getStatusCode() == 15002) {
                logger.logDebug("", StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 1001 / 178, ""));
                createWallet();
                return;
            }
            finish();
        }
    }

    /**
     * On success, stores the hardware id and sends it with a pass-through payload to the backend;
     * the reply arrives later in onData. On failure, the status code is only logged and the
     * activity stays open with no further request.
     */
    private void onStableHardwareIdResult(Task<String> task) {
        try {
            if (task.isSuccessful()) {
                Object result = task.getResult();
                if (Integer.parseInt("") == 0) {
                    stableHardwareId = (String) result;
                }
                logger.logDebug("", StringCipher.decode("", 796 / 143) + stableHardwareId);
                // Converts the card network extra into the code the payload builder expects.
                String networkCode = WalletPayloads.mapNetworkName(cardNetwork);
                String extraValue = getIntent().getStringExtra(StringCipher.decode("", 109 + 87));
                // The payload combines an extra from the intent with the wallet id, last four
                // digits, display label and network code gathered earlier.
                String deviceData = WalletPayloads.buildPassThruPayload(extraValue, activeWalletId, lastFourDigits, displayName, networkCode);
                reportDeviceDetails(stableHardwareId, StringCipher.decode("", 116 - 67), activeWalletId, deviceData);
            } else {
                Exception exception = task.getException();
                ApiException apiException = Integer.parseInt("") != 0 ? null : (ApiException) exception;
                logger.logError("", StringCipher.decode("", 900 / 216) + apiException.getStatusCode());
            }
        } catch (InAppPushProvisioningActivity$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Starts wallet tokenization with the payload received from the backend. The provider number
     * depends on cardNetwork: the first matching name gives 4, the second gives 3, and any other
     * value gives 0. The result comes back under request code 101. cardNetwork must be non-null
     * here, because equals is called on it.
     */
    private void startPushTokenize() {
        byte[] opcBytes = Integer.parseInt("") != 0 ? null : opc.getBytes();
        int provider;
        if (cardNetwork.equals(StringCipher.decode("", 3))) {
            provider = 4;
        } else if (cardNetwork.equals(StringCipher.decode("", 1747 / 252))) {
            provider = 3;
        } else {
            provider = 0;
        }
        // The payload is turned into bytes and then back into a String with the platform default
        // charset before it goes into the request.
        ProvisioningRequest request = new ProvisioningRequest(new String(opcBytes), provider);
        PaymentService client = walletClient;
        // With no wallet client, nothing is launched and no result ever arrives.
        if (client != null) {
            client.startProvisioning(this, request, 101);
        }
    }

    /**
     * Posts one provisioning outcome to the backend. Every post carries the card id, two fixed
     * entries, the app version, the status code and message, and the wallet id. The token id is
     * added only when it is non-null, so failure reports leave it out. When notifyCardIssuance is
     * set, the same outcome is also passed to the card-issuance controller.
     */
    private void reportProvisioningStatus(String statusCode, String statusMessage, String walletIdentifier, String tokenIdentifier) {
        if (apiController == null) {
            apiController = new DefaultApiController(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        if (Integer.parseInt("") == 0) {
            params.put(StringDecoder.decode(-31, ""), cardId);
        }
        params.put(StringDecoder.decode(2, ""), StringDecoder.decode(135, ""));
        params.put(StringDecoder.decode(5, ""), StringDecoder.decode(6, ""));
        params.put(StringDecoder.decode(98, ""), OnDotApiUtils.getAppVersion());
        params.put(StringDecoder.decode(-52, ""), statusCode);
        params.put(StringDecoder.decode(6, ""), statusMessage);
        params.put(StringDecoder.decode(13, ""), walletIdentifier);
        if (tokenIdentifier != null) {
            params.put(StringDecoder.decode(4, ""), tokenIdentifier);
        }
        apiController.post(StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 11, ""), params);
        if (notifyCardIssuance) {
            cardIssuanceController.reportProvisioningResult(statusCode, statusMessage, walletIdentifier, StringDecoder.decode(5, ""), tokenIdentifier, cardNetwork);
        }
    }

    /**
     * Posts the device and wallet details gathered by the chain. The card id and two fixed entries
     * sit at the top level, while the app name, hardware id, label, wallet id and payload are
     * nested in one inner map under its own key.
     */
    protected void reportDeviceDetails(String deviceIdentifier, String label, String walletIdentifier, String walletData) {
        if (apiController == null) {
            apiController = new DefaultApiController(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        if (Integer.parseInt("") == 0) {
            params.put(StringCipher.decode("", 507), cardId);
        }
        params.put(StringCipher.decode("", 5), StringCipher.decode("", 5));
        params.put(StringCipher.decode("", 144), StringCipher.decode("", -5));
        Map<String, Object> details = new HashMap<>();
        details.put(StringCipher.decode("", 1085), getString(R.string.app_pushprovisioning_visa_appname));
        details.put(StringCipher.decode("", 30), deviceIdentifier);
        details.put(StringCipher.decode("", -75), label);
        details.put(StringCipher.decode("", 41), walletIdentifier);
        details.put(StringCipher.decode("", 4), walletData);
        params.put(StringCipher.decode("", 6), details);
        apiController.post(StringCipher.decode("", -55 - 46), params);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onStatusChanged(String data) {

    }

    @Override
    public void onSuccess(Activity activity) {

    }

    /**
     * Handles every backend reply and branches on its result string. One value opens the landing
     * screen and another is ignored. Two more values are also passed over without any action. Any
     * other value goes on only if the reply carries a map of token data; from that map a numeric
     * status and a device id are read before the final branch is chosen.
     */
    @Override
    public void onData(Map<String, Object> map) {
        String tag = "";
        if (map == null) {
            return;
        }
        // Defaults to empty, so the comparisons below still work when the reply has no result
        // entry.
        String result = "";
        if (map.containsKey(StringDecoder.decode(-15, ""))) {
            result = (String) map.get(StringDecoder.decode(189, ""));
        }

        if (result.equalsIgnoreCase(StringDecoder.decode(1377, ""))) {
            openLandingScreen(false, false, null, null);
            return;
        } else if (result.equals(StringDecoder.decode(585, ""))) {
            // Nothing to handle for this result.
        } else if (!result.equalsIgnoreCase(StringDecoder.decode(-49, "")) &&
                !result.equalsIgnoreCase(StringDecoder.decode(59, ""))) {

            Object objData = map.get(StringDecoder.decode(605, ""));
            Map<String, Object> tokenDataMap = null;
            // A missing entry or a value that is not a map ends the handling here.
            if (objData instanceof Map) {
                tokenDataMap = (Map<String, Object>) objData;
            }
            if (tokenDataMap == null) {
                return;
            }
            // -1 marks a status that was never read; the final else treats it the same as 2.
            int status = -1;

            String deviceId = "";
            try {
                Object objStatus = tokenDataMap.get(StringDecoder.decode(41, ""));
                if (Integer.parseInt("") != 0) {
                    status = 1;
                } else {
                    status = Integer.parseInt(objStatus.toString());
                }

                // The device id is either localized text looked up by a key taken from the token
                // data, with a placeholder filled in when the text contains one, or the raw value
                // stored under another key.
                if (tokenDataMap.containsKey(StringDecoder.decode(6, "")) && tokenDataMap.get(StringDecoder.decode(54, "")) != null) {
                    deviceId = AssetProvider.getInstance().getString(getApplicationContext(), tokenDataMap.get(StringDecoder.decode(3, "")).toString(), null);
                    if (tokenDataMap.containsKey(StringDecoder.decode(3, "")) && deviceId.contains(StringDecoder.decode(259, ""))) {
                        deviceId = AssetProvider.replacePlaceholder(deviceId, tokenDataMap.get(StringDecoder.decode(138, "")));
                    }
                } else if (tokenDataMap.containsKey(StringDecoder.decode(32, "")) && tokenDataMap.get(StringDecoder.decode(109, "")) != null) {
                    deviceId = tokenDataMap.get(StringDecoder.decode(6, "")).toString();
                }
            } catch (ClassCastException exception) {
                // After a bad cast, status and deviceId keep whatever values they had reached, and
                // the branch selection below still runs.
                logger.logError(tag, exception.toString());
            }

            if (result.equals(StringDecoder.decode(155, ""))) {
                List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) (Integer.parseInt("") != 0 ? null : map.get(StringDecoder.decode(-45, "")));
                HashMap<String, Object> profileMap = null;
                // The loop leaves profileMap set to the last element of the list, or null when the
                // list is empty.
                for (HashMap<String, Object> item : resultList) {
                    profileMap = item;
                }

                if (profileMap != null) {

                    String a11 = Integer.parseInt("") != 0 ? null : "";
                    String a17 = "";
                    String email = "";
                    if (profileMap.containsKey(StringDecoder.decode(399, ""))) {
                        a11 = (String) profileMap.get(StringDecoder.decode(2915, ""));
                    }

                    if (profileMap.containsKey(StringDecoder.decode(-28, ""))) {
                        a17 = (String) profileMap.get(StringDecoder.decode(5, ""));
                    }

                    if (profileMap.containsKey(StringDecoder.decode(195, ""))) {
                        email = (String) profileMap.get(StringDecoder.decode(87, ""));
                    }

                    // Stores the three profile values that were read; any value whose key is
                    // absent is passed on as its initial value.
                    ProfileManager.getInstance().update(a11, a17, email);

                }

                // When card issuance is being notified, the screen stays open.
                if (!notifyCardIssuance) {
                    finish();
                }

            } else if (status != -1 && status != 2) {
                // Only status 0 combined with a matching result string goes on to extract the
                // payload; any other status in this range does nothing.
                if (status == 0 && result.equals(StringDecoder.decode(1209, ""))) {
                    List<HashMap<String, Object>> resultList = (List<HashMap<String, Object>>) (Integer.parseInt("") != 0 ? null : map.get(StringDecoder.decode(567, "")));
                    HashMap<String, Object> profileMap = null;
                    for (HashMap<String, Object> item : resultList) {
                        profileMap = item;
                    }

                    if (profileMap != null) {

                        // A JSON configuration string takes priority. When it is empty, the
                        // payload is read from a key that depends on the card network.
                        String spConfigResultJsonString = (String) profileMap.get(StringDecoder.decode(14, ""));

                        if (!TextUtils.isEmpty(spConfigResultJsonString)) {
                            OPCResponse opcResponse = WalletPayloads.parseOpcResponse(spConfigResultJsonString);
                            if (opcResponse != null) {
                                opc = opcResponse.getOpc();
                                logger.logError(tag, StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 22, ""));
                            }
                        } else {
                            if (cardNetwork.equals(StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 35, ""))) {
                                if (profileMap.containsKey(StringDecoder.decode(46, ""))) {
                                    opc = (String) profileMap.get(StringDecoder.decode(2773, ""));
                                }
                            } else if (cardNetwork.equals(StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 1749, ""))) {
                                if (profileMap.containsKey(StringDecoder.decode(43, ""))) {
                                    opc = (String) profileMap.get(StringDecoder.decode(146, ""));
                                }
                            }
                        }
                        logger.logError(tag, StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 37, ""));
                        // Tokenization starts only when a payload was found; otherwise control
                        // falls through to the message below.
                        if (!TextUtils.isEmpty(opc)) {
                            startPushTokenize();
                            return;
                        }
                    }
                    showMessage(StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 6, ""),
                            false);
                }
            } else {
                // Returns the device id and a stored flag saying whether a wallet was added to the
                // caller, then closes the activity.
                boolean walletAdded = PreferenceHelper.getInstance(getApplicationContext()).getBoolean(StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 400 / 59, ""));
                Intent returnIntent = new Intent();
                returnIntent.putExtra(StringDecoder.decode(18, ""), deviceId);
                returnIntent.putExtra(StringDecoder.decode(6, ""), walletAdded);
                setResult(Integer.parseInt("") == 0 ? 1017 : 256, returnIntent);
                finish();
            }
        }

    }

    @Override
    public void initApiController() {
        if (apiController == null) {
            apiController = new DefaultApiController(this, this);
        }
    }

    @Override
    public void initCardIssuanceController() {
        try {
            cardIssuanceController = new CardIssuanceController(this, this);
        } catch (InAppPushProvisioningActivity$ArrayOutOfBoundsException ex) {

        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void releaseResources() {

    }

    /**
     * releaseResources has an empty body here, so stopping the activity only runs the base class
     * behaviour.
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
            releaseResources();
        } catch (InAppPushProvisioningActivity$ArrayOutOfBoundsException ex) {

        }
    }

    @Override
    public void onError(Activity activity, ErrorType errorType, String errorDescription, boolean isCloseActivity) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tag = "";

        if (Integer.parseInt("") == 0) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        dismissLoadingDialog();

        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_CANCELED) {
                String errorMsg = Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 47 * 57, "");
                logger.logError(tag, errorMsg);
                reportProvisioningStatus(Integer.toString(resultCode), Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 441, ""), activeWalletId, null);
                return;
            } else if (resultCode == Activity.RESULT_OK) {
                // data is dereferenced directly, so a successful 101 result is expected to carry
                // an intent.
                tokenReferenceId = data.getStringExtra(StringDecoder.decode(188, ""));
                String conformationMsg = Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 5, "") + tokenReferenceId;
                logger.logDebug(tag, conformationMsg);
                if (Integer.parseInt("") == 0) {
                    // The token is saved on the device together with the card's last four digits
                    // and the wallet id before the result is passed back to the caller.
                    GooglePayTokenManager.saveToken(getApplicationContext(), tokenReferenceId, lastFourDigits, activeWalletId);
                }

                Intent returnIntent = Integer.parseInt("") != 0 ? null : new Intent();
                if (Integer.parseInt("") == 0) {
                    returnIntent.putExtra(StringDecoder.decode(Integer.parseInt("") == 0 ? 4 : 1, ""), tokenReferenceId);
                }
                if (Integer.parseInt("") == 0) {
                    setResult(Activity.RESULT_OK, returnIntent);
                }

                if (Integer.parseInt("") == 0) {
                    reportProvisioningStatus(StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 297, ""),
                            Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 5, ""),
                            activeWalletId,
                            tokenReferenceId);
                }

                // Returning here keeps the activity open after a successful tokenization; the
                // caller's result has already been set.
                return;


            } else {

                String errorMsg = Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 1595, "") + resultCode;
                logger.logError(tag, errorMsg);
                reportProvisioningStatus(Integer.toString(resultCode), Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 79 - 29, ""), activeWalletId, null);
                return;
            }

        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_CANCELED) {
                String errorMsg = Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 31 + 37, "");
                logger.logError(tag, errorMsg);

                reportProvisioningStatus(Integer.toString(resultCode), Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3, ""), activeWalletId, null);
                return;
            } else if (resultCode == Activity.RESULT_OK) {
                String resultToken = data.getStringExtra(StringDecoder.decode(4, ""));
                String conformationMsg = Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : -43, "") + resultToken;
                logger.logDebug(tag, conformationMsg);

                // Reports the token id stored by an earlier 101 success, which may still be null.
                reportProvisioningStatus(Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 2145, ""), Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 4, ""), activeWalletId, tokenReferenceId);
                return;
            }
        } else if (requestCode == 110) {
            if (resultCode == Activity.RESULT_CANCELED) {
                String errorMsg = Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 25 - 10, "");
                logger.logError(tag, errorMsg);
                reportProvisioningStatus(Integer.toString(resultCode), Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 50, ""), activeWalletId, null);
            } else if (resultCode == Activity.RESULT_OK) {
                logger.logDebug(tag, StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 468 / 103, ""));
            } else {
                String errorMsg = Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 4, "") + resultCode;
                logger.logError(tag, errorMsg);
                reportProvisioningStatus(Integer.toString(resultCode), Integer.parseInt("") != 0 ? null : StringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 35 * 13, ""), activeWalletId, null);
            }

            // Every wallet-creation result closes the activity, including success, so the
            // id-fetching chain is not restarted from here.
            finish();

        }

    }

}
