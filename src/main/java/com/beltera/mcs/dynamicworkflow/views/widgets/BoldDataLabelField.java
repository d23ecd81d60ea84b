package com.beltera.mcs.dynamicworkflow.views.widgets;

public class BoldDataLabelField {
}
