/*
 * Decides whether a link can open now or needs its pre action's server call first, and reports the
 * outcome through LinkCallback. A link with no pre action, or with a pre action that has no API
 * call, resolves at once. Otherwise loading is switched on and the call goes to
 * DynamicLinkManager. When the manager reports the link ready, loading is switched off and then
 * the link is resolved.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;

import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkListener;

/**
 * Prepares a dynamic link whose page needs a server call first: runs the link's pre action, then
 * tells the caller to open it.
 */
public class DynamicLinkHandler {

    public interface LinkCallback {
        void onLinkResolved();

        void onLinkError(String message);

        void onLoadingChanged(boolean isLoading);
    }

    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot create two
     * instances.
     */
    private static DynamicLinkHandler instance;

    public static synchronized DynamicLinkHandler getInstance() {
        if (instance == null) {
            instance = new DynamicLinkHandler();
        }
        return instance;
    }

    public void handle(Context context, DynamicLink link, final LinkCallback callback) {
        if (link == null) {
            // A missing link is reported as an error with a null message.
            callback.onLinkError(null);
            return;
        }
        DynamicLinkAction preAction = link.getPreAction();
        if (preAction == null || preAction.getDynamicLinkActionAPICall() == null) {
            callback.onLinkResolved();
            return;
        }
        callback.onLoadingChanged(true);
        DynamicLinkManager.getInstance().executeActionCall(context, link, preAction.getDynamicLinkActionAPICall(),
                new DynamicLinkListener() {
                    @Override
                    public void onDynamicLinkReady(DynamicLink dynamicLink) {
                        // Loading is switched off before onLinkResolved, so the caller has already
                        // hidden its progress when it opens the page.
                        callback.onLoadingChanged(false);
                        callback.onLinkResolved();
                    }
                });
    }
}
