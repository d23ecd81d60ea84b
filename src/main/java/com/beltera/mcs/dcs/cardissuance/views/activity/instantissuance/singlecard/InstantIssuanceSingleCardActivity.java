package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.singlecard;

public class InstantIssuanceSingleCardActivity {
}
