/*
 * Groups what may run around a link: a spinner flag, an optional server call and an optional
 * dialog, each null or false until set. DynamicLinkHandler reads only the server call, and does so
 * only for the pre action.
 */
package com.beltera.mcs.views.dynamiclink;

import java.io.Serializable;

/**
 * An action run before or after a dynamic link: an optional spinner, server call and dialog.
 */
public class DynamicLinkAction implements Serializable {

    private boolean showSpinner;
    private DynamicLinkActionAPICall dynamicLinkActionAPICall;
    private DynamicLinkShowDialog dynamicLinkShowDialog;

    /**
     * Returns the showSpinner flag under the name isBlocking, and no other getter reads that flag.
     */
    public boolean isBlocking() {
        return showSpinner;
    }

    public void setShowSpinner(boolean showSpinner) {
        this.showSpinner = showSpinner;
    }

    public DynamicLinkActionAPICall getDynamicLinkActionAPICall() {
        return dynamicLinkActionAPICall;
    }

    public void setDynamicLinkActionAPICall(DynamicLinkActionAPICall dynamicLinkActionAPICall) {
        this.dynamicLinkActionAPICall = dynamicLinkActionAPICall;
    }

    public DynamicLinkShowDialog getDynamicLinkShowDialog() {
        return dynamicLinkShowDialog;
    }

    public void setDynamicLinkShowDialog(DynamicLinkShowDialog dynamicLinkShowDialog) {
        this.dynamicLinkShowDialog = dynamicLinkShowDialog;
    }
}
