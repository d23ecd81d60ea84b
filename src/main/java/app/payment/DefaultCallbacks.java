/*
 * Base callback object whose every method throws UnsupportedOperationException, so a subclass
 * answers only the replies it overrides. Incoming transactions reach these methods through the
 * dispatch in TapAndPayCallbackStub, so a reply whose method is not overridden raises the
 * exception there. Nine methods stay open for overriding and the rest are final, so their replies
 * can never be answered by a subclass. ActivityResolutionCallback overrides onBundleResult and
 * BatchResultCallback overrides onTokenSummaries.
 */
package app.payment;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.firstparty.RetrieveInAppPaymentCredentialResponse;

import app.detail.DetailResponse;
import app.entry.EntryResponse;
import app.responses.Response15;
import app.responses.Response27;
import app.responses.Response28;
import app.responses.Response30;
import app.responses.Response31;
import app.responses.Response35;
import app.responses.Response36;
import app.responses.Response39;
import app.responses.Response4;
import app.responses.Response41;
import app.responses.Response46;
import app.responses.Response51;
import app.responses.Response8;
import app.tokens.TokenDetails;
import app.tokens.TokenSummary;

public class DefaultCallbacks extends TapAndPayCallbackStub {
    /**
     * Final, like most methods here: callback code 14 always ends in this exception, whatever the
     * subclass.
     */
    @Override
    public final void onStatus14(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStatus44(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStatus6(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onResponse8(Status status, Response8 response) {
        throw new UnsupportedOperationException();
    }

    /**
     * Open for overriding; callback code 9 dispatches here with only a Status.
     */
    @Override
    public void onStatus9(Status status) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Open for overriding; code 10 reaches here without reading anything from the parcel, so an
     * override gets no Status or payload.
     */
    @Override
    public void onDataChanged() {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse35(Status status, Response35 response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse27(Status status, Response27 response) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Open for overriding; code 24 passes the Status and a string read with readString, which may
     * be null.
     */
    @Override
    public void onString24(Status status, String string) {
        throw new UnsupportedOperationException();
    } 
 
    @Override
    public final void onStatus12(Status status) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse28(Status status, Response28 response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse31(Status status, Response31 response) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Final; the EntryResponse reply of code 42 always throws here, so no subclass can take it.
     */
    @Override
    public final void onEntryResponse(Status status, EntryResponse response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse39(Status status, Response39 response) {
        throw new UnsupportedOperationException();    
    }
 
    /**
     * Open for overriding; code 3 delivers a Status and a Bundle, and ActivityResolutionCallback
     * overrides it to turn the reply into an activity result.
     */
    @Override
    public void onBundleResult(Status status, Bundle bundle) {
        throw new UnsupportedOperationException();
    }
   
    @Override
    public final void onStatus40(Status status) {
        throw new UnsupportedOperationException();   
    }
 
    @Override
    public final void onStatus37(Status status) {
        throw new UnsupportedOperationException();  
    }
 
    @Override
    public final void onStatus5(Status status) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Open for overriding; code 19 passes a Status and a string.
     */
    @Override
    public void onString19(Status status, String string) {
        throw new UnsupportedOperationException();
    }
  
    @Override
    public final void onStatus22(Status status) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse30(Status status, Response30 response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse36(Status status, Response36 response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onStatus38(Status status) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onStatus2(Status status) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Final; code 11 passes a Status and a boolean read by ParcelUtils.readBoolean, and always
     * throws here.
     */
    @Override
    public final void onBoolean11(Status status, boolean bool) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Open for overriding; code 23 passes a Status and a string.
     */
    @Override
    public void onString23(Status status, String string) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse4(Status status, Response4 response) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Final, so the credential reply of code 17 cannot be handled by any subclass of this class.
     */
    @Override
    public final void onInAppPaymentCredential(Status status, RetrieveInAppPaymentCredentialResponse RetrieveInAppPaymentCredentialResponse) {
        throw new UnsupportedOperationException();
    }
  
    /**
     * Final; the payload of code 48 cannot reach any subclass.
     */
    @Override
    public final void onFirstPartyResponse(Status status, com.google.android.gms.tapandpay.firstparty.c_2 response) {
        throw new UnsupportedOperationException();
    }
  
    @Override
    public final void onBoolean13(Status status, boolean bool) {
        throw new UnsupportedOperationException();
    }
   
    @Override
    public final void onStatus45(Status status) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Open for overriding; code 20 passes a Status and a TokenDetails read from the parcel.
     */
    @Override
    public void onTokenDetails(Status status, TokenDetails TokenDetails) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse41(Status status, Response41 response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onStatus25(Status status) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onBoolean26(Status status, boolean bool) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onBoolean49(Status status, boolean bool) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Open for overriding; code 43 passes a Status and a string.
     */
    @Override
    public void onString43(Status status, String string) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onStatus29(Status status) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Final, unlike the other string replies, which stay open for overriding; code 18 always
     * throws here.
     */
    @Override
    public final void onString18(Status status, String string) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse51(Status status, Response51 response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse15(Status status, Response15 response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onBoolean21(Status status, boolean bool) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onDetailResponse(Status status, DetailResponse response) {
        throw new UnsupportedOperationException();
    }
 
    @Override
    public final void onResponse46(Status status, Response46 response) {
        throw new UnsupportedOperationException();
    }
 
    /**
     * Open for overriding; code 50 builds this array with createTypedArray, which gives null when
     * the service writes a negative length. BatchResultCallback overrides it to complete a task
     * with the list.
     */
    @Override
    public void onTokenSummaries(Status status, TokenSummary[] TokenSummary) {
        throw new UnsupportedOperationException();
    }
}
