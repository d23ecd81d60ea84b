/*
 * Picks an ErrorPrompt to show for a failed call. A non-null error body takes priority: it is
 * parsed both as a JsonObject and as a BackendError. Key paths are then resolved through the
 * shared resolver against the subclass's raw JSON resource and a default raw resource, and each
 * layer only fills fields the earlier ones left null. With no body but a recorded exception, an
 * identifier is chosen from the exception type and network state. Otherwise the resolver's default
 * entry is used. Subclasses supply the resource id and the top-level error key.
 */
package app.error;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.view.a1_2;

import api.rest.CallError;
import api.rest.CallResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import model.BackendError;
import resources.RawResources;
import text.StringDecoder;

/**
 * Maps failed calls to readable error prompts, using the error definitions stored in raw JSON resources.
 */
public abstract class ErrorPromptHandler<T> extends CallResult<T> {


    private static final String TAG = "";

    private static final String MODULE_SHARED = "";

    /**
     * Used only to map the error body onto BackendError.
     */
    private final Gson mGson = new Gson();


    private static final String DEFAULT_ERROR_KEY = "";

    /**
     * Taken once from the ResolverHolder singleton; it also supplies the Context used for raw
     * resources and system services.
     */
    private final ResourceResolver mErrorPromptMapperImpl;
    private final Context mContext;

    private static final String ERROR_CONNECTION_FAULT = "";

    private static final String ERROR_DEFAULT = "";

    private static final String ERROR_SERVICE_FAULT = "";

    /**
     * The holder must already hold a resolver, because getContext is called on it straight away.
     */
    public ErrorPromptHandler() {
        mErrorPromptMapperImpl = ResolverHolder.getInstance().getResolver();
        mContext = mErrorPromptMapperImpl.getContext();
    }

    public ErrorPrompt getErrorPrompt() {
        if (getErrorResponseBody() != null) {
            return getProviderSpecificError();
        } else if (getException() != null) {
            return getExceptionSpecificError();
        } else {
            return getDefaultError();
        }
    }

    // Provider specific errors (those received in the body)
    private ErrorPrompt getProviderSpecificError() {
        ErrorPrompt e = null;
        // Fetched before any parsing so it can fill remaining fields even if a resource fails to
        // parse.
        ErrorPrompt defaultPrompt = getDefaultError();
        // Stays null when the body is not valid JSON; it is passed on to every resolvePath call
        // below.
        JsonObject mobilitiErrors = tryParsingErrorResponse();

        try {
            BackendError error = getMobilitiError();
            // Resolution runs in layers: the subclass key in its own resource, then a second fixed
            // key in the same resource, then a third key in the default resource. A
            // JsonParseException ends the layering but keeps fields already found.
            JsonObject errorResources = (JsonObject) JsonParser.parseString(readFileFromRaw(mContext, getErrorsResourceId()));
            e = mErrorPromptMapperImpl.resolvePath(generateErrorKeyPath(error, getErrorKey()), errorResources, mobilitiErrors);
            e = copyPromptValuesIfMissing(e, mErrorPromptMapperImpl.resolvePath(generateErrorKeyPath(error, a1_2.b(2295, "")), errorResources, mobilitiErrors));
            JsonObject defaultResources = (JsonObject) JsonParser.parseString(readFileFromRaw(mContext, RawResources.defaultErrors));
            e = copyPromptValuesIfMissing(e, mErrorPromptMapperImpl.resolvePath(generateErrorKeyPath(error, a1_2.b(22, "")), defaultResources, mobilitiErrors));
        } catch (JsonParseException ex) {
            // keep the prompt resolved so far
        }

        e = copyPromptValuesIfMissing(e, defaultPrompt);
        return e;
    }

