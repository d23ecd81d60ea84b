/*
 * Builds the flat request map for a state-machine step from a StateModel, a card reference id and
 * extra parameters. Under decoded keys the map holds the card reference, the extra entries, the
 * state id, and a nested map from each parameter id (as a string) to its entered value.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;

import java.util.HashMap;
import java.util.Map;

public class StateMachineRequest {

    public static final String KEY_CARD_REFERENCE_ID = "cardReferenceId";
    public static final String KEY_STATE_ID = "stateId";
    public static final String KEY_STATE_PARAMS = "requestParams";


    /**
     * Private constructor so the class is only used through its static method.
     */
    private StateMachineRequest() {
        // No instance
    }


    /**
     * Entries go in a fixed order, so on equal keys the later one wins. The card reference goes
     * first, and an extra entry with the same key replaces it; the state id and parameter map come
     * last and replace any same-keyed extra entry. When all three arguments are null the map is
     * empty.
     */
    public static Map<String, Object> create(StateModel state, String cardReferenceId, Map<String, Object> additionalParams) {
        Map<String, Object> params = new HashMap<>();
        if (cardReferenceId != null) {
            params.put(XorStringDecoder.decode("", 6), cardReferenceId);
        }
        if (additionalParams != null) {
            params.putAll(additionalParams);
        }

        if (state != null) {
            params.put(XorStringDecoder.decode("", 4), state.getStateId());
            Map<String, Object> requestParams = new HashMap<>();
            if (state.getStateParameterList() != null) {
                for (StateParameterModel param: state.getStateParameterList()) {
                    // Card-summary parameters are sent with a null value instead of their stored
                    // one, which HashMap allows. Parameters that share an id end up as one entry,
                    // the last one in list order.
                    if (StateParameterName.CARD_SUMMARY == StateParameterName.get(param.getStateParamKey())) {
                        requestParams.put(String.valueOf(param.getStateParamId()), null);
                    } else {
                        requestParams.put(String.valueOf(param.getStateParamId()), param.getValue());
                    }
                }
            }
            // The nested map is added even when the state has no parameters; in that case it is
            // empty.
            params.put(XorStringDecoder.decode("", 199), requestParams);
        }
        return params;
    }

}
