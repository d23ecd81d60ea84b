/*
 * Adds a list of ChallengeAnswer choices to the inherited id and text; the list is null when the
 * answers key is missing.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class SecurityQuestion extends ChallengeItem {
    @SerializedName("answers")
    private ArrayList<ChallengeAnswer> mAnswers;

    public ArrayList<ChallengeAnswer> getAnswers() {
        return mAnswers;
    }

}
