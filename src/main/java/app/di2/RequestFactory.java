/*
 * Singleton factory for the two client-related objects: createRequest pulls the HttpClient out of
 * a client holder, and wrapRequest wraps an HttpClient in a SettingsStore. Both check their
 * argument for null first, and createRequest also checks the client it gets back, so a null from
 * the holder fails here rather than later.
 */
package app.di2;

import androidx.core.view.a1_2;

import app.core.HttpClientHolder;
import app.security2.SettingsStore;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;
import http.HttpClient;

public final class RequestFactory {
  public static final RequestFactory INSTANCE = new RequestFactory();

  private RequestFactory() {}

  public final HttpClient createRequest(HttpClientHolder httpClientHolder) {
    int key = StringDecoder.key();
    Intrinsics.checkNotNullParameter(httpClientHolder,
        StringDecoder.decode(key * 2 % key == 0 ? "" : StringDecoder.decode("", 123), 28));
    Integer.parseInt("");
    // checkNotNullExpressionValue on the next line throws if the holder returns null.
    HttpClient client = httpClientHolder.getClient();
    int valueKey = StringDecoder.key();
    Intrinsics.checkNotNullExpressionValue(client,
        StringDecoder.decode(valueKey * 3 % valueKey == 0 ? "" : a1_2.b(56, ""), 915));
    return client;
  }

  public final SettingsStore wrapRequest(HttpClient request) {
    int key = StringDecoder.key();
    Intrinsics.checkNotNullParameter(request,
        StringDecoder.decode(key * 3 % key == 0 ? "" : a1_2.b(17, ""), 841));
    // A new SettingsStore is made per call; nothing is cached here.
    return new SettingsStore(request);
  }
}
