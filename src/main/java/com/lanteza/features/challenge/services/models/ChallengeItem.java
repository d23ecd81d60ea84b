/*
 * Base shape of an id-and-text item filled by Gson. The fields are protected, so subclasses such
 * as SecurityQuestion reuse the same JSON keys.
 */
package com.lanteza.features.challenge.services.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChallengeItem implements Serializable {

    @SerializedName("id")
    protected String mId;

    @SerializedName("text")
    protected String mText;

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
