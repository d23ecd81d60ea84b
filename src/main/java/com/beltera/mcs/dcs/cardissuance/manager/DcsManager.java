package com.beltera.mcs.dcs.cardissuance.manager;

public class DcsManager {
}
