/*
 * A Jackson bean for one state-machine answer: a completion flag, the next state's id, a final
 * status and the next state's parameters. Unknown JSON properties are ignored.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Map;

/** One answer of the state machine: whether the operation completed and which state is next. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StateMachineResponseData implements Serializable {

    /**
     * A primitive, so it is false when absent.
     */
    private boolean operationCompleted;
    /**
     * A primitive, so it is 0 when absent, and 0 cannot be told apart from a real id of 0.
     */
    private int nextStateId;
    private String finalStatus;
    /**
     * Holds raw JSON values and may be null when the answer has none.
     */
    private Map<String, Object> nextStateParams;

    public boolean isOperationCompleted() {
        return operationCompleted;
    }

    public void setOperationCompleted(boolean operationCompleted) {
        this.operationCompleted = operationCompleted;
    }

    public int getNextStateId() {
        return nextStateId;
    }

    public void setNextStateId(int nextStateId) {
        this.nextStateId = nextStateId;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public Map<String, Object> getNextStateParams() {
        return nextStateParams;
    }

    public void setNextStateParams(Map<String, Object> nextStateParams) {
        this.nextStateParams = nextStateParams;
    }
}
