package com.beltera.mcs.dcs.cardissuance.views.activity.cardselection;

public class CardSelectionActivity {
}
