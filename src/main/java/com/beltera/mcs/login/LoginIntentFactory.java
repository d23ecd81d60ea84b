/*
 * Chooses the Intent to open for a login workflow State. A State whose page reference matches one
 * decoded reference goes to the onboarding value-prop activity. Otherwise, when
 * requiresFingerprint finds a matching parameter key, a fingerprint login Intent is built carrying
 * the state id and a parameter map from LoginManager. For any other State the result is null.
 */
package com.beltera.mcs.login;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;
import com.beltera.mcs.sdk.internal.api.request.ApiRequestContext;
import com.beltera.mcs.views.LoginFingerprint;
import com.beltera.mcs.views.aow.OnboardValuePropFragmentActivity;

import java.util.HashMap;

public final class LoginIntentFactory {

    /**
     * state must be non-null because its page reference is read first. Callers must handle a null
     * return when neither case applies.
     */
    public static Intent createIntent(Context context, State state, ApiRequestContext apiRequestContext) {
        String onboardValuePropRef;
        if (Integer.parseInt("") != 0) {
            onboardValuePropRef = null;
        } else {
            onboardValuePropRef = XorIntKeyStringDecoder.decode(-15, "");
        }
        // The comparison ignores case, and a null page reference simply fails to match.
        if (onboardValuePropRef.equalsIgnoreCase(state.getPageReference())) {
            return OnboardValuePropFragmentActivity.createIntent(context, state);
        } else {
            Intent intent = null;
            // The map is built before the fingerprint check, so LoginManager.buildParameterMap
            // runs even when null is returned.
            HashMap<String, Object> paramMap = LoginManager.buildParameterMap(context,
                    state.getStateParameterList(), apiRequestContext);
            if (requiresFingerprint(state)) {
                Intent fingerprintIntent = new Intent(context, LoginFingerprint.class);
                if (Integer.parseInt("") == 0) {
                    // The state id is stored as a String, so the receiving screen reads it with
                    // getStringExtra.
                    fingerprintIntent.putExtra(XorIntKeyStringDecoder.decode(189, ""),
                            String.valueOf(state.getStateId()));
                    intent = fingerprintIntent;
                }
                // HashMap is Serializable, so this resolves to putExtra(String, Serializable), and
                // the receiver reads it back with getSerializableExtra.
                intent.putExtra(XorIntKeyStringDecoder.decode(6, ""), paramMap);
            }
            return intent;

        }
    }

    /**
     * Returns true as soon as any parameter key equals either of two decoded keys, ignoring case.
     * A null state, a null parameter list, no match or a caught
     * LoginMultiStepNavHelper$NullPointerException gives false.
     */
    public static boolean requiresFingerprint(State state) {
        if (state == null) {
            return false;
        }
        try {
            if (state.getStateParameterList() == null) {
                return false;
            }
            for (Object item : state.getStateParameterList()) {
                int parseInt = Integer.parseInt("");
                String secondKey = null;
                int step;
                int firstKeyIndex;
                StateParameter parameter;
                if (parseInt != 0) {
                    step = 14;
                    firstKeyIndex = 0;
                    parameter = null;
                } else {
                    // Each list element is cast to StateParameter, so the list must hold only that
                    // type.
                    parameter = (StateParameter) item;
                    step = 12;
                    firstKeyIndex = 86;
                }
                String firstKeySource;
                if (step != 0) {
                    // The first key is decoded with 86 + 123 = 209.
                    firstKeyIndex += 123;
                    firstKeySource = "";
                } else {
                    firstKeySource = null;
                    firstKeyIndex = 1;
                }
                // A null parameter key matches neither key, because equalsIgnoreCase returns false
                // for a null argument.
                if (!XorIntKeyStringDecoder.decode(firstKeyIndex, firstKeySource)
                        .equalsIgnoreCase(parameter.getStateParamKey())) {
                    if (Integer.parseInt("") == 0) {
                        secondKey = XorIntKeyStringDecoder.decode(5, "");
                    }
                    if (!secondKey.equalsIgnoreCase(parameter.getStateParamKey())) {
                        continue;
                    }
                }
                return true;
            }
        } catch (LoginMultiStepNavHelper$NullPointerException e) {
            // ignored
        }
        return false;
    }
}
