/*
 * Checks whether the session reported by DcsManager has expired, by parsing its expiry string with
 * a decoded pattern and time zone and comparing it with the system clock.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.logger.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    private static AppLogger logger = null;
    static {
        // Built once when the class loads; any exception from the AppLogger constructor is
        // swallowed so loading the class does not fail.
        try {
            logger = new AppLogger();
        } catch(Exception e) {}
    }
    /**
     * Returns false when the expiry string is null or fails to parse, and true only once the
     * current time is strictly past the parsed instant; at exactly the expiry millisecond it still
     * returns false.
     */
    public static boolean isSessionExpired() {
        boolean result = false;
        String sessionExpiryDateTime = DcsManager.getInstance().getSessionExpiryDateTime();
        if(sessionExpiryDateTime != null) {
            // A new formatter per call, since SimpleDateFormat keeps mutable parse state and is
            // not thread-safe.
            SimpleDateFormat sessionExpiryDateTimeSdf = new SimpleDateFormat(XorIntKeyStringDecoder.decode(20, ""));
            sessionExpiryDateTimeSdf.setTimeZone(TimeZone.getTimeZone(XorIntKeyStringDecoder.decode(611, "")));
            try {
                Date tokenExpiry = sessionExpiryDateTimeSdf.parse(sessionExpiryDateTime);
                if(System.currentTimeMillis() > tokenExpiry.getTime()) {
                    result = true;
                }
            } catch(ParseException e) {
                logger.logDebug(XorIntKeyStringDecoder.decode(459, ""), e.getMessage());
            }
        }
        return result;
    }
}