    /**
     * Fills only fields that are still null. For example, a prompt with just a title and a
     * fallback with title, message and label keeps its title and gains the message and label. A
     * null prompt becomes a new one carrying the fallback's id, and a null fallback returns the
     * prompt unchanged, even if that is null.
     */
    private ErrorPrompt copyPromptValuesIfMissing(ErrorPrompt prompt, ErrorPrompt fallback) {
        if (fallback == null) {
            return prompt;
        }
        if (prompt == null) {
            prompt = new ErrorPrompt();
            prompt.setId(fallback.getId());
        }
        if (prompt.getTitle() == null && fallback.getTitle() != null) {
            prompt.setTitle(fallback.getTitle());
        }
        if (prompt.getMessage() == null && fallback.getMessage() != null) {
            prompt.setMessage(fallback.getMessage());
        }
        if (prompt.getButtonLabel() == null && fallback.getButtonLabel() != null) {
            prompt.setButtonLabel(fallback.getButtonLabel());
        }
        return prompt;
    }

    /**
     * Builds [key, HTTP status, backend code]. For example, key "k", status 404 and code 17 give
     * ["k","404","17"]. A null error or a code of 0 drops the last entry, giving ["k","404"].
     */
    private List<String> generateErrorKeyPath(BackendError error, String errorKey) {
        List<String> errorPath = new ArrayList<>();

        errorPath.add(errorKey);

        // Requires a raw HTTP response to be present.
        errorPath.add(Integer.toString(getRawHttpResponse().code()));

        if (error != null && error.getCode() != 0) {
            errorPath.add(Integer.toString(error.getCode()));
        }

        return errorPath;
    }

    public abstract int getErrorsResourceId();

    public abstract String getErrorKey();

    /**
     * Returns null if the body cannot be parsed as JSON.
     */
    private JsonObject tryParsingErrorResponse() {
        JsonObject resources = null;

        try {
            resources = (JsonObject) JsonParser.parseString(getErrorResponseBody());
        } catch (JsonParseException exception) {
        }

        return resources;
    }

    /**
     * Returns null when the body does not parse into a BackendError.
     */
    private BackendError getMobilitiError() {
        BackendError error = null;

        try {
            error = mGson.fromJson(getErrorResponseBody(), BackendError.class);
        } catch (JsonParseException e) {
        }

        return error;
    }

    /**
     * Copies the raw resource into a String 1024 chars at a time. On an IOException it returns
     * whatever was read so far, and the stream is closed in every case.
     */
    private static String readFileFromRaw(Context context, int rawFileId) {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(rawFileId);
        Writer writer = new StringWriter();

        char buffer[] = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, a1_2.b(-7, "")));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // no-op
        } finally {
            try { inputStream.close(); } catch (IOException e) {}
        }
        return writer.toString();
    }

    // Errors raised while performing the call
    private ErrorPrompt getExceptionSpecificError() {
        // Identifier used for any exception type not matched below.
        String identifier = a1_2.b(-24, "");
        // Connection and unknown-host failures are split by whether the device reports an active,
        // connected network. Timeouts and SSL failures each map to a single identifier.
        if (getException() instanceof ConnectException) {
            if (!isNetworkConnected()) {
                identifier = a1_2.b(4, "");
            } else {
                identifier = a1_2.b(-76, "");
            }
        } else if (getException() instanceof UnknownHostException) {
            if (isNetworkConnected()) {
                identifier = a1_2.b(455, "");
            } else {
                identifier = a1_2.b(227, "");
            }
        } else if (getException() instanceof SocketTimeoutException) {
            identifier = a1_2.b(52, "");
        } else if (getException() instanceof SSLException) {
            identifier = a1_2.b(60, "");
        }
        return mErrorPromptMapperImpl.resolve(a1_2.b(6, ""), null, identifier);
    }

    private ErrorPrompt getDefaultError() {
        return mErrorPromptMapperImpl.getDefaultEntry();
    }

    /**
     * Checks whether a network connection is active.
     *
     * @return Connection status
     */
    @SuppressLint("MissingPermission")
    private boolean isNetworkConnected() {
        // Reports disconnected when the service is unavailable, there is no active network, or
        // that network is not connected.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(StringDecoder.decode("", 13));
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Always returns null for any input.
     */
    @Override
    public CallError getError(String s) {
        return null;
    }
}
