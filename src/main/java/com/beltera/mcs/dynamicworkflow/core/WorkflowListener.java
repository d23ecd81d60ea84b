package com.beltera.mcs.dynamicworkflow.core;

import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.interfaces.ResponseListener;

/**
 * Told how a running workflow goes: the next state shown, and its errors. The answers of the
 * state machine reach it as a ResponseListener.
 */
public interface WorkflowListener extends ResponseListener {

    void progressedToNextState(String nextState);

    void onError(McsApiResponse<?> response);
}
