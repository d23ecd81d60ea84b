/*
 * Creates an object through its no-argument constructor, and logs a failed call's exception under
 * RequestTask's tag with the URL as the message.
 */
package api.rest;

import android.util.Log;

final class ReflectionUtils {
    private ReflectionUtils() {
    }

    static <T> T newInstance(Class<T> type) throws InstantiationException, IllegalAccessException {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, a missing constructor included, is rethrown as
            // InstantiationException naming the class, with the original kept as its cause.
            throw (InstantiationException) new InstantiationException(type.getName()).initCause(e);
        }
    }

    static void reportException(Exception e, String url) {
        Log.w(RequestTask.TAG, url, e);
    }
}
