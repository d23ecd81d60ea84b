/*
 * Holds the operation id, the address and the raw body of one server call. For a pre action,
 * DynamicLinkHandler hands this object to DynamicLinkManager.executeActionCall.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

/**
 * The server call made before or after a dynamic link action.
 */
public class DynamicLinkActionAPICall implements Serializable {

    private String opId;
    private String actionLinkURL;
    /**
     * The setter keeps the caller's array itself, not a copy.
     */
    private byte[] postParams;

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getActionLinkURL() {
        return actionLinkURL;
    }

    public void setActionLinkURL(String actionLinkURL) {
        this.actionLinkURL = actionLinkURL;
    }

    public byte[] getPostParams() {
        return postParams;
    }

    public void setPostParams(byte[] postParams) {
        this.postParams = postParams;
    }
}
