package com.lanteza.features.challenge.services.models;

import b8.c_2;
import java.io.Serializable;

/**
 * Base for items with an id and text. The fields are protected so subclasses reach them directly.
 */
public class ChallengeItem implements Serializable {

    @c_2("id")
    protected String mId;

    @c_2("text")
    protected String mText;

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
