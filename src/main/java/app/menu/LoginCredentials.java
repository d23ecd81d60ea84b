/*
 * Immutable login payload that Gson serializes with a login name, password, remember-me flag and
 * login name token; only the password is checked for null.
 */
package app.menu;

import androidx.core.view.a1_2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

public final class LoginCredentials {

    @SerializedName("loginName")
    private final String mLoginName;
    @SerializedName("password")
    private final String mPassword;
    @SerializedName("rememberMe")
    private final boolean mRememberMe;
    @SerializedName("loginNameToken")
    private final String mUsernameToken;

    public LoginCredentials(String loginName, String password, boolean rememberMe, String usernameToken) {
        int seed = StringDecoder.key();
        // The check runs before any assignment, so a null password throws and no object is built.
        // loginName and usernameToken may still be null.
        Intrinsics.checkNotNullParameter(password, StringDecoder.decode(seed * 2 % seed != 0 ? a1_2.b(53, "") : "", 5));
        mLoginName = loginName;
        mPassword = password;
        mRememberMe = rememberMe;
        mUsernameToken = usernameToken;
    }
}
