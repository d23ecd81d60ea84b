/*
 * Base for notification creators: subclasses fill title, message and intent in build from the
 * constructor's context and payload map. The getters return whatever build left, so call build
 * first; intent stays null until then.
 */
package com.beltera.mcs.push.creator;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class PushCreator {

    Map<String, String> data;

    Context context;

    String title = "";

    String message = "";

    Intent intent;

    public PushCreator(Context context, Map<String, String> data) {
        this.data = data;
        this.context = context;
    }

    public void build() {
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Intent getIntent() {
        return intent;
    }
}
