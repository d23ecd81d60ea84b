package com.beltera.mcs.dcs.cardissuance.views.constants;

public class DcsUiConstants {
}
