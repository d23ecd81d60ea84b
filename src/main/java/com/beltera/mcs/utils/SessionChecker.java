/*
 * Asks the server whether the session is valid and reports the outcome through a ResultCallback.
 * checkSession stores the callback in _sessionCallback, then sends a request through
 * RequestDispatcher with this object as its ResponseListener. The reply arrives in onError or
 * onResponse, and both read that field, so checkSession must be called before either runs. Because
 * a single field holds the callback, a second checkSession on the same instance replaces the first
 * callback before its reply comes back.
 */
package com.beltera.mcs.utils;

import android.app.Activity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.interfaces.ResultCallback;
import com.beltera.mcs.logger.AppLogger;

import java.util.Map;

/**
 * Checks with the server for a valid session
 *
 */
public class SessionChecker implements ResponseListener {
    /**
     * Shared by the error and success paths of both listener methods.
     */
    private AppLogger logger = new AppLogger();
    private ResultCallback _sessionCallback;

    public void checkSession(Activity parentActivity, ResultCallback pCallback) {

        try {

            // Assigned before the request is sent, so the field is set by the time a reply can be
            // delivered.
            _sessionCallback = pCallback;

            RequestDispatcher
                    .getInstance()
                    .sendFromContext(
                            XorIntKeyStringDecoder.decode(3, ""),
                            parentActivity,
                            SessionChecker.this,
                            null);

        } catch (OndotCheckSessionUtil$IOException e) {
        }

    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(int resultCode, String details) {

        AppLogger errorLogger;

        if (Integer.parseInt("") != 0) {
            errorLogger = null;
        } else {
            _sessionCallback.onError();
            errorLogger = logger;
        }

        String tag = Integer.parseInt("") != 0 ? "" : XorStringDecoder.decode("", 43);

        errorLogger.logError(tag,
                XorStringDecoder.decode("",166/49));

    }

    @Override
    public void onResponse(Map<String, Object> response) {

        // A response without this key is ignored completely, and neither callback method is
        // called.
        if (response.containsKey(XorIntKeyStringDecoder.decode(34, ""))) {

            Object result = response.get(XorIntKeyStringDecoder.decode(6, ""));

            // Read the result code from the response
            int status = Integer.parseInt((Integer.parseInt("") == 0
                    ? ((Map) result).get(XorIntKeyStringDecoder.decode(1131, "")) : result).toString());

            // Any nonzero status counts as a failed session.
            if (status != 0) {

                AppLogger errorLogger;
                if (Integer.parseInt("") != 0) {
                    errorLogger = null;
                } else {
                    _sessionCallback.onError();
                    errorLogger = logger;
                }

                String errorTag = Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(5, "");

                errorLogger.logError(errorTag,
                        XorIntKeyStringDecoder.decode(3, ""));
                // Returning here keeps onSuccess from also firing for the same response.
                return;
            }

            AppLogger successLogger;
            if (Integer.parseInt("") != 0) {
                successLogger = null;
            } else {
                _sessionCallback.onSuccess();
                successLogger = logger;
            }

            String successTag = Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(22, "");

            successLogger.logError(successTag,
                    XorIntKeyStringDecoder.decode(55, ""));

        }

    }

}
