package com.lanteza.features.challenge.services.models;

import b8.c_2;

/**
 * One free-text answer to a question, sent as a list by validateSCQChallenge.
 */
public class SecurityQuestionAnswer {
    @c_2("questionId")
    private String mQuestionId;

    @c_2("answerText")
    private String mAnswerText;

    public SecurityQuestionAnswer(String questionId, String answerText) {
        mQuestionId = questionId;
        mAnswerText = answerText;
    }

}
