/*
 * Builds a serializable credit score snapshot from a map of loosely typed values. The snapshot
 * holds an int score, an int status since the last refresh, a rate label, last and next refresh
 * dates kept as strings, a terms URL and an enrollment flag. create tests each field's presence
 * with a key from XorStringDecoder.decode, reads the value with a second decode call, casts it and
 * hands it to the setter. Absent keys leave fields at null, 0 or false. The getters and setters
 * are plain field accessors with no validation.
 */
package com.beltera.mcs.model.creditwellness;

import com.beltera.mcs.XorStringDecoder;

import java.io.Serializable;
import java.util.Map;

public class CreditScoreStatus implements Serializable {

    private static final String KEY_LAST_REFRESHED_DATE = "";
    private static final String KEY_NEXT_REFRESH_DATE = "";
    private static final String KEY_SCORE = "";
    private static final String KEY_SCORE_RATE = "";
    private static final String KEY_TERMS_CONDITIONS_URL = "";
    private static final String KEY_STATUS_SINCE_LAST_REFRESHED = "";
    private static final String KEY_USER_ENROLLED = "";

    private String lastRefreshedDate;
    private String nextRefreshDate;
    private int score;
    private String scoreRate;
    private int statusSinceLastRefreshed;
    private String termsNConditionsUrl;
    private boolean userEnrolled;

    /**
     * Returns null for a null map. Fields load one at a time in the order below, so a bad value
     * stops the method partway. A ClassCastException, or a NullPointerException from unboxing,
     * propagates and no object is returned, even if earlier fields were already set.
     */
    public static CreditScoreStatus create(
            Map<String, Object> objectMap
    ) {
        if (objectMap == null) {
            return null;
        }

        CreditScoreStatus retCreditScoreStatus = new CreditScoreStatus();

        // Retrieve the score.
        if (objectMap.containsKey(XorStringDecoder.decode("", 30))) {
            // The int cast accepts only an Integer; a Long 700 or a Double 700.0 in the map throws
            // ClassCastException.
            retCreditScoreStatus.setScore(
                    (int)objectMap.get(XorStringDecoder.decode("", 4))
            );
        }

        // Retrieve the lastRefreshedDate.
        if (objectMap.containsKey(XorStringDecoder.decode("", 459))) {
            // The date is kept as whatever string the map holds. Nothing here parses or checks its
            // format, so callers must parse it themselves.
            retCreditScoreStatus.setLastRefreshedDate(
                    (String)objectMap.get(XorStringDecoder.decode("", 6))
            );
        }

        // Retrieve the nextRefreshDate.
        if (objectMap.containsKey(XorStringDecoder.decode("", 48))) {
            retCreditScoreStatus.setNextRefreshDate(
                    (String)objectMap.get(XorStringDecoder.decode("", 1161))
            );
        }

        // Retrieve the scoreRate.
        if (objectMap.containsKey(XorStringDecoder.decode("", 74))) {
            retCreditScoreStatus.setScoreRate(
                    (String)objectMap.get(XorStringDecoder.decode("", -3))
            );
        }

        // Retrieve the statusSinceLastRefreshed.
        if (objectMap.containsKey(XorStringDecoder.decode("", 89))) {
            // The same Integer-only rule as for the score applies here.
            retCreditScoreStatus.setStatusSinceLastRefreshed(
                    (int)objectMap.get(XorStringDecoder.decode("", 4))
            );
        }

        // Retrieve the userEnrolled flag.
        if (objectMap.containsKey(XorStringDecoder.decode("", 375))) {
            // The value must be a Boolean object; a String such as "true" fails the cast.
            retCreditScoreStatus.setUserEnrolled(
                    (boolean)objectMap.get(XorStringDecoder.decode("", 82))
            );
        }

        // Retrieve the termsNConditionsUrl.
        if (objectMap.containsKey(XorStringDecoder.decode("", 108))) {
            retCreditScoreStatus.setTermsNConditionsUrl(
                    (String)objectMap.get(XorStringDecoder.decode("", -27))
            );
        }

        return retCreditScoreStatus;
    }

    public String getLastRefreshedDate() {
        return lastRefreshedDate;
    }

    public String getNextRefreshDate() {
        return nextRefreshDate;
    }

    public int getScore() {
        return score;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public int getStatusSinceLastRefreshed() {
        return statusSinceLastRefreshed;
    }

    public String getTermsNConditionsUrl() {
        return termsNConditionsUrl;
    }

    public boolean isUserEnrolled() {
        return userEnrolled;
    }

    /**
     * The setters assign directly with no range or null checks, so values set here skip the type
     * checks that the casts in create impose.
     */
    public void setLastRefreshedDate(String lastRefreshedDate) {
        this.lastRefreshedDate = lastRefreshedDate;
    }

    public void setNextRefreshDate(String nextRefreshDate) {
        this.nextRefreshDate = nextRefreshDate;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public void setStatusSinceLastRefreshed(int statusSinceLastRefreshed) {
        this.statusSinceLastRefreshed = statusSinceLastRefreshed;
    }

    public void setTermsNConditionsUrl(String termsNConditionsUrl) {
        this.termsNConditionsUrl = termsNConditionsUrl;
    }

    public void setUserEnrolled(boolean userEnrolled) {
        this.userEnrolled = userEnrolled;
    }
}
