// Stand-in for the settings of the fraud vendor's device-fingerprint library (not available): only the flag that
// the app's collectors read, whether the device's location may be collected (off until set).
package com.iovation.mobile.android;

public class FraudForceConfiguration {

    /** Whether location may be collected. */
    public boolean a;
}
