/*
 * Builds and reads layered payloads in which Base64 JSON sits inside JSON that is itself
 * Base64-encoded. buildPassThruPayload encodes two inner objects separately, then wraps both
 * strings with a decoded constant in an outer object and encodes that. parseOpcResponse undoes
 * this: it decodes the outer text, takes getForWalletSdk and decodes that into an OPCResponse.
 * Both methods log failures at debug level and return "" or null instead of throwing.
 */
package com.beltera.mcs.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.pushprovisioning.GoogleWallet;
import com.beltera.mcs.model.pushprovisioning.OPCResponse;
import com.beltera.mcs.model.pushprovisioning.PassThruCardDataFromApp;
import com.beltera.mcs.model.pushprovisioning.PassThruFromApp;
import com.beltera.mcs.model.pushprovisioning.WalletResponse;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import com.google.gson.Gson;

/*
 *  Utility class that builds and parses the Base64-encoded JSON payloads
 *  used for Google Wallet push provisioning.
 */
public class WalletPayloads {
    /**
     * A null or empty value gives "", and an empty separator returns the value unchanged.
     * Otherwise split treats the separator as a regular expression and keeps the text before its
     * first match. A value with no match comes back whole.
     */
    private static String firstPart(String value, String separator) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            if (TextUtils.isEmpty(separator)) {
                return value;
            }
            return value.split(separator)[0];
        } catch (IDIGoogleUtils$ArrayOutOfBoundsException ex) {
            return null;
        }
    }

    public static String mapNetworkName(String name) {
        if (name == null) {
            return null;
        }
        // Upper-casing with Locale.ENGLISH makes the comparison case-insensitive and independent
        // of the device locale. Four checks follow, and the last accepts two spellings. Null input
        // or no match gives null.
        String upperName = name.toUpperCase(Locale.ENGLISH);
        if (upperName.equals(XorStringDecoder.decode("", 567))) {
            return XorStringDecoder.decode("", 32);
        }
        if (upperName.equals(XorStringDecoder.decode("", 189))) {
            return XorStringDecoder.decode("", 693);
        }
        if (upperName.equals(XorStringDecoder.decode("", 6))) {
            return XorStringDecoder.decode("", 5);
        }
        if (upperName.equals(XorStringDecoder.decode("", 30)) || upperName.equals(XorStringDecoder.decode("", 3))) {
            return XorStringDecoder.decode("", 6);
        }
        return null;
    }

    public static String beforeDot(String value) {
        try {
            // Trims nameOnCard to the part before the decoded separator before it goes into the
            // card data.
            return firstPart(value, XorStringDecoder.decode("", 46));
        } catch (IDIGoogleUtils$ArrayOutOfBoundsException ex) {
            return null;
        }
    }

    public static String buildPassThruPayload(String cardIssuerSDKToken, String cardIssuerWalletId,
                                               String lastFourOfPAN, String nameOnCard,
                                              String network) {
        String encodedFirst = "";
        String encodedSecond = "";

        try {
            Gson mapper = new Gson();
            GoogleWallet googleWallet = new GoogleWallet(cardIssuerSDKToken, cardIssuerWalletId);
            // First layer: the Gson JSON of the token and wallet ID, Base64-encoded.
            encodedFirst = encodeBase64(mapper.toJson(googleWallet));
            String nameOnCardToSend = beforeDot(nameOnCard);
            PassThruCardDataFromApp passThruCardDataFromApp = new PassThruCardDataFromApp(network, lastFourOfPAN, nameOnCardToSend);
            encodedSecond = encodeBase64(mapper.toJson(passThruCardDataFromApp));
            // The outer object carries two already-encoded strings. The receiver must decode the
            // outer Base64, parse the JSON, then decode each inner field.
            PassThruFromApp passThruFromApp = new PassThruFromApp(XorStringDecoder.decode("", 3599), encodedFirst, encodedSecond);
            return encodeBase64(mapper.toJson(passThruFromApp));
        } catch (Exception ex) {
            AppLogger appLogger = new AppLogger();
            // Any failure is only logged, and the caller receives "" instead of an exception.
            appLogger.logDebug(XorStringDecoder.decode("", 53), ex.getMessage());
        }

        return "";
    }

    private static String encodeBase64(String value) {
        try {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            // NO_WRAP leaves out line breaks, so the result is a single line that can be embedded
            // in JSON.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IDIGoogleUtils$ArrayOutOfBoundsException ex) {
            return null;
        }
    }

    private static String decodeBase64(String value) {
        try {
            // DEFAULT decoding accepts input that contains line breaks.
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IDIGoogleUtils$ArrayOutOfBoundsException ex) {
            return null;
        }
    }

    public static OPCResponse parseOpcResponse(String encodedResponse) {
        try {
            Gson mapper = new Gson();
            WalletResponse walletResponse = mapper.fromJson(decodeBase64(encodedResponse), WalletResponse.class);
            Gson responseMapper = new Gson();
            // Second decode step. A null outer result or a missing field ends in a caught
            // exception, which is logged and gives null.
            return responseMapper.fromJson(decodeBase64(walletResponse.getForWalletSdk()), OPCResponse.class);
        } catch (Exception ex) {
            AppLogger appLogger = new AppLogger();
            appLogger.logDebug(XorStringDecoder.decode("", 33), ex.getMessage());
        }

        return null;
    }
}
