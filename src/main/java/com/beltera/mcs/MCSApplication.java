/*
 * Installs MultiDex while the base context is attached, then in onCreate registers a process-wide
 * lifecycle observer and the per-activity callback class, so app-level and activity-level events
 * are both seen from startup.
 */
package com.beltera.mcs;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.multidex.MultiDex;

public class MCSApplication extends Application {

    private static synchronized void initialize(MCSApplication applicationInstance) {
    }

    /**
     * super must attach the base context first, because MultiDex.install receives this application
     * and runs before onCreate.
     */
    protected void attachBaseContext(Context ctx) {
        try {
            super.attachBaseContext(ctx);
            MultiDex.install(this);
        } catch (MCSApplication$NullPointerException e) {
        }
    }

    public void onCreate() {
        super.onCreate();

        initialize(this);
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // ProcessLifecycleOwner reports the app as a whole moving between foreground and
        // background, unlike the per-activity callbacks registered next.
        lifecycle.addObserver(new CardAppLifeCycleOwner());


        registerActivityLifecycleCallbacks(new CardAppActivityLifeCycleCallback());
        XorIntKeyStringDecoder.decode(13 * 17, "0+34(");
        StringBuilder myTitle = new StringBuilder(XorIntKeyStringDecoder.decode(5, "hsk|`fjbj{nwt2gqfb7l|bo<tm?mnfjblcc(fd+m}~cyrsg}zx7wwyiy|jz`"));
        myTitle.append(getResources().getString(R.string.app_landing_login_button));
        myTitle.toString();
    }
}
