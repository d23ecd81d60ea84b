package com.lanteza.features.challenge.services.models;

import b8.c_2;

/**
 * Pairs a question id with a picked answer id, sent as a list by validateKBAChallenge.
 */
public class SecurityQuestionChoice {
    @c_2("questionId")
    private String mQuestionId;

    @c_2("answerId")
    private String mAnswerId;

    public SecurityQuestionChoice(String questionId, String answerId) {
        mQuestionId = questionId;
        mAnswerId = answerId;
    }

}
