/*
 * Keeps a single workflow per process in a static instance. create replaces that instance, and
 * getInstance rebinds it to the current screen. start puts together a request map from config,
 * extras and the current state's values, and sends it through the API adapter with the manager as
 * callback. onResponse converts the answer, lets the resolver pick the next state and the
 * navigator open it, then reports progress or an error to the listener. A step counter is moved by
 * onNextStep and onPreviousStep, and stop clears the instance.
 */
package com.beltera.mcs.dynamicworkflow.core;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.api.ApiAdapter;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.WorkflowDataSource;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.interfaces.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one server-driven workflow at a time: sends the start or the values of the current state
 * to the state machine, resolves the state it answers with and opens that state's page.
 */
public class WorkflowManager implements ResponseListener, WorkflowStepListener {

    /**
     * Null means no workflow is running. create, getInstance and stop lock on the class while
     * changing it.
     */
    private static WorkflowManager instance;

    /**
     * config, api and resolver stay fixed for the life of a workflow. activity, listener and
     * navigator are replaced each time getInstance is called.
     */
    private final WorkFlowConfig config;
    private final ApiAdapter api;
    private final StateResolver resolver;
    private FragmentActivity activity;
    private WorkflowListener listener;
    private PageNavigator navigator;
    private StateModel currentState;
    /**
     * Starts at 0 and never goes below 0, because onPreviousStep stops at zero.
     */
    private int step;

    private WorkflowManager(FragmentActivity activity, WorkFlowConfig config, ApiAdapter api,
                            WorkflowDataSource dataSource, WorkflowListener listener) {
        this.activity = activity;
        this.config = config;
        this.api = api;
        this.listener = listener;
        this.resolver = new StateResolver(dataSource, config);
        this.navigator = new PageNavigator(activity, config, this);
    }

    /** Starts a new workflow in place of any running one. */
    public static synchronized WorkflowManager create(Application application, FragmentActivity activity,
                                                      WorkFlowConfig config, ApiAdapter api,
                                                      WorkflowDataSource dataSource, WorkflowListener listener) {
        // The previous manager, with its step count and current state, is dropped.
        instance = new WorkflowManager(activity, config, api, dataSource, listener);
        return instance;
    }

    /** The running workflow, now reporting to the screen given. */
    public static synchronized WorkflowManager getInstance(FragmentActivity activity, WorkflowListener listener) {
        // With no workflow this returns null and binds nothing.
        if (instance != null) {
            instance.activity = activity;
            instance.listener = listener;
            // A new navigator is built for each new screen because it holds that screen's
            // activity.
            instance.navigator = new PageNavigator(activity, instance.config, instance);
        }
        return instance;
    }

    /** Where the answer to the screen's own request goes. */
    public static ResponseListener getResponseHandler(FragmentActivity activity, WorkflowListener listener) {
        // As a side effect, this call rebinds the running workflow to the caller's activity and
        // listener.
        WorkflowManager manager = getInstance(activity, listener);
        // With no workflow running, the screen's own listener receives the answer directly.
        return manager != null ? manager : listener;
    }

    /**
     * isEnabled, isActive and isRunning all give the same answer: whether an instance is set.
     */
    public static boolean isEnabled() {
        return instance != null;
    }

    public static boolean isActive() {
        return instance != null;
    }

    public static boolean isRunning() {
        return instance != null;
    }

    public static synchronized void stop() {
        // After this, getInstance returns null until create is called again.
        instance = null;
    }

    /**
     * cancel does exactly what stop does.
     */
    public static void cancel() {
        stop();
    }

    /**
     * reset does exactly what stop does.
     */
    public static void reset() {
        stop();
    }

    /** The screen of the current state was left: the workflow is one step back. */
    public static void goBack() {
        // Does nothing when no workflow runs. The step count stays at 0 or above.
        if (instance != null) {
            instance.onPreviousStep();
        }
    }

    /** Sends the start of the workflow (no state) or the values entered in the state given. */
    public void start(StateModel state) {
        // Stored before the request is sent, so getCurrentState returns the submitted state while
        // the answer is pending. It is null for the first request.
        currentState = state;
        Map<String, Object> params = new HashMap<>();
        // Extras are added after these two keys, so an extra with the key "workflowName" replaces
        // the configured name. The state keys are added after the extras and override them in the
        // same way.
        params.put("clientId", config.getClientId());
        params.put("workflowName", config.getWorkflowName());
        if (config.getExtras() != null) {
            params.putAll(config.getExtras());
        }
        if (state != null) {
            params.put("stateId", state.getStateId());
            params.put("stateToken", state.getStateToken());
            Map<String, Object> values = new HashMap<>();
            // With no parameter list, an empty stateParams map is still sent. If two parameters
            // share a key, the later one wins.
            if (state.getStateParameterList() != null) {
                for (StateParameterModel param : state.getStateParameterList()) {
                    values.put(param.getStateParamKey(), param.getValue());
                }
            }
            params.put("stateParams", values);
        }
        // The manager is the callback, so the answer comes back to onResponse or onError here.
        api.sendStateRequest(params, this);
    }

    public int getStep() {
        return step;
    }

    public StateModel getCurrentState() {
        return currentState;
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        // The raw map becomes an McsApiResponse whose data list holds StateMachineResponseData
        // entries.
        McsApiResponse<?> answer = resolver.convertResponse(response, McsApiResponse.class, StateMachineResponseData.class);
        // Any response code other than 0 counts as failure. The listener may then receive null
        // when nothing could be converted.
        if (answer == null || answer.getResponseStatus() == null || answer.getResponseStatus().getResponseCode() != 0) {
            listener.onError(answer);
            return;
        }
        State next = resolver.resolveState((List<StateMachineResponseData>) answer.getResponseDataList(), "", config.getBaseUrl());
        // If no state was resolved, navigate is never called. If navigation returns false, this is
        // reported as an error with the same answer.
        if (next == null || !navigator.navigate(activity, next, config)) {
            listener.onError(answer);
            return;
        }
        // Progress is reported only after the next page has opened.
        listener.progressedToNextState(next.getStateName());
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Passes the code and message on unchanged.
        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onNextStep() {
        // Grows by one with no upper limit.
        step++;
    }

    @Override
    public void onPreviousStep() {
        // Stops at zero. For example, going back at step 0 leaves it at 0.
        if (step > 0) {
            step--;
        }
    }
}
