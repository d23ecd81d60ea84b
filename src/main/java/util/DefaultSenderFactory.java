/*
 * Supplies a new HttpUrlConnection as the response on every call.
 */
package util;

import app.settings.HttpUrlConnection;

final class DefaultSenderFactory implements ResponseSource {
    @Override
    public final HttpResponse getResponse() {
        return new HttpUrlConnection();
    }
}
