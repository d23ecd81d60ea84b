package com.lanteza.features.challenge.services.models;

import b8.c_2;
import java.io.Serializable;

/**
 * One answer option of a SecurityQuestion, getter-only. It mirrors ChallengeItem's fields without
 * extending it.
 */
public final class ChallengeAnswer implements Serializable {
    @c_2("id")
    private String mId;
    @c_2("text")
    private String mText;

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
