/*
 * An immutable value set once in the constructor; each getter hands back the stored reference, and
 * the params map is kept as passed rather than copied, so changes by its owner stay visible
 * through getParams.
 */
package com.beltera.mcs.sdk.internal.api.request;

import java.util.Map;

/** An SDK request on its way: its operation, its parameters, who asked, and whether quietly. */
public class ApiRequestContext {

    private final String operation;
    private final Map<String, Object> params;
    private final Object requester;
    private final boolean silent;

    /**
     * No argument is checked, so any of them may be null.
     */
    public ApiRequestContext(String operation, Map<String, Object> params, Object requester, boolean silent) {
        this.operation = operation;
        this.params = params;
        this.requester = requester;
        this.silent = silent;
    }

    public String getOperation() {
        return operation;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Object getRequester() {
        return requester;
    }

    public boolean isSilent() {
        return silent;
    }
}
