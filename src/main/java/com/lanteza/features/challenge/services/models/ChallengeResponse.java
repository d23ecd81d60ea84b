/*
 * Top-level challenge reply parsed by Gson: the available challenge methods, a request for
 * cancelling the whole challenge, and an error message.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import app.menu.ApiRequest;

public class ChallengeResponse {
    @SerializedName("methods")
    private ArrayList<Challenge> mChallenges;

    @SerializedName("cancelAt")
    private ApiRequest mCancelChallengePath;

    /**
     * This is null when the reply has no message key; the list and cancel request are likewise
     * null when their keys are missing.
     */
    @SerializedName("message")
    private String mErrorMessage;

    public ApiRequest getCancelChallengePath() {
        return mCancelChallengePath;
    }

    public ArrayList<Challenge> getChallenges() {
        return mChallenges;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
