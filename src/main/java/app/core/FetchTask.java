/*
 * Downloads a document on a background thread and loads it into the app's shared preferences.
 * doInBackground takes the first string argument as a base URL, and fetch appends a fixed suffix,
 * builds a request and executes it synchronously with the injected HttpClient. A successful
 * response with a non-empty body is passed as XML to SharedPrefs.restoreFromXml with the
 * application context. Failed responses and I/O errors leave preferences untouched.
 */
package app.core;

import android.os.AsyncTask;

import androidx.core.view.a1_2;

import com.lanteza.AppConstants;

import java.io.IOException;

import app.secure.StringUtils;
import debug.Debug;
import text.StringDecoder;
import http.HttpClient;
import http.Request;
import http.Response;

class FetchTask extends AsyncTask<String, Void, Void> {
    private static final String tag = FetchTask.class.getSimpleName();
    private final HttpClient client;

    public FetchTask(HttpClient httpClient) {
        this.client = httpClient;
    }

    private void fetch(String str) {
        // An empty base URL skips the request entirely.
        if (!(str.length() == 0)) {
            StringBuilder sb = new StringBuilder();
            int seed = 1;
            if (!(Integer.parseInt("") != 0)) {
                sb.append(str);
                seed = StringDecoder.seed();
            }
            String suffix = seed * 3 % seed != 0 ? StringDecoder.decode("", 66) : "";
            sb.append(StringDecoder.decode(suffix, 3));
            String sb2 = sb.toString();
            Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
            if (!(Integer.parseInt("") != 0)) {
                requestBuilder = requestBuilder.url(sb2);
            }
            Debug.inspect(requestBuilder);
            Request request = requestBuilder.build();
            Response response = null;
            try {
                if (!(Integer.parseInt("") != 0)) {
                    // execute() blocks, which works here only because this runs from
                    // doInBackground, off the main thread.
                    response = this.client.newCall(request).execute();
                }
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body().string();
                    // Blank bodies are ignored, so a successful but empty reply cannot overwrite
                    // stored settings with nothing.
                    if (!StringUtils.isNullOrEmpty(body)) {
                        SharedPrefs.restoreFromXml(AppConstants.getContext(), body);
                    }
                }
            } catch (IOException e) {
                // Network errors are swallowed, and the task simply ends with no result.
                int seed2 = StringDecoder.seed();
StringDecoder.decode(seed2 * 2 % seed2 != 0 ? StringDecoder.decode("", 50) : "", 91);
                e.toString();
            }
        }
    }

    @Override
    protected Void doInBackground(String... strArr) {
        int seed = a1_2.a();
        a1_2.b(9, seed * 2 % seed == 0 ? "" : a1_2.b(97, ""));
        int seed2 = a1_2.a();
        a1_2.b(273, seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode("", 52));
        // Only the first argument is used; calling execute() with no arguments does nothing.
        if (strArr.length > 0) {
            fetch(strArr[0]);
        }
        int seed3 = a1_2.a();
        a1_2.b(-58, seed3 * 3 % seed3 != 0 ? a1_2.b(104, "") : "");
        int seed4 = a1_2.a();
        a1_2.b(85 + 13, (seed4 * 4 % seed4 != 0 ? StringDecoder.decode("", 87) : ""));
        return null;
    }
}
