package com.beltera.mcs.dynamicworkflow.common.constant;

/**
 * The kinds of state parameters, each drawn by its own widget. A parameter's type is the
 * constant's name.
 */
public enum StateParameterType {
    TEXT,
    NUMBER,
    PASSWORD,
    SENSITIVE_TEXT,
    READ_ONLY_TEXT,
    LIMITED_TEXT,
    BOXED_TEXT,
    DATE,
    DROPDOWN,
    ICON,
    HEADER,
    ADDRESS,
    LABEL,
    HIDDEN_LABEL,
    DATA_LABEL,
    BOLD_LABEL,
    INFO_LABEL,
    HTML_CONTENT,
    CARD_NUMBER,
    CARD_ENTRY,
    SUBMIT_BUTTON,
    BUTTON,
    HYBRID_LINK,
    PAYMENT_HYBRID_LINK,
    HAVING_TROUBLE,
    NAVIGATION_ROW,
    PASSWORD_VIEW,
    PASSWORD_WITH_VISUAL_AID,
    DESTINATION,
    FRAUD_ALERTS,
    USER_INPUT_LIST,
    REASON_LIST,
    CARD_SUMMARY_HEADER;

    public String getType() {
        return name();
    }

    /** The constant of a parameter type, whatever its case, or null for an unknown type. */
    public static StateParameterType get(String type) {
        if (type != null) {
            for (StateParameterType value : values()) {
                if (value.name().equalsIgnoreCase(type.trim())) {
                    return value;
                }
            }
        }
        return null;
    }
}
