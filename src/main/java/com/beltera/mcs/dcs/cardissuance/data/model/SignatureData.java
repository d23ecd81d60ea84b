/*
 * A single process-wide holder, created on the first getInstance call. It keeps the last signature
 * bytes, method and name until clearData resets them.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/** The signature drawn or typed by the user, handed from the signature dialog to its screen. */
public class SignatureData {

    private static SignatureData instance;
    private byte[] signatureByteArray;
    private String signatureMethod;
    private String signedName;

    /**
     * Synchronized, so concurrent first calls still share one instance; the getters and setters
     * are not synchronized.
     */
    public static synchronized SignatureData getInstance() {
        if (instance == null) {
            instance = new SignatureData();
        }
        return instance;
    }

    public byte[] getSignatureByteArray() {
        return signatureByteArray;
    }

    /**
     * Keeps the array reference itself, so changing the caller's array afterwards changes the
     * stored signature.
     */
    public void setSignatureByteArray(byte[] signatureByteArray) {
        this.signatureByteArray = signatureByteArray;
    }

    public String getSignatureMethod() {
        return signatureMethod;
    }

    public void setSignatureMethod(String signatureMethod) {
        this.signatureMethod = signatureMethod;
    }

    public String getSignedName() {
        return signedName;
    }

    public void setSignedName(String signedName) {
        this.signedName = signedName;
    }

    /**
     * Resets all three fields to null but keeps the instance, so the next getInstance returns this
     * same emptied object.
     */
    public void clearData() {
        signatureByteArray = null;
        signatureMethod = null;
        signedName = null;
    }
}
