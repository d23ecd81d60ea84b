/*
 * Request body element that pairs a question id with free answer text; validateSCQChallenge sends
 * a list of these.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;

public class SecurityQuestionAnswer {
    @SerializedName("questionId")
    private String mQuestionId;

    @SerializedName("answerText")
    private String mAnswerText;

    /**
     * Both values are fixed at construction, as the class has no setters or getters.
     */
    public SecurityQuestionAnswer(String questionId, String answerText) {
        mQuestionId = questionId;
        mAnswerText = answerText;
    }

}
