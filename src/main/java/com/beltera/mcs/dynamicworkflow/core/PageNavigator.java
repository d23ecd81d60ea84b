package com.beltera.mcs.dynamicworkflow.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.core.model.Page;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.fragment.DynamicPopupDialogFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class PageNavigator {

    private WeakReference<FragmentActivity> activityRef;
    private WorkFlowConfig config;
    private WorkflowStepListener listener;

    public PageNavigator(FragmentActivity activity, WorkFlowConfig config, WorkflowStepListener listener) {
        this.activityRef = new WeakReference(activity);
        this.config = config;
        this.listener = listener;
    }

    public boolean navigate(FragmentActivity activity, State state, WorkFlowConfig config) {
        if (activity == null) {
            return false;
        } else {
            Intent intent = this.resolveIntent(activity, state, config);
            if (WorkflowIntents.matchesTypeExtra(intent)) {
                if (activity != this.activityRef.get()) {
                    activity.finish();
                }

                return this.startIntent(activity, intent);
            } else {
                return WorkflowIntents.matchesModeExtra(intent) ? this.showPopup(activity, intent) : false;
            }
        }
    }

    private Intent resolveIntent(FragmentActivity activity, State state, WorkFlowConfig config) {
        Intent intent = null;

        try {
            if (state != null) {
                if (state.isOperationCompleted()) {
                    intent = this.createLaunchIntent(activity, state, config);
                } else {
                    intent = this.createIntentForState(activity, state);
                }
            }
        } catch (WorkFlowRouter$ArrayOutOfBoundsException e) {
        }

        return intent;
    }

    private boolean startIntent(FragmentActivity activity, Intent intent) {
        if (intent == null) {
            return false;
        } else {
            activity.startActivity(intent);
            if (this.listener != null && WorkflowIntents.isFlagSet(intent)) {
                this.listener.onNextStep();
            }

            return true;
        }
    }

    public boolean showPopup(final FragmentActivity activity, Intent intent) {
        String popupClassName = WorkflowIntents.getStringParam(intent);

        try {
            Class clazz = Class.forName(popupClassName);
            Object popupInstance = null;
            Constructor constructor1 = clazz.getConstructor();
            popupInstance = constructor1.newInstance();
            DynamicPopupDialogFragment dialog = (DynamicPopupDialogFragment) popupInstance;
            dialog.setCancelable(false);
            dialog.setArguments(intent.getExtras());
            dialog.setPopupActionListener(() -> {
                this.handleDismiss(activity);
            });
            dialog.show(activity.getSupportFragmentManager(), XorStringDecoder.decode("<\">\u001a ", 236));
            return true;
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            return false;
        }
    }

    private void handleDismiss(FragmentActivity activity) {
        FragmentActivity ref = this.activityRef.get();
        if (activity != ref) {
            activity.finish();
        }

        if (this.listener != null) {
            this.listener.onPreviousStep();
        }

    }

    private Intent createIntentForState(Context context, State state) {
        Intent intent = null;

        try {
            String ref = state.getPageReference();
            if (TextUtils.isEmpty(ref)) {
                ref = XorIntKeyStringDecoder.decode(1911, "3!7;65>\u00019idngwZ`kg~");
            }

            Map<String, Page> pages = this.config.getPages();
            if (pages != null && pages.containsKey(ref)) {
                Page page = pages.get(ref);
                intent = this.createPageIntent(context, this.config, state, page);
            }
        } catch (WorkFlowRouter$ArrayOutOfBoundsException e) {
        }

        return intent;
    }

    private Intent createPageIntent(Context context, WorkFlowConfig config, State state, Page page) {
        String launchViewType = XorStringDecoder.decode("Lm{yg{gm", 173);
        String resultViewType = XorStringDecoder.decode("Vcstypxc", 16);
        if (page != null) {
            if (launchViewType.equalsIgnoreCase(page.getViewType()) && !TextUtils.isEmpty(page.getViewClass())) {
                return WorkflowIntents.createIntentByClassName(context, config, state, page.getViewClass());
            }

            if (resultViewType.equalsIgnoreCase(page.getViewType()) && !TextUtils.isEmpty(page.getViewClass())) {
                return WorkflowIntents.createResultIntent(state, page.getViewClass());
            }
        }

        return null;
    }

    private Intent createLaunchIntent(Context context, State state, WorkFlowConfig config) {
        try {
            if (config != null) {
                if (config.isLoggingEnabled()) {
                    return WorkflowIntents.createNavigationIntent(context, state, config.getActivityClass(), config.getWorkflowName(), config.getBaseUrl(), true);
                } else {
                    return WorkflowIntents.createLaunchIntent(context, state, config.getActivityClass(), true, config);
                }
            } else {
                return null;
            }
        } catch (WorkFlowRouter$ArrayOutOfBoundsException e) {
            return null;
        }
    }

}
