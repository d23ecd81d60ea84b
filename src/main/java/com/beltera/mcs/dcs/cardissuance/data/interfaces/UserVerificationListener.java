package com.beltera.mcs.dcs.cardissuance.data.interfaces;

public interface UserVerificationListener {
}
