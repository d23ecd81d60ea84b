package com.beltera.mcs.dynamicworkflow.core;

public class WorkflowManager {
}
