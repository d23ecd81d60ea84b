package com.lanteza.features.challenge.services.models;

import b8.c_2;
import java.util.ArrayList;

/**
 * Adds a list of answer options to the id and text inherited from ChallengeItem.
 */
public final class SecurityQuestion extends ChallengeItem {
    @c_2("answers")
    private ArrayList<ChallengeAnswer> mAnswers;

    public ArrayList<ChallengeAnswer> getAnswers() {
        return mAnswers;
    }

}
