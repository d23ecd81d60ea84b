/*
 * Holds one card's onboarding settings (a reference id, a card number, a group id, a type, a
 * follow-me flag and several int bitmaps) and lets them travel between Android components as a
 * Parcelable. writeToParcel flattens a subset of the fields in a fixed order. CREATOR hands the
 * parcel to the protected constructor, which reads them back in that same order. The public
 * setters and getters serve callers that fill the object by hand.
 */
package com.beltera.mcs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnboardingCards implements Parcelable
{
    /**
     * cardRefId and cardNumber are the first two values in the parcel, written and read as strings
     * before any of the ints.
     */
    String cardRefId;
    String cardNumber;
    /**
     * cardGroupId and cardType are never written to or read from the parcel, so a copy rebuilt by
     * CREATOR has both as null.
     */
    private String cardGroupId;
    private String cardType;
    int authEnabledBitmap;
    int alertEnabledBitmap;
    boolean followMeEnabled;
    int authReadCapabilityBitmap;
    int authWriteCapabilityBitmap;
    int authTransactionTypeBitmap;
    /**
     * The two alert capability bitmaps are also left out of the parcel and come back as 0 after a
     * round trip; only their setters fill them.
     */
    int alertReadCapabilityBitmap;
    int alertWriteCapabilityBitmap;
    int primaryBitmap;
    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel leaves
     * all reading to the protected constructor.
     */
    public static final Creator<OnboardingCards> CREATOR;
    
    static {
        CREATOR = new Creator<OnboardingCards>() {
            public OnboardingCards createFromParcel(final Parcel parcel) {
                try {
                    return new OnboardingCards(parcel);
                }
                catch (ParseException ex) {
                    // If building from the parcel throws ParseException, the caller gets null
                    // rather than an exception.
                    return null;
                }
            }
            
            public OnboardingCards[] newArray(final int n) {
                try {
                    // newArray only allocates the array, and every slot starts null.
                    return new OnboardingCards[n];
                }
                catch (ParseException ex) {
                    return null;
                }
            }
        };
    }
    
    /**
     * The no-arg constructor leaves strings null, ints 0 and followMeEnabled false until setters
     * run.
     */
    public OnboardingCards() {
    }
    
    /**
     * Reads exactly the sequence writeToParcel writes: two strings, two ints, one byte, then four
     * ints. Adding, removing or reordering a field on one side without the other shifts every
     * later read onto the wrong value.
     */
    protected OnboardingCards(final Parcel parcel) {
        this.cardRefId = parcel.readString();
        this.cardNumber = parcel.readString();
        this.authEnabledBitmap = parcel.readInt();
        this.alertEnabledBitmap = parcel.readInt();
        // The flag travels as one byte and any nonzero byte reads as true, so the 1 written for
        // true comes back as true and the 0 written for false comes back as false.
        this.followMeEnabled = (parcel.readByte() != 0);
        this.authReadCapabilityBitmap = parcel.readInt();
        this.authWriteCapabilityBitmap = parcel.readInt();
        this.authTransactionTypeBitmap = parcel.readInt();
        this.primaryBitmap = parcel.readInt();
    }
    
    /**
     * Returns 0 because the flattened form holds no file descriptors, only strings, ints and a
     * byte.
     */
    public int describeContents() {
        return 0;
    }
    
    public int getAlertEnabledBitmap() {
        return this.alertEnabledBitmap;
    }
    
    public int getAlertReadCapabilityBitmap() {
        return this.alertReadCapabilityBitmap;
    }
    
    public int getAlertWriteCapabilityBitmap() {
        return this.alertWriteCapabilityBitmap;
    }
    
    public int getAuthEnabledBitmap() {
        return this.authEnabledBitmap;
    }
    
    public int getAuthReadCapabilityBitmap() {
        return this.authReadCapabilityBitmap;
    }
    
    public int getAuthTransactionTypeBitmap() {
        return this.authTransactionTypeBitmap;
    }
    
    public int getAuthWriteCapabilityBitmap() {
        return this.authWriteCapabilityBitmap;
    }
    
    public String getCardGroupId() {
        return this.cardGroupId;
    }
    
    public String getCardNumber() {
        return this.cardNumber;
    }
    
    public String getCardRefId() {
        return this.cardRefId;
    }
    
    public String getCardType() {
        return this.cardType;
    }
    
    public int getPrimaryBitmap() {
        return this.primaryBitmap;
    }
    
    public boolean isFollowMeEnabled() {
        return this.followMeEnabled;
    }
    
    public void setAlertEnabledBitmap(int alertEnabledBitmap) {
        try {
            this.alertEnabledBitmap = alertEnabledBitmap;
        }
        catch (ParseException ex) {}
    }
    
    public void setAlertReadCapabilityBitmap(int alertReadCapabilityBitmap) {
        try {
            this.alertReadCapabilityBitmap = alertReadCapabilityBitmap;
        }
        catch (ParseException ex) {}
    }
    
    public void setAlertWriteCapabilityBitmap(int alertWriteCapabilityBitmap) {
        try {
            this.alertWriteCapabilityBitmap = alertWriteCapabilityBitmap;
        }
        catch (ParseException ex) {}
    }
    
    public void setAuthEnabledBitmap(int authEnabledBitmap) {
        try {
            this.authEnabledBitmap = authEnabledBitmap;
        }
        catch (ParseException ex) {}
    }
    
    public void setAuthReadCapabilityBitmap(int authReadCapabilityBitmap) {
        try {
            this.authReadCapabilityBitmap = authReadCapabilityBitmap;
        }
        catch (ParseException ex) {}
    }
    
    public void setAuthTransactionTypeBitmap(int authTransactionTypeBitmap) {
        try {
            this.authTransactionTypeBitmap = authTransactionTypeBitmap;
        }
        catch (ParseException ex) {}
    }
    
    public void setAuthWriteCapabilityBitmap(int authWriteCapabilityBitmap) {
        try {
            this.authWriteCapabilityBitmap = authWriteCapabilityBitmap;
        }
        catch (ParseException ex) {}
    }
    
    public void setCardGroupId(String cardGroupId) {
        try {
            this.cardGroupId = cardGroupId;
        }
        catch (ParseException ex) {}
    }
    
    public void setCardNumber(String cardNumber) {
        try {
            this.cardNumber = cardNumber;
        }
        catch (ParseException ex) {}
    }
    
    public void setCardRefId(String cardRefId) {
        try {
            this.cardRefId = cardRefId;
        }
        catch (ParseException ex) {}
    }
    
    public void setCardType(String cardType) {
        try {
            this.cardType = cardType;
        }
        catch (ParseException ex) {}
    }
    
    public void setFollowMeEnabled(boolean followMeEnabled) {
        try {
            this.followMeEnabled = followMeEnabled;
        }
        catch (ParseException ex) {}
    }
    
    public void setPrimaryBitmap(int primaryBitmap) {
        try {
            this.primaryBitmap = primaryBitmap;
        }
        catch (ParseException ex) {}
    }
    
    /**
     * Writes nine values in the order the protected constructor reads them; the flags argument n
     * is not used.
     */
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.cardRefId);
        parcel.writeString(this.cardNumber);
        parcel.writeInt(this.authEnabledBitmap);
        parcel.writeInt(this.alertEnabledBitmap);
        parcel.writeByte((byte)(this.followMeEnabled ? 1 : 0));
        parcel.writeInt(this.authReadCapabilityBitmap);
        parcel.writeInt(this.authWriteCapabilityBitmap);
        parcel.writeInt(this.authTransactionTypeBitmap);
        parcel.writeInt(this.primaryBitmap);
    }
}
