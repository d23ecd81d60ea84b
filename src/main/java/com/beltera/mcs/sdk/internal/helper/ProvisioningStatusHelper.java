package com.beltera.mcs.sdk.internal.helper;

public class ProvisioningStatusHelper {
}
