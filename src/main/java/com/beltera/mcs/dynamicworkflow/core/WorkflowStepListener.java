/*
 * Callback contract for advancing a workflow one step or going back one step.
 */
package com.beltera.mcs.dynamicworkflow.core;

public interface WorkflowStepListener {
    void onNextStep();
    void onPreviousStep();
}
