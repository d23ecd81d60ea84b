/*
 * Dialog callback that captures every argument of a link action at construction and, when run,
 * forwards them unchanged to the manager's continueLinkAction; its start and finish hooks do
 * nothing.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;

import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.interfaces.DialogCallback;

import java.util.Map;

class LoadTask extends DialogCallback {
    final DynamicLinkManager manager;
    final Context context;
    final CardCallback cardCallback;
    final DynamicLinkViewHandler viewHandler;
    final DynamicLink link;
    final String url;
    final Map params;
    final boolean flag;

    LoadTask(DynamicLinkManager manager, Context context, CardCallback cardCallback,
             DynamicLinkViewHandler viewHandler, DynamicLink link, String url, Map params, boolean flag) {
        this.manager = manager;
        this.context = context;
        this.cardCallback = cardCallback;
        this.viewHandler = viewHandler;
        this.link = link;
        this.url = url;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void onStart() {}
    @Override
    public void onFinish() {}
    @Override
    public void run() {
        try {
            manager.continueLinkAction(context, cardCallback, viewHandler, link, url, params, flag);
        } catch (DynamicLinkManager$ParseException ex) {}
    }
}
