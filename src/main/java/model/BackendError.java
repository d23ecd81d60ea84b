package model;

import com.google.gson.annotations.SerializedName;

/** The error that the bank API puts in the body of a refused request. */
public class BackendError {
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }
}
