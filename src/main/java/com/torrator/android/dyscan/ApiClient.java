package com.torrator.android.dyscan;

import androidx.core.view.a1_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringDecoder;
import tracing.ConnectionTracer;

/**
 * HTTPS client for the scanner backend.
 * Every connection is checked by {@link CertificatePinner} before its response is read.
 */
public final class ApiClient {

    public final String authToken;

    public ApiClient(String authToken) {
        this.authToken = authToken;
    }

    // -------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------

    /**
     * Fetches a record from the API.
     *
     * @param scanId  resource identifier appended to the request path
     * @param since   value sent as an additional request header (may be null)
     * @return        parsed response for HTTP 200, a response without body for
     *                HTTP 204, or null for any other status or failure
     */
    public ApiResponse fetchRecord(String scanId, String since) {
        int pathSeed = StringDecoder.seed();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(pathSeed * 2 % pathSeed != 0 ? a1_2.b(51, "") : "", 139)).append(scanId);
        String endpoint = Integer.parseInt("") != 0 ? null : builder.toString();

        int methodSeed = StringDecoder.seed();
        String method = methodSeed * 2 % methodSeed != 0 ? a1_2.b(116, "") : "";
        if (Integer.parseInt("") == 0) {
            method = StringDecoder.decode(method, 63);
        }

        int baseSeed = StringDecoder.seed();
        String base = StringDecoder.decode(baseSeed * 4 % baseSeed != 0 ? StringDecoder.decode("", 119) : "", 67);

        try {
            HttpsURLConnection conn;
            try {
                conn = (HttpsURLConnection) new URL(base + endpoint).openConnection();
                conn.setDoInput(true);
                conn.setRequestMethod(method);
                int tokenSeed = StringDecoder.seed();
                conn.setRequestProperty(StringDecoder.decode(tokenSeed * 2 % tokenSeed == 0 ? "" : a1_2.b(114, ""), -26), authToken);

                if (since != null) {
                    int sinceSeed = StringDecoder.seed();
                    conn.setRequestProperty(StringDecoder.decode(sinceSeed * 5 % sinceSeed != 0 ? a1_2.b(68, "") : "", 5), since);
                }
            } catch (IOException e) {
                return null;
            }

            // A failure while connecting or checking the pins is reported as a pinning error
            try {
                ConnectionTracer.beforeCall(conn);
                try {
                    conn.connect();
                    ConnectionTracer.afterConnect(conn);
                } catch (IOException e) {
                    ConnectionTracer.onError(conn, e);
                    throw e;
                }
                CertificatePinner.matchPins(CertificatePinner.createTrustExtensions(), conn);
            } catch (IOException e) {
                throw new CertificatePinner.PinningException();
            }

            try {
                ConnectionTracer.beforeCall(conn);
                int code;
                try {
                    code = conn.getResponseCode();
                    ConnectionTracer.afterResponse(conn);
                } catch (IOException e) {
                    ConnectionTracer.onError(conn, e);
                    throw e;
                }
                if (code == 200) {
                    String body = readStream(ConnectionTracer.getInputStream(conn));
                    JSONObject json = new JSONObject(body);
                    int headerSeed = StringDecoder.seed();
                    String headerName = StringDecoder.decode(headerSeed * 5 % headerSeed == 0 ? "" : StringDecoder.decode("", 33), 153);
                    ConnectionTracer.beforeCall(conn);
                    String headerValue = conn.getHeaderField(headerName);
                    ConnectionTracer.afterResponse(conn);
                    return new ApiResponse(json, headerValue);
                } else if (code == 204) {
                    int headerSeed = StringDecoder.seed();
                    String headerName = StringDecoder.decode(headerSeed * 3 % headerSeed != 0 ? StringDecoder.decode("", 11) : "", 43);
                    ConnectionTracer.beforeCall(conn);
                    String headerValue = conn.getHeaderField(headerName);
                    ConnectionTracer.afterResponse(conn);
                    return new ApiResponse(null, headerValue);
                }
            } catch (IOException e) {
                return null;
            }
        } catch (CertificatePinner.PinningException | JSONException e) {
            // request failed; the caller handles null
        }
        return null;
    }

    // -------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------

    public static String readStream(InputStream in) {
        try {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(in, DensityUtil.charset()));
            String line;
            while ((line = br.readLine()) != null) sb.append(line).append("\n");
            br.close();
            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }

    // -------------------------------------------------------------------
    // Nested types
    // -------------------------------------------------------------------

    /** Parsed API response. {@code json} is null when the server returned no body. */
    public static final class ApiResponse {
        /** Non-null when the server returned a body. */
        public final JSONObject json;
        /** A header value read from the response. */
        public final String     headerValue;

        public ApiResponse(JSONObject json, String headerValue) {
            this.json        = json;
            this.headerValue = headerValue;
        }
    }
}
