package com.beltera.mcs.dynamicworkflow.common.constant;

/** The screens that a navigation row of a workflow form opens. */
public enum NavigationType {
    NAVIGATION_TYPE_MANAGE_FUNDING_ACCOUNT
}
