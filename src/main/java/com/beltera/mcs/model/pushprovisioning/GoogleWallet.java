package com.beltera.mcs.model.pushprovisioning;

public class GoogleWallet {
}
