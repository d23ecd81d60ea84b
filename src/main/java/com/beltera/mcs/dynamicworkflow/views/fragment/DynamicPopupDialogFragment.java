package com.beltera.mcs.dynamicworkflow.views.fragment;

public class DynamicPopupDialogFragment {
}
