/*
 * Holds one state of a workflow state machine: its id, name, token, description, page reference
 * and title, a completion flag, a final status, a card reference, a parameter list and two
 * free-form maps. The parameter order is stored as one comma-separated string and is returned only
 * as a token list, split by WorkflowModelParser. StateModelMapper reads these getters to build the
 * StateModel for the views.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import android.text.TextUtils;

import com.beltera.mcs.dynamicworkflow.data.utils.WorkflowModelParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class State implements Serializable {
    public static final String KEY_STATE_DESCRIPTION = "description";
    public static final String KEY_STATE_ID = "stateId";
    public static final String KEY_STATE_LAYOUT_TYPE = "layoutType";
    public static final String KEY_STATE_NAME = "stateName";
    public static final String KEY_STATE_PARAMETER_ORDER = "parameterOrder";
    public static final String KEY_STATE_TITLE = "title";
    public static final String KEY_STATE_TKN = "stateToken";

    /**
     * additionalInfo and optionalParam are transient, so Java serialization of a State drops them
     * and they are null after deserialization. The other non-transient fields are written out.
     */
    private transient Map<String, Object> additionalInfo;
    private String cardReferenceId;
    private String description;
    private String groupId;
    private transient Map<String, Object> optionalParam;
    /**
     * Raw comma-separated order string; callers read it through getParameterOrder, which splits
     * it.
     */
    private String parameterOrder;
    private String pageReference;
    private String pageTitle;
    private boolean operationCompleted;
    private String finalStatus;
    private int stateId;
    private String stateName;
    private String stateToken;
    private List<StateParameter> stateParameterList;

    /**
     * Leaves every field at its default: null references, a zero id and a false completion flag.
     */
    public State(){
        super();
    }

    /**
     * Sets only these five fields; the maps, parameter list, page data, card reference and final
     * status stay null.
     */
    public State(int stateId, String stateName, String stateToken, String description, String parameterOrder) {
        this.stateId = stateId;
        this.stateName = stateName;
        this.stateToken = stateToken;
        this.description = description;
        this.parameterOrder = parameterOrder;
    }

    public Map<String, Object> getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public String getDescription() {
        return description;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public Map<String, Object> getOptionalParam() {
        return optionalParam;
    }

    public String getPageReference() {
        return pageReference;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Builds a new list on each call: an empty list when the string is null or empty, otherwise
     * the comma-split tokens. Changing the returned list never changes the stored string; use
     * setParameterOrder for that.
     */
    public List<String> getParameterOrder() {
        if (TextUtils.isEmpty(parameterOrder)) {
            return new ArrayList<>();
        } else {
            return WorkflowModelParser.splitTokens(parameterOrder, ",");
        }
    }

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    /**
     * Returns the stored list itself, which is null until set, so changes made by a caller show up
     * in this state.
     */
    public List<StateParameter> getStateParameterList() {
        return stateParameterList;
    }

    public String getStateToken() {
        return stateToken;
    }

    public boolean isOperationCompleted() {
        return operationCompleted;
    }

    public void setAdditionalInfo(Map<String, Object> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOperationCompleted(boolean operationCompleted) {
        this.operationCompleted = operationCompleted;
    }

    public void setOptionalParam(Map<String, Object> optionalParam) {
        this.optionalParam = optionalParam;
    }

    public void setPageReference(String pageReference) {
        this.pageReference = pageReference;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setParameterOrder(String parameterOrder) {
        this.parameterOrder = parameterOrder;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStateParameterList(List<StateParameter> stateParameterList) {
        this.stateParameterList = stateParameterList;
    }

    public void setStateToken(String stateToken) {
        this.stateToken = stateToken;
    }
}
