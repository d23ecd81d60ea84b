package com.beltera.mcs.views.dynamiclink;

/**
 * Callback of a dynamic link request; the manager keeps one per kind of request.
 */
public interface LinkRequestCallback {
}
