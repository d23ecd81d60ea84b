package com.beltera.mcs.login;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.data.utils.JsonConverter;
import com.beltera.mcs.sdk.internal.api.request.ApiRequestContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the server's answer to a log-in: the next state of the log-in workflow when there is one,
 * otherwise success or failure from the answer's status.
 */
public final class LoginManager {

    /** Told how a log-in answer reads. */
    public interface LoginListener {
        void onSuccess();

        void onFailure(McsResponseStatus status);

        void onStateChanged(State state, McsResponseStatus status);
    }

    private LoginManager() {
    }

    public static void login(Context context, Map<String, Object> response, LoginListener listener) {
        McsApiResponse<?> answer = JsonConverter.mapToResponse(response, McsApiResponse.class, State.class);
        McsResponseStatus status = answer == null ? null : answer.getResponseStatus();
        List<?> states = answer == null ? null : answer.getResponseDataList();
        if (states != null && !states.isEmpty() && states.get(0) instanceof State) {
            listener.onStateChanged((State) states.get(0), status);
        } else if (status != null && LoginResponseChecks.isSuccessStatus(status)) {
            listener.onSuccess();
        } else {
            listener.onFailure(status);
        }
    }

    /**
     * The values of a state's parameters by parameter id, with the request's own parameters, for the
     * next log-in request.
     */
    public static HashMap<String, Object> buildParameterMap(Context context, List<StateParameter> parameters,
                                                            ApiRequestContext requestContext) {
        HashMap<String, Object> map = new HashMap<>();
        if (requestContext != null && requestContext.getParams() != null) {
            map.putAll(requestContext.getParams());
        }
        if (parameters != null) {
            for (StateParameter parameter : parameters) {
                map.put(String.valueOf(parameter.getStateParamId()), parameter.getValue());
            }
        }
        return map;
    }
}
