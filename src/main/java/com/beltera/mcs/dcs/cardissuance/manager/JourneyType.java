package com.beltera.mcs.dcs.cardissuance.manager;

/**
 * The steps of a card-issuance journey: the flows that open their own screens (FLOW_*), the
 * steps that JourneyNavigator opens by screen, and the journey's start (OPEN) and end (COMPLETE).
 * A step's process type is the constant's name.
 */
public enum JourneyType {
    OPEN,
    FLOW_F,
    FLOW_P,
    FLOW_S,
    FLOW_U,
    FLOW_I,
    FLOW_J,
    FLOW_R,
    FLOW_K,
    USER_IDENTIFICATION,
    CARD_SELECTION,
    DYNAMIC_FORM,
    TERMS_AND_CONDITIONS,
    SIGNATURE,
    PUSH_PROVISIONING,
    ISSUANCE_PROCESSING,
    JOURNEY_COMPLETION,
    COMPLETE;

    public String getString() {
        return name();
    }

    /** The step of a process type, whatever its case, or null for an unknown one. */
    public static JourneyType fromString(String processType) {
        if (processType != null) {
            for (JourneyType type : values()) {
                if (type.name().equalsIgnoreCase(processType.trim())) {
                    return type;
                }
            }
        }
        return null;
    }
}
