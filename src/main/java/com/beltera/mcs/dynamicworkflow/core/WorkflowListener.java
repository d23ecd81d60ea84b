package com.beltera.mcs.dynamicworkflow.core;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;

import java.util.Map;

/** Told how a running workflow goes: the next state shown, its answers and its errors. */
public interface WorkflowListener {

    void progressedToNextState(String nextState);

    void onError(McsApiResponse<?> response);

    void onError(int errorCode, String message);

    void onResponse(Map<String, Object> response);
}
