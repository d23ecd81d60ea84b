package com.beltera.mcs.dcs.cardissuance.views.constants;

/** Constants of the card-issuance screens. */
public final class DcsUiConstants {

    private DcsUiConstants() {
    }

    /** How many cards an instant issuance gives: one, or a pair. */
    public enum CARD_ISSUANCE_POLICY {
        SINGLE_CARD,
        DUAL_CARD
    }
}
