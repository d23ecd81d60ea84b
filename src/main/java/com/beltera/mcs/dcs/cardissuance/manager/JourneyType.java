package com.beltera.mcs.dcs.cardissuance.manager;

public enum JourneyType {
}
