package com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.singlecard;

import com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.dualcard.UserAcceptanceDualCardActivity;

/** The acceptance of a single card's offer: the dual-card screen with the one card offered. */
public class UserAcceptanceSingleCardActivity extends UserAcceptanceDualCardActivity {
}
