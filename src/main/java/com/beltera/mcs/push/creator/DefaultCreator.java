/*
 * Uses the inherited no-op build, leaving empty title and message and a null intent.
 */
package com.beltera.mcs.push.creator;

import android.content.Context;

import java.util.Map;

public class DefaultCreator extends PushCreator {

    public DefaultCreator(Context context, Map<String, String> data) {
        super(context, data);
    }

}
