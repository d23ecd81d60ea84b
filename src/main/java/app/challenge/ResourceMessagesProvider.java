/*
 * Builds a new ResourceMessages around the given Context on every call.
 */
package app.challenge;

import android.content.Context;

import inject.Provider2;

public final class ResourceMessagesProvider implements Provider2 {
    public static ResourceMessages provideResourceMessages(Context context) {
        return new ResourceMessages(context);
    }

}
