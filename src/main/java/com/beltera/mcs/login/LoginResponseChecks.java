/*
 * Classifies login responses by comparing their codes with decoded constants, ignoring case.
 * isAccountLocked needs response code 2 and one of two message codes, isOtpRequired needs API
 * status 1 and a matching message, and isPendingStatus needs response code 1 and a matching
 * message code. isSuccessStatus compares only the message code. Every method dereferences its
 * argument, so none accepts null.
 */
package com.beltera.mcs.login;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.sdk.internal.api.response.ApiResponse;

public final class LoginResponseChecks {

    /**
     * A null message code never matches, because equalsIgnoreCase returns false for null.
     */
    public static boolean isAccountLocked(McsResponseStatus mcsResponseStatus) {
        return mcsResponseStatus.getResponseCode() == 2
                && (XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 4,
                "").equalsIgnoreCase(mcsResponseStatus.getMessageCode())
                || (XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ?
                1 : -10, "").equalsIgnoreCase(mcsResponseStatus.getMessageCode())));
    }

    public static boolean isOtpRequired(ApiResponse apiResponse) {
        return apiResponse.getStatus() == 1
                && (Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(6, ""))
                .equalsIgnoreCase(apiResponse.getMessage());
    }

    /**
     * No response code is checked, so any response with the matching message code counts as
     * success.
     */
    public static boolean isSuccessStatus(McsResponseStatus mcsResponseStatus) {
        String str;
        if (Integer.parseInt("") != 0) {
            str = "";
        } else {
            str = XorStringDecoder.decode("", 3);
        }
        return str.equalsIgnoreCase(mcsResponseStatus.getMessageCode());
    }

    public static boolean isPendingStatus(McsResponseStatus mcsResponseStatus) {
        return mcsResponseStatus.getResponseCode() == 1
                && (Integer.parseInt("") == 0 ? XorStringDecoder.decode("", 26) : "")
                .equalsIgnoreCase(mcsResponseStatus.getMessageCode());
    }
}
