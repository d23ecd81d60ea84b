/*
 * Every named operation method below funnels into the private send and differs only in the
 * operation string it passes, which becomes both the last path segment of the URL and the key the
 * response is handled under. send chooses the transport per call from a boolean resource, then
 * hands the request to a ListenerConnector that wraps the caller's listener. The listener hears
 * onStart before either transport begins, then onResponse, onMessage or onError through that
 * connector. sendWithPayload and sendWithCallback skip send: neither calls onStart or checks the
 * stub flag.
 */
package com.beltera.mcs.api;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.api.connector.HttpRequestSender;
import com.beltera.mcs.api.connector.OperationDispatcher;
import com.beltera.mcs.api.connector.StubDelayedConnector;
import com.beltera.mcs.http.VolleyRequestManager;
import com.beltera.mcs.interfaces.ResponseCallback;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.sdk.internal.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the card-services operations that the controllers dispatch. Each operation is posted to
 * the configured end point under its own name, with the parameters encoded in the body; the
 * response map is stored first (OperationDispatcher) and then goes back to the listener, as does an
 * error. In stub mode (R.bool.app_isStubData_enabled) the answer is read from the stub assets instead.
 */
public class RequestDispatcher {

    /**
     * Created on first use by getInstance and kept for the process, so every caller shares the one
     * dispatcher, which itself holds no per-request state.
     */
    private static RequestDispatcher instance;

    /**
     * Synchronized so that two threads calling for the first time at once cannot each build an
     * instance; later calls still take the lock.
     */
    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    /** The URL of an operation: the configured end point followed by the operation's name. */
    static String urlOf(String operation) {
        // The end point is read from the configuration on every call, so a changed configuration
        // applies to the next request; a null end point would throw NullPointerException at
        // endsWith.
        String endPoint = ServerConfig.getInstance().getConfiguration().getEndPoint();
        // Adds a slash only when one is missing: end point base/v1 and operation dispatch give
        // base/v1/dispatch, and base/v1/ gives the same result with no doubled slash.
        return (endPoint.endsWith("/") ? endPoint : endPoint + "/") + operation;
    }

    /**
     * operation names the URL segment and the connector's operation key; action is only a label
     * handed to onStart and to the transport, and it may be null.
     */
    private void send(String operation, String action, Context context, ResponseListener listener,
                      Map<String, Object> params) {
        // A null params becomes a fresh empty map so both transports get a body; a non-null map is
        // passed on as the same object, so the caller's map is the body.
        Map<String, Object> body = params == null ? new HashMap<>() : params;
        // A new connector per request ties this call's operation and listener together, so
        // concurrent requests on the shared instance do not mix their answers.
        ApiConnector connector = new ListenerConnector(context, operation, listener);
        // The listener is optional; with null the request is still sent, and the answer still goes
        // to the operation task in onSuccess.
        if (listener != null) {
            listener.onStart(action);
        }
        // Read for each request rather than cached; context must be non-null, because getResources
        // is called on it directly.
        if (context.getResources().getBoolean(R.bool.app_isStubData_enabled)) {
            // The stub connector receives the operation name in the slot where SdkEnvironment
            // passes a URL, together with the substituted body.
            new StubDelayedConnector(body, action, operation).execute(context, connector);
        } else {
            // A null action falls back to the operation name, so ApiAdapter's dispatch(null, ...)
            // reaches the transport with the action dispatch.
            VolleyRequestManager.getInstance().sendEncodedRequest(context, body, urlOf(operation), operation,
                    action == null ? operation : action, connector);
        }
    }

    /**
     * Each public method from here on is a thin entry point whose only difference is the operation
     * string, which is appended to the URL unchanged, so it must match the server's path segment
     * exactly, case included.
     */
    public void callService(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("callService", action, context, listener, params);
    }

    /**
     * This is the path ApiAdapter.sendStateRequest takes, always with a null action and the
     * adapter's activity as the context.
     */
    public void dispatch(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("dispatch", action, context, listener, params);
    }

