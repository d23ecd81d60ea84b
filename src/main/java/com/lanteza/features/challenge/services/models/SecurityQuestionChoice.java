/*
 * Request body element that pairs a question id with a chosen answer id; validateKBAChallenge
 * sends a list of these.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

public class SecurityQuestionChoice {
    @SerializedName("questionId")
    private String mQuestionId;

    @SerializedName("answerId")
    private String mAnswerId;

    /**
     * Both ids are fixed at construction, and Gson writes them under the questionId and answerId
     * keys.
     */
    public SecurityQuestionChoice(String questionId, String answerId) {
        mQuestionId = questionId;
        mAnswerId = answerId;
    }

}
