/*
 * Turns a state-machine State into the StateModel the views use, copying its fields one by one.
 * The parameter order, which State keeps as a comma-separated string and returns as a token list,
 * is joined back into one comma string. Each StateParameter becomes a StateParameterModel, and its
 * display label goes through replacePlaceholders with the state's additional-info map.
 * replacePlaceholders is public and can also be called on its own. All methods are static and keep
 * no state between calls.
 */
package com.beltera.mcs.dynamicworkflow.data;

import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helper class for mapping {@code State} to {@code StateModel} and/or {@code StateParameter} to {@code StateParameterModel}
 */
public class StateModelMapper {

    /**
     * Copies each field to a new model with no conversion or defaults, so a field added to
     * StateParameter reaches the UI only if it is also copied here.
     */
    private static StateParameterModel toParameterModel(StateParameter param) {
        StateParameterModel model = new StateParameterModel();
        model.setStateParamId(param.getStateParamId());
        model.setStateParamKey(param.getStateParamKey());
        model.setParamType(param.getParamType());
        model.setDisplayLabel(param.getDisplayLabel());
        model.setHelpText(param.getHelpText());
        model.setMinLength(param.getMinLength());
        model.setMaxLength(param.getMaxLength());
        model.setHasDefaultValue(param.isHasDefaultValue());
        model.setValidPossibleValues(param.getValidPossibleValues());
        model.setOptionalField(param.isOptionalField());
        model.setValue(param.getValue());
        model.setAssignValueToTarget(param.isAssignValueToTarget());
        model.setTargetParamId(param.getTargetParamId());

        return model;
    }

    /**
     * Joins the token list back into one string by adding each token and a comma, then cutting off
     * the last comma. For tokens a and b the builder holds "a,b," and the result is "a,b". An
     * empty list gives an empty string, which is skipped because substring(0, -1) on it would
     * throw.
     */
    private static String joinParameterOrder(State state) {
        StringBuilder builder = new StringBuilder();
        String separator = ",";
        for (Object order : state.getParameterOrder()) {
            builder.append((String) order).append(separator);
        }

        String str = builder.toString();
        if(!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - separator.length());
        }
        return str;
    }

    /**
     * Puts values from additionalInfos into displayText. Each substitution runs only after a
     * containsKey check on a decoded key, and the text is trimmed after each one. If either
     * argument is null the text is returned as given, so a null text comes back null.
     */
    public static String replacePlaceholders(String displayText, Map<String, Object> additionalInfos) {
        if (displayText != null && additionalInfos != null) {
            if (additionalInfos.containsKey(XorStringDecoder.decode("", 1189))) {
                String marker = XorStringDecoder.decode("", 1645);
                // toString is called on the value that get returns, so that value must be non-null
                // or a NullPointerException is thrown.
                displayText = displayText.replace(marker, additionalInfos.get(XorStringDecoder.decode("", 23)).toString()).trim();
            }

            if (additionalInfos.containsKey(XorStringDecoder.decode("", 4))) {
                displayText = displayText.replace(XorStringDecoder.decode("", 59), additionalInfos.get(XorStringDecoder.decode("", 132)).toString()).trim();
            }

            // Replaces a decoded sequence with a newline character. This step runs whether or not
            // either substitution above took place.
            if (displayText.contains(XorStringDecoder.decode("", 323))) {
                displayText = displayText.replace(XorStringDecoder.decode("", -7), "\n");
            }
        }

        return displayText;
    }

    /**
     * Converts any given {@link State State} object into an instance of {@link StateModel StateModel} type.
     *
     * @param state the state object to be converted.
     * @return the mapped {@link StateModel StateModel} object that used by the Views/UI.
     */
    public static final StateModel toStateModel(State state) {
        StateModel model = new StateModel();
        model.setStateId(state.getStateId());
        model.setStateName(state.getStateName());
        model.setStateToken(state.getStateToken());
        model.setDescription(state.getDescription());
        model.setOperationCompleted(state.isOperationCompleted());

        // With an empty or null order string, State returns an empty list, so the model gets an
        // empty string rather than null.
        if (state.getParameterOrder() != null) {
            model.setParameterOrder(joinParameterOrder(state));
        }

        model.setPageReference(state.getPageReference());
        model.setPageTitle(state.getPageTitle());

        // A null parameter list leaves the model's list unset, not empty.
        if (state.getStateParameterList() != null) {
            List<StateParameterModel> parameters = new ArrayList<>();
            for (Object obj : state.getStateParameterList()) {
                StateParameterModel parameter = toParameterModel((StateParameter) obj);
                String oriDisplayLabel = parameter.getDisplayLabel();
                // The label is rewritten using the state's additional info. When that map is null,
                // replacePlaceholders returns the label unchanged.
                parameter.setDisplayLabel(replacePlaceholders(oriDisplayLabel, state.getAdditionalInfo()));
                parameters.add(parameter);
            }

            model.setStateParameterList(parameters);
        }

        state.setFinalStatus(state.getFinalStatus());

        model.setCardReferenceId(state.getCardReferenceId());
        model.setOptionalParam(state.getOptionalParam());

        model.setFinalStatus(state.getFinalStatus());

        // The masked mail is set only when the additional info holds the decoded key. The value
        // read is cast to String, so any other type throws ClassCastException.
        if (state.getAdditionalInfo() != null
                && state.getAdditionalInfo().containsKey(XorIntKeyStringDecoder.decode(4, ""))) {
            model.setMaskedMail((String) state.getAdditionalInfo().get(XorIntKeyStringDecoder.decode(2205, "")));
        }

        return model;
    }
}
