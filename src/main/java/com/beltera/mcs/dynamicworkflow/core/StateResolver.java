/*
 * Turns state-machine responses into the workflow's next State and fills in its parameters from
 * maps fetched through the data source. resolveState walks the responses. For each one it either
 * records only the final status, or calls buildNextState, which loads the next state by id, builds
 * its parameter list from the response's next-state params, orders that list by the state's
 * parameter order and copies the completion flag. Parameter values come from the response, except
 * card summaries, which are fetched under the config's workflow name. JSON string values can add
 * possible values and a target parameter. convertResponse separately maps a raw map into a typed
 * response wrapper.
 */
package com.beltera.mcs.dynamicworkflow.core;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.data.WorkflowDataSource;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateMachineResponseData;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameterValuesInfo;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameterValuesInfo.ValueType;
import com.beltera.mcs.dynamicworkflow.data.utils.JsonConverter;
import com.beltera.mcs.dynamicworkflow.data.utils.WorkflowModelParser;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StateResolver {

    /**
     * Read only to supply the workflow name when a card summary value is fetched.
     */
    private WorkFlowConfig config;
    /**
     * Despite its name, this is the data source that every lookup goes through; when it is null,
     * loadState returns null and no next state is built.
     */
    private WorkflowDataSource ignored;

    public StateResolver(WorkflowDataSource dataSource, WorkFlowConfig config) {
        this.ignored = dataSource;
        this.config = config;
    }

    /**
     * Each response overwrites the previous result, so only the last response decides the outcome.
     * A null or empty list, a null logMessage, or the caught exception type all yield null.
     */
    public State resolveState(List<StateMachineResponseData> responses, String logMessage, String url) {
        State currentState = null;
        if (responses != null) {
            try {
                State resolvedState = null;
                for (StateMachineResponseData response : responses) {
                    if (logMessage != null) {
                        // Every response starts from a fresh state carrying its final status
                        resolvedState = applyResponseToState(null, response);
                        if (response.isOperationCompleted()) {
                            // A completed response moves to a next state only when its id is
                            // positive. If that state can't be loaded, the status-only state built
                            // just above is kept.
                            if (response.getNextStateId() > 0) {
                                State nextState = buildNextState(url, response);
                                resolvedState = nextState != null ? applyResponseToState(nextState, response) : resolvedState;
                            }
                        } else {
                            // For an incomplete response the result is the next state itself,
                            // which may be null and doesn't receive the final status.
                            resolvedState = buildNextState(url, response);
                        }
                    }
                }
                currentState = resolvedState;
            } catch (WorkFlowResponseHandler$NullPointerException e) {
            }
        }

        return currentState;
    }

    private State applyResponseToState(State targetState, StateMachineResponseData response) {
        // Reusing the given state puts the final status and completion flag onto the loaded next
        // state instead of a new one.
        State state = targetState != null ? targetState : new State();
        state.setFinalStatus(response.getFinalStatus());
        state.setOperationCompleted(response.isOperationCompleted());
        return state;
    }

    private State buildNextState(String url, StateMachineResponseData response) {
        State nextState = null;
        nextState = loadState(this.ignored, response.getNextStateId(), url);
        if (nextState != null) {
            List<StateParameter> stateParameters = null;
            Map<String, Object> paramMap = response.getNextStateParams();
            stateParameters = this.buildParameters(this.ignored, paramMap, url);
            // Sorting has to happen before the list is stored on the state, because it reads that
            // state's parameter order.
            sortParameters(stateParameters, nextState);
            nextState.setStateParameterList(stateParameters);
            nextState.setOperationCompleted(response.isOperationCompleted());
        }

        return nextState;
    }

    private State loadState(WorkflowDataSource dataSource, int stateId, String url) {
        Map stateDataMap = null;
        State state = null;
        if (dataSource == null) {
            return null;
        } else {
            stateDataMap = dataSource.fetchMap(url);
            // The state map is keyed by the id as text, so id 12 is looked up as "12"; an entry
            // whose value isn't a Map leaves the result null.
            if (stateDataMap != null && stateDataMap.containsKey(String.valueOf(stateId))) {
                Object stateObj = stateDataMap.get(String.valueOf(stateId));
                if (stateObj instanceof Map) {
                    state = WorkflowModelParser.toState(stateObj);
                }
            }

            return state;
        }
    }

    private List<StateParameter> buildParameters(WorkflowDataSource dataSource, Map<String, Object> paramMap, String url) {
        try {
            // This exception isn't the caught type, so it reaches the caller. buildNextState only
            // gets here after loadState has already worked with a non-null source.
            if (dataSource == null) {
                throw new IllegalArgumentException(XorStringDecoder.decode("XihyimVnrvbjfc'khdecy.mu1|fxy", 153));
            } else {
                List parameters = null;
                // A null param map or a null parameter catalogue gives null rather than an empty
                // list. sortParameters then skips it, and the state's list is set to null.
                if (paramMap != null) {
                    Map allParameters = dataSource.fetchMapById(url);
                    if (allParameters != null) {
                        parameters = new ArrayList();
                        Set<Map.Entry<String, Object>> entrySet = paramMap.entrySet();

                        for (Map.Entry<String, Object> paramEntry : entrySet) {
                            // Keys missing from the catalogue, and entries that don't parse into a
                            // parameter, are dropped without notice.
                            if (allParameters.containsKey(paramEntry.getKey())) {
                                Object paramObj = allParameters.get(paramEntry.getKey());
                                StateParameter stateParameter = WorkflowModelParser.toStateParameter(paramObj);
                                if (stateParameter != null) {
                                    this.applyParameterEntry(dataSource, url, paramEntry, stateParameter);

                                    parameters.add(stateParameter);
                                }
                            }
                        }
                    }
                }

                return parameters;
            }
        } catch (WorkFlowResponseHandler$NullPointerException e) {
            return null;
        }
    }

    private void applyParameterEntry(WorkflowDataSource dataSource, String url, Map.Entry<String, Object> paramEntry, StateParameter stateParameter) {
        StateParameterName paramName = StateParameterName.get(stateParameter.getStateParamKey());
        // Card summary values come from the data source, not from the response. The response's
        // JSON only fills in the card-type-with-number fields and the user name when
        // validateCardInfo fails on the fetched model, and any parse error is swallowed.
        if (paramName == StateParameterName.CARD_SUMMARY) {
            Object cardSummary = dataSource.fetchValue(this.config.getWorkflowName(), url);
            if (cardSummary instanceof CardSummaryModel && !((CardSummaryModel) cardSummary).validateCardInfo() && paramEntry.getValue() != null) {
                try {
                    Gson mapper = new Gson();
                    CardSummaryModel summaryModel = mapper.fromJson(paramEntry.getValue().toString(), CardSummaryModel.class);
                    ((CardSummaryModel) cardSummary).setCardTypeWithNumber(summaryModel.getCrdTypeWithNo());
                    ((CardSummaryModel) cardSummary).setCardTypeWithNumber1(summaryModel.getCrdTypeWithNo1());
                    ((CardSummaryModel) cardSummary).setUsrName(summaryModel.getUsername());
                } catch (Exception e) {
                }
            }

            // This is set even when the fetched value is null or isn't a CardSummaryModel.
            stateParameter.setValue(cardSummary);
        } else if (paramEntry.getValue() != null) {
            Object value = paramEntry.getValue();
            stateParameter.setValue(value);
            // Only string values are parsed as JSON for value metadata; values of other types are
            // stored as they are.
            if (value instanceof String) {
                Map<String, Object> dataMap = JsonConverter.parseJsonToMap((String) value);
                this.applyValuesInfo(dataSource, url, stateParameter, dataMap);
            }
        }

    }

    private void applyValuesInfo(WorkflowDataSource dataSource, String url, StateParameter stateParameter, Map<String, Object> dataMap) {
        if (dataMap != null) {
            StateParameterValuesInfo valuesInfo = StateParameterValuesInfo.create(dataMap);
            if (valuesInfo != null) {
                ValueType valueType = ValueType.get(valuesInfo.getType());
                // DYNAMIC and PASSWORD_CHECKLIST take their options from the JSON itself, while
                // ASSET takes them from a map fetched by name. Any other type returns here with no
                // possible values and no target.
                if (ValueType.DYNAMIC != valueType && ValueType.PASSWORD_CHECKLIST != valueType) {
                    if (ValueType.ASSET != valueType) {
                        return;
                    }
                    Map<String, Object> valuesMap = dataSource.fetchMapByKey(valuesInfo.getName(), url);
                    stateParameter.setValidPossibleValues(WorkflowModelParser.toSortedValueItemsFromMap(valuesMap));
                    // A target id of -1 means there is no target; any other id marks this
                    // parameter to pass its value to that target.
                    if (valuesInfo.getTargetParamId() == -1) {
                        return;
                    }
                } else {
                    if (valuesInfo.getOptions() != null) {
                        stateParameter.setValidPossibleValues(WorkflowModelParser.toSortedValueItems((List) valuesInfo.getOptions()));
                    }

                    if (valuesInfo.getTargetParamId() == -1) {
                        return;
                    }
                }

                stateParameter.setAssignValueToTarget(true);
                stateParameter.setTargetParamId(valuesInfo.getTargetParamId());
            }
        }

    }

    // Orders parameters by the position of their ids in the state's parameter order
    private void sortParameters(List<StateParameter> parameters, State state) {
        if (parameters != null) {
            // indexOf gives -1 for ids that are absent from the order, so those sort ahead of
            // every listed id. For example, order ["3","1"] with ids 1, 3 and 5 yields 5, 3, 1.
            // Collections.sort is stable, so absent ids keep their relative order.
            Collections.sort(parameters, (param1, param2) -> {
                String paramId1 = String.valueOf(param1.getStateParamId());
                String paramId2 = String.valueOf(param2.getStateParamId());
                int stateIndex1 = state.getParameterOrder().indexOf(paramId1);
                int stateIndex2 = state.getParameterOrder().indexOf(paramId2);
                return Integer.compare(stateIndex1, stateIndex2);
            });
        }
    }

    /**
     * Returns null only for the caught exception type; any other exception reaches the caller.
     */
    public McsApiResponse<?> convertResponse(Map<String, Object> map, Class<? extends McsApiResponse> wrapperClazz, Class<?> dataClazz) {
        try {
            return JsonConverter.mapToResponse(map, wrapperClazz, dataClazz);
        } catch (WorkFlowResponseHandler$NullPointerException e) {
            return null;
        }
    }

}
