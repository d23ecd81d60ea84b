package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.singlecard;

import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.dualcard.InstantIssuanceDualCardActivity;

/** The instant issuance of a single card: the dual-card screen with the one card issued. */
public class InstantIssuanceSingleCardActivity extends InstantIssuanceDualCardActivity {
}
