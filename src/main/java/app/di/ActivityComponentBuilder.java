/*
 * Builder contract that binds an Activity and then produces a Hilt ActivityComponent for it.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityComponentBuilder {
    public abstract ActivityComponentBuilder activity(Activity activity);
    public abstract ActivityComponent build();
}
