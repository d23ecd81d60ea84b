package com.beltera.mcs.dcs.cardissuance.views.interfaces;

public interface CardIssuanceView {
}
