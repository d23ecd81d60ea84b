package com.beltera.mcs.dynamicworkflow.common.constant;

/** Where a link of a workflow form leads. A link's type is the constant's name. */
public enum LinkType {
    CONTACT_US,
    HAVING_TROUBLE,
    WEB_PAGE;

    /** The constant of a link type, whatever its case, or null for an unknown type. */
    public static LinkType get(String type) {
        if (type != null) {
            for (LinkType value : values()) {
                if (value.name().equalsIgnoreCase(type.trim())) {
                    return value;
                }
            }
        }
        return null;
    }
}
