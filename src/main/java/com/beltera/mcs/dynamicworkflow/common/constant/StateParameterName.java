/*
 * Lists the parameter keys the screens handle specially. get maps a key string to its constant by
 * name, ignoring case and surrounding spaces, and returns null for anything else. getName returns
 * the exact constant name.
 */
package com.beltera.mcs.dynamicworkflow.common.constant;

/**
 * The keys of the state parameters that the screens treat apart. A parameter's key is the
 * constant's name.
 */
public enum StateParameterName {
    /**
     * Keys are matched against these names, so renaming a constant changes which incoming keys
     * match it.
     */
    ACCOUNT_NICK_NAME,
    ADDRESS_LINE1,
    ADDRESS_LINE2,
    ADD_BANK_ACCOUNT_BUTTON,
    ADD_BANK_ROUTING_NUMBER,
    AMOUNT,
    AUTO_PAY_DISCLOSURE,
    AUTO_PAY_START_DATE,
    BANK_ACCOUNT_CONFIRMATION,
    BANK_ACCOUNT_NUMBER,
    BANK_NAME,
    CANCEL,
    CARD_LOST_REASONS,
    CARD_MASKED_ID,
    CARD_NUMBER,
    CARD_RE_ISSUANCE_REASONS,
    CARD_SUMMARY,
    CITY,
    CONTACT_US_DESCRIPTION,
    CONTACT_US_DESCRIPTION_2,
    CONTACT_US_TITLE,
    CVV2,
    DATE_OF_MAKE_PAYMENT,
    DATE_PICKER,
    DIGIT_MFA_OTP,
    DOB,
    EMAIL,
    ENROLLMENT_ICON,
    ENROLLMENT_OPTIONS,
    FIRST_NAME,
    FIXED_AMOUNT,
    FORGOT_PASSD_OTP,
    FORGOT_USERNAME_INPUT,
    FULL_NAME,
    FULL_SSN,
    FUNDING_ACCOUNT_ID,
    FUNDING_ACC_FI_NAME,
    FUNDING_ACC_TYPE,
    HYBRID_PAYMENT_DISCLOSURE,
    LAST_NAME,
    LOGIN_NAME,
    MIDDLE_NAME,
    NAME_ON_ACCOUNT,
    OPTION_DESCRIPTION,
    OTP,
    OTPIONAL_AMOUNT,
    PAGE_DESCRIPTION,
    PAYMENT_ACC_TYPE_METADATA,
    PAYMENT_AMOUNT_TYPE,
    PAYMENT_AUTO_PAY_ICON,
    PAYMENT_DISCLOSURE_INFO_LABEL,
    PAYMENT_FREQUENCY,
    PAYMENT_MEMO,
    PAYMENT_PAY_ICON,
    PAYMENT_REVIEW_BUTTON,
    PAYMENT_SUBMIT_BUTTON,
    PHONE_NUMBER,
    PLAN_END_DATE,
    PLAN_START_DATE,
    REGENERATE_MFA_OTP,
    RESET_OTP,
    SSN,
    STATE,
    SUBMIT,
    TERMS_AND_CONDITIONS,
    UPDATE_BANK_ACCOUNT_BUTTON,
    USER_NAME,
    ZIP;

    /**
     * The same as name(), so it gives the upper-case form even when the key arrived in another
     * case.
     */
    public String getName() {
        return name();
    }

    /** The constant of a parameter key, whatever its case, or null for a key with no constant. */
    public static StateParameterName get(String key) {
        // A null key returns null rather than throwing.
        if (key != null) {
            for (StateParameterName name : values()) {
                // The key is trimmed but the name is not. For example, " email " matches EMAIL.
                if (name.name().equalsIgnoreCase(key.trim())) {
                    return name;
                }
            }
        }
        // Reached for null or for a key with no constant, so callers must handle null.
        return null;
    }
}
