package com.beltera.mcs.dynamicworkflow.core;

public interface WorkflowListener {
}
