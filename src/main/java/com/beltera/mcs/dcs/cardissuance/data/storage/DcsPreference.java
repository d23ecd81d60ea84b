package com.beltera.mcs.dcs.cardissuance.data.storage;

public class DcsPreference {
}
