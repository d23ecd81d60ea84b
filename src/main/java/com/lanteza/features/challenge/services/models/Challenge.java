/*
 * Describes one challenge method as Gson fills it from JSON. It holds the challenge type, display
 * texts, code length, the request descriptors for initiating, validating and cancelling it, and
 * any phone numbers to choose from. After parsing, only the type and the initiate request can be
 * replaced through setters. isInRSAFlow compares the provider id with a decoded provider name to
 * tell whether the challenge belongs to that flow.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import app.menu.ApiRequest;
import text.StringDecoder;

public class Challenge implements Serializable {
    public static final String RESPONSE_CHALLENGE = "challenge";
    public static final String RESPONSE_CHALLENGE_LIST = "challengeList";

    /**
     * Known values for the type field. getType returns whatever string the server sent, so a type
     * outside this set passes through unchanged.
     */
    public static final String TYPE_OTP = "Token";
    public static final String TYPE_PHONE_CALL = "PhoneCall";
    public static final String TYPE_SMS = "Sms";
    public static final String TYPE_KBA = "Kba";
    public static final String TYPE_SCQ = "SecurityQuestions";
    public static final String TYPE_RPC = "ReversePhoneCall";
    private static final String PROVIDER_RSA = "RSA";


    @SerializedName("providerId")
    private String mProviderId;

    /**
     * When the JSON omits autoInitiate it stays false, and when it omits codeLength that stays 0,
     * because Gson leaves absent primitive fields at their defaults.
     */
    @SerializedName("autoInitiate")
    private boolean mAutoInitiate;

    @SerializedName("codeLength")
    private int mCodeLength;

    @SerializedName("type")
    private String mType;

    @SerializedName("codeLabel")
    private String mCodeLabel;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("instructions")
    private String mInstructions;

    @SerializedName("validCodeChars")
    private String mValidCodeChars;

    /**
     * The three request descriptors stay null when their keys are absent, so callers must check
     * them before use.
     */
    @SerializedName("initiateChallengeAt")
    private ApiRequest mInitiateChallengePath;

    @SerializedName("validateChallengeAt")
    private ApiRequest mValidateChallengePath;

    @SerializedName("cancelMethodAt")
    private ApiRequest mCancelChallengePath;

    /**
     * This is null, not empty, when the reply has no phoneNumbers key. The getter returns this
     * same list object, so changes made through it alter the challenge.
     */
    @SerializedName("phoneNumbers")
    private ArrayList<PhoneNumber> mPhoneNumbers;


    public boolean getAutoInitiate() {
        return mAutoInitiate;
    }


    public ApiRequest getCancelChallengePath() {
        return mCancelChallengePath;
    }

    public int getCodeLength() {
        return mCodeLength;
    }

    public String getDescription() {
        return mDescription;
    }

    public ApiRequest getInitiateChallengePath() {
        return mInitiateChallengePath;
    }

    public String getInstructions() {
        return mInstructions;
    }

    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public ApiRequest getValidateChallengePath() {
        return mValidateChallengePath;
    }

    /**
     * Lets a caller replace the initiate request after parsing; it is the only request descriptor
     * with a setter.
     */
    public void setInitiateChallengePath(ApiRequest initiateChallengePath) {
        mInitiateChallengePath = initiateChallengePath;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Returns true only when the provider id is non-null and equals the decoded provider name,
     * ignoring case. A null or different id returns false.
     */
    public boolean isInRSAFlow() {
        String providerId = this.mProviderId;
        boolean result = true;
        if (providerId != null) {
            int seed;
            int divisor;
            int factor;
            // parseInt of "0" is 0, so this branch is never taken and the else branch always runs.
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                divisor = 1;
                factor = 1;
            } else {
                // Here factor is 3 and divisor equals seed. The ternary below picks one of two
                // encoded literals according to whether seed * 3 % seed is non-zero, and the
                // chosen literal is decoded with 63.
                seed = StringDecoder.seed();
                factor = 3;
                divisor = seed;
            }
            // the provider name to compare against is kept encoded
            if (providerId.equalsIgnoreCase(StringDecoder.decode(seed * factor % divisor != 0 ? StringDecoder.decode("O!214+7\"", 63) : "M\u0013\0", 63))) {
                return result;
            }
        }
        return false;
    }

}
