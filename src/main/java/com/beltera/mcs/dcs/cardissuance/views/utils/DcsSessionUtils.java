package com.beltera.mcs.dcs.cardissuance.views.utils;

public class DcsSessionUtils {
}
