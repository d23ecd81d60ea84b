package com.beltera.mcs.dynamicworkflow.views;

public class FormActions {
}
