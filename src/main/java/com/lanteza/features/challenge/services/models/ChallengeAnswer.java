/*
 * Holds one selectable answer, an id and its display text, as filled by Gson; SecurityQuestion
 * keeps a list of these for each question.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class ChallengeAnswer implements Serializable {
    @SerializedName("id")
    private String mId;
    @SerializedName("text")
    private String mText;

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
