package com.lanteza.features.challenge.services.models;

import b8.c_2;
import java.util.ArrayList;
import app.menu.ApiRequest;

/**
 * Top-level reply listing the offered challenge methods. cancelAt cancels the whole flow, separate
 * from each method's cancelMethodAt.
 */
public class ChallengeResponse {
    @c_2("methods")
    private ArrayList<Challenge> mChallenges;

    @c_2("cancelAt")
    private ApiRequest mCancelChallengePath;

    @c_2("message")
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