    public void dispatchStatus(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("dispatchStatus", action, context, listener, params);
    }

    public void dispatchStatusWithResult(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("dispatchStatusWithResult", action, context, listener, params);
    }

    public void dispatchWithResult(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("dispatchWithResult", action, context, listener, params);
    }

    public void notifyFromContext(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("notifyFromContext", action, context, listener, params);
    }

    public void postActivityRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("postActivityRequest", action, context, listener, params);
    }

    public void postRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("postRequest", action, context, listener, params);
    }

    public void putRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("putRequest", action, context, listener, params);
    }

    public void reportActivityWarning(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("reportActivityWarning", action, context, listener, params);
    }

    public void reportError(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("reportError", action, context, listener, params);
    }

    public void reportEvent(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("reportEvent", action, context, listener, params);
    }

    public void reportWarning(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("reportWarning", action, context, listener, params);
    }

    public void reportWithActivity(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("reportWithActivity", action, context, listener, params);
    }

    public void reportWithContext(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("reportWithContext", action, context, listener, params);
    }

    public void requestWithActivity(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("requestWithActivity", action, context, listener, params);
    }

    public void requestWithContext(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("requestWithContext", action, context, listener, params);
    }

    public void sendActivityAlert(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendActivityAlert", action, context, listener, params);
    }

    public void sendActivityRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendActivityRequest", action, context, listener, params);
    }

    /**
     * Names with a digit suffix such as sendActivityRequest2 are sent as written, so the digit is
     * part of the URL segment.
     */
    public void sendActivityRequest2(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendActivityRequest2", action, context, listener, params);
    }

    public void sendAlert(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendAlert", action, context, listener, params);
    }

    public void sendCancelRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendCancelRequest", action, context, listener, params);
    }

    public void sendCommand(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendCommand", action, context, listener, params);
    }

    public void sendContextAlert(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendContextAlert", action, context, listener, params);
    }

    public void sendContextMessage(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendContextMessage", action, context, listener, params);
    }

    public void sendContextRequest2(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendContextRequest2", action, context, listener, params);
    }

    public void sendDelayedRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendDelayedRequest", action, context, listener, params);
    }

    public void sendEvent(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendEvent", action, context, listener, params);
    }

    public void sendFromActivity(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendFromActivity", action, context, listener, params);
    }

    public void sendFromActivityAlt(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendFromActivityAlt", action, context, listener, params);
    }

    public void sendFromContext(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendFromContext", action, context, listener, params);
    }

    public void sendMessage2(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendMessage2", action, context, listener, params);
    }

    public void sendNotification(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendNotification", action, context, listener, params);
    }

    public void sendPing(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendPing", action, context, listener, params);
    }

    public void sendPingRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendPingRequest", action, context, listener, params);
    }

    public void sendPrimary(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendPrimary", action, context, listener, params);
    }

    public void sendQuaternary(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendQuaternary", action, context, listener, params);
    }

    public void sendQuery(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendQuery", action, context, listener, params);
    }

    public void sendQueryRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendQueryRequest", action, context, listener, params);
    }

    public void sendQuinary(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendQuinary", action, context, listener, params);
    }

    public void sendRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendRequest", action, context, listener, params);
    }

    public void sendRequest2(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendRequest2", action, context, listener, params);
    }

    public void sendRequest3(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendRequest3", action, context, listener, params);
    }

    public void sendRequest4(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendRequest4", action, context, listener, params);
    }

    public void sendRequestAlt(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendRequestAlt", action, context, listener, params);
    }

    /**
     * Goes through send like every other entry; a failure reaches the listener's onError, and
     * nothing else is caught here.
     */
    public void sendRequestSafely(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendRequestSafely", action, context, listener, params);
    }

    public void sendSecondary(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendSecondary", action, context, listener, params);
    }

    public void sendStartRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendStartRequest", action, context, listener, params);
    }

    public void sendStatus(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendStatus", action, context, listener, params);
    }

    public void sendStatusRequest2(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendStatusRequest2", action, context, listener, params);
    }

    public void sendTertiary(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendTertiary", action, context, listener, params);
    }

    public void sendTransactionRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendTransactionRequest", action, context, listener, params);
    }

    public void sendUpdateRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("sendUpdateRequest", action, context, listener, params);
    }

    public void submitActivityRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("submitActivityRequest", action, context, listener, params);
    }

    public void submitCheckIn(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("submitCheckIn", action, context, listener, params);
    }

    public void submitPayload(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("submitPayload", action, context, listener, params);
    }

    public void submitRequest(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("submitRequest", action, context, listener, params);
    }

    public void submitRequest2(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("submitRequest2", action, context, listener, params);
    }

    public void submitSync(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        send("submitSync", action, context, listener, params);
    }

    public void submitUpdate(String action, Context context, ResponseListener listener, Map<String, Object> params) {
        // This is the last of the send-based entries; the methods below build their requests
        // differently.
        send("submitUpdate", action, context, listener, params);
    }

    /** Downloads the file at the URL into the app's files; a card image announces its update. */
    public void sendWithPayload(String action, Context context, ResponseListener listener, String url,
                                Map<String, Object> params) {
        // Unlike send, this passes params without null substitution and uses the url as given
        // rather than through urlOf. It sends no onStart, does not read the stub flag, and keys
        // the connector by action, so the operation task runs under the action string.
        VolleyRequestManager.getInstance().sendObjectRequest(context, params, url, action,
                new ListenerConnector(context, action, listener));
    }

    /** Posts a plain payload and hands the parsed value of the answer to the callback. */
    public void sendWithCallback(Context context, String payload, ResponseCallback callback) {
        // The operation segment is fixed, so this always posts to the end point plus
        // sendWithCallback, even when the stub resource is enabled.
        new HttpRequestSender(urlOf("sendWithCallback"), payload).send(context, callback);
    }

    /**
     * Takes a request's result: the answer is handed to the storage task of its operation, which gets
     * this connector, and then to the listener; a finished storage task is told to the listener too.
     */
    static class ListenerConnector implements ApiConnector {

        /**
         * Kept so the operation task runs against the same context the request was made from.
         */
        private final Context context;
        /**
         * Holds the operation name from send, or the action from sendWithPayload, and is passed to
         * runOperation with each answer.
         */
        private final String operation;
        /**
         * May be null; each callback checks it before use.
         */
        private final ResponseListener listener;

        ListenerConnector(Context context, String operation, ResponseListener listener) {
            this.context = context;
            this.operation = operation;
            this.listener = listener;
        }

        /**
         * The transport's onResponse reaches this method through ApiConnector's default, since
         * only onSuccess is overridden here.
         */
        @Override
        public void onSuccess(Map<String, Object> request, Map<String, Object> response) {
            // Runs before the listener hears of the answer, and passes this connector so a
            // finished task comes back through onComplete or onOperationCompleted below.
            OperationDispatcher.getInstance().runOperation(context, request, response, operation, this);
            if (listener != null) {
                // Only the response map goes to the listener; the request parameters stop here.
                listener.onResponse(response);
            }
        }

        /**
         * Also reached when a task calls onComplete, through the interface's default.
         */
        @Override
        public void onOperationCompleted(String operationKey) {
            if (listener != null) {
                // The finished task's key is delivered as a message, so the listener tells
                // completions apart by that string.
                listener.onMessage(operationKey);
            }
        }

        /**
         * Errors bypass the operation task and go straight to the listener with the transport's
         * code and text; with no listener they are dropped.
         */
        @Override
        public void onError(int errorCode, String errorMessage) {
            if (listener != null) {
                listener.onError(errorCode, errorMessage);
            }
        }
    }
}
