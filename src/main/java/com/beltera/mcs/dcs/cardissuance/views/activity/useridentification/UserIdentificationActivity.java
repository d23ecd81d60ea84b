package com.beltera.mcs.dcs.cardissuance.views.activity.useridentification;

public class UserIdentificationActivity {
}
