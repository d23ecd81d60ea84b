/*
 * Builds and reads the Intents that move a dynamic workflow between screens. The create methods
 * target an Activity class, or a class name resolved by reflection. They add a fixed marker extra,
 * a direction flag, optional mode, string or card-info extras, and the destination State converted
 * by StateModelMapper into a StateModel. createResultIntent builds the reply Intent for a finished
 * screen. The getters and match methods read these extras back and return null or false when the
 * Intent or extra is absent, so writer and reader keys must stay paired.
 */
package com.beltera.mcs.dynamicworkflow.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.StateModelMapper;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

public class WorkflowIntents {
    
    /**
     * Activity flags are added only when config is non-null and in debug mode, and card info is
     * attached only when present.
     */
    public static Intent createLaunchIntent(Context ctx, State dest, 
                                             Class<?> targetClazz, boolean isForward,
                                             WorkFlowConfig config) {
        Intent intent = new Intent(ctx, targetClazz);
        if (config != null && config.isDebugMode()) {
            // CLEAR_TOP finishes any activities above an existing instance of the target rather
            // than stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        intent.putExtra(XorStringDecoder.decode("", 4), XorStringDecoder.decode("", -39));
        if (Integer.parseInt("") == 0) intent.putExtra(XorStringDecoder.decode("", 2107), isForward);
        StateModel stateModel = StateModelMapper.toStateModel(dest);
        intent.putExtra(XorStringDecoder.decode("", 22), stateModel);
        if (config != null && config.getCardInfo() != null) intent.putExtra(XorStringDecoder.decode("", -23), config.getCardInfo());
        return intent;
    }
    

    /**
     * Returns null when no class with that name exists, so callers must check before starting it.
     * Navigation built this way is always marked as not forward.
     */
    public static Intent createIntentByClassName(Context ctx, WorkFlowConfig config, 
                                                  State dest, String targetClassName) {
        try {
            Class<?> targetClazz = Class.forName(targetClassName);
            return createLaunchIntent(ctx, dest, targetClazz, false, config);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
    

    /**
     * No component is set; this Intent only carries the result value, a marker and the destination
     * state back to the caller.
     */
    public static Intent createResultIntent(State dest, String resultValue) {
        Intent resultIntent = new Intent();
        if (Integer.parseInt("") == 0) resultIntent.putExtra(XorStringDecoder.decode("", 44), resultValue);
        resultIntent.putExtra(XorStringDecoder.decode("", 675), XorStringDecoder.decode("", 47));
        StateModel stateModel = StateModelMapper.toStateModel(dest);
        resultIntent.putExtra(XorStringDecoder.decode("", -39), stateModel);
        return resultIntent;
    }
    

    public static Intent createNavigationIntent(Context ctx, State dest, 
                                                 Class<?> targetClazz, 
                                                 String mode, String stringParam, boolean isForward) {
        Intent intent = new Intent(ctx, targetClazz);
        // Unlike createLaunchIntent, these flags are always added here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        if (targetClazz == com.beltera.mcs.views.multichannel.PersonalInfoScreen.class) {
            // SINGLE_TOP lets an instance already at the top receive the Intent through
            // onNewIntent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra(XorIntKeyStringDecoder.decode(-36, ""), XorIntKeyStringDecoder.decode(113, ""));
        if (Integer.parseInt("") == 0) intent.putExtra(XorIntKeyStringDecoder.decode(231, ""), isForward);
        intent.putExtra(XorIntKeyStringDecoder.decode(1617, ""), mode);
        if (Integer.parseInt("") == 0) intent.putExtra(XorIntKeyStringDecoder.decode(3, ""), stringParam);
        StateModel stateModel = StateModelMapper.toStateModel(dest);
        intent.putExtra(XorIntKeyStringDecoder.decode(125, ""), stateModel);
        return intent;
    }
    

    /**
     * Returns null for a null Intent or when the checked extra is absent.
     */
    public static String getStringParam(Intent intent) {
        if (intent == null) return null;
        if (!intent.hasExtra(XorStringDecoder.decode("", 429))) return null;
        return intent.getStringExtra(XorStringDecoder.decode("", 1855));
    }
    

    public static StateModel getStateModel(Intent intent) {
        // Returns null when the Intent has no extras bundle; otherwise the bundle lookup decides.
        return intent != null && intent.getExtras() != null 
                ? getStateModelFromBundle(intent.getExtras()) : null;
    }
    
    /**
     * Retrieves StateModel from a Bundle.
     */
    public static StateModel getStateModelFromBundle(Bundle extras) {
        try {
            // Returns null for a null bundle or a missing key; the cast expects the stored value
            // to be a StateModel.
            return extras != null
                    && extras.containsKey(XorIntKeyStringDecoder.decode(91, "")) 
                    ? (StateModel) extras.getSerializable(XorIntKeyStringDecoder.decode(-59, "")) : null;
        } catch (WorkFlowIntent$ArrayOutOfBoundsException ignored) {
            return null;
        }
    }
    

    public static boolean isFlagSet(Intent intent) {
        try {
            // A missing extra reads as false through the default value.
            return intent != null 
                    && intent.getBooleanExtra(XorStringDecoder.decode("", 1287), false);
        } catch (WorkFlowIntent$ArrayOutOfBoundsException ignored) {
            return false;
        }
    }
    

    public static boolean matchesModeExtra(Intent intent) {
        try {
            // Compares case-insensitively with a decoded constant. A missing extra makes
            // getStringExtra return null, and equalsIgnoreCase(null) gives false.
            return intent != null && (Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(1595, ""))
                    .equalsIgnoreCase(intent.getStringExtra(XorIntKeyStringDecoder.decode(-109, "")));
        } catch (WorkFlowIntent$ArrayOutOfBoundsException ignored) {
            return false;
        }
    }


    public static boolean matchesTypeExtra(Intent intent) {
        // Works like matchesModeExtra but reads a different extra; an absent extra gives false.
        return intent != null && (Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(34, ""))
                .equalsIgnoreCase(intent.getStringExtra(XorIntKeyStringDecoder.decode(195, "")));
    }
}
