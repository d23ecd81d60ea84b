package com.beltera.mcs.dcs.cardissuance.views.activity.resumemenu;

public class ResumeMenuActivity {
}
