package com.beltera.mcs.dcs.cardissuance.views.fragment.dynamicform;

public class FormPageFragment {
}
