/*
 * Declares the replies a Tap and Pay service can send back for a request; each takes the request's
 * Status first and then at most one payload, except onDataChanged, which takes nothing.
 * TapAndPayCallbackStub turns incoming transactions into calls on these methods, and
 * DefaultCallbacks implements them all by throwing so subclasses override only what they expect.
 */
package app.payment;

import android.os.Bundle;
import android.os.IInterface;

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

/**
 * Callbacks of the Tap and Pay service; each method answers one transaction code.
 */
public interface TapAndPayCallbacks extends IInterface {

    /**
     * Code 3; ActivityResolutionCallback implements it to deliver an activity result.
     */
    void onBundleResult(Status status, Bundle bundle);

    void onResponse4(Status status, Response4 response);
   
    void onStatus2(Status status);

    void onStatus5(Status status);
 
    void onStatus6(Status status);  
 
    void onResponse8(Status status, Response8 response);
  
    void onStatus9(Status status);
 
    /**
     * Code 10, the one callback without a Status.
     */
    void onDataChanged();
 
    void onStatus12(Status status);  
  
    void onResponse15(Status status, Response15 response);
  
    void onStatus14(Status status);
 
    void onInAppPaymentCredential(Status status, RetrieveInAppPaymentCredentialResponse RetrieveInAppPaymentCredentialResponse);
 
    /**
     * Code 18; string replies read their value with Parcel.readString, so it can be null.
     */
    void onString18(Status status, String string);
 
    void onString19(Status status, String string);
   
    /**
     * Code 20, carrying a single TokenDetails.
     */
    void onTokenDetails(Status status, TokenDetails TokenDetails);

    /**
     * Code 50; the array may be null, since createTypedArray returns null for a negative length,
     * and BatchResultCallback turns it into a list.
     */
    void onTokenSummaries(Status status, TokenSummary[] TokenSummary);
 
    void onStatus22(Status status);
  
    /**
     * Code 51, declared between codes 22 and 24; method order here does not follow the code
     * numbers, and only the stub's switch ties them together.
     */
    void onResponse51(Status status, Response51 response);
 
    void onString24(Status status, String string);
   
    void onStatus25(Status status); 
 
    void onResponse27(Status status, Response27 response);
   
    void onResponse28(Status status, Response28 response);
   
    void onStatus29(Status status);  
  
    void onResponse30(Status status, Response30 response);
   
    void onResponse31(Status status, Response31 response);
  
    void onStatus37(Status status); 
  
    void onStatus38(Status status); 
  
    void onStatus40(Status status);
  
    void onString43(Status status, String string); 
  
    void onStatus44(Status status);  
  
    void onStatus45(Status status); 
 
    void onFirstPartyResponse(Status status, com.google.android.gms.tapandpay.firstparty.c_2 response);
 
    void onResponse46(Status status, Response46 response);
    
    void onDetailResponse(Status status, DetailResponse response);
 
    void onString23(Status status, String string);
 
    void onResponse36(Status status, Response36 response);
  
    void onResponse35(Status status, Response35 response);
  
    void onResponse39(Status status, Response39 response);
  
    void onResponse41(Status status, Response41 response);
   
    /**
     * Code 13; boolean replies read their value through ParcelUtils.readBoolean.
     */
    void onBoolean13(Status status, boolean bool);
 
    void onBoolean11(Status status, boolean bool);
 
    void onBoolean26(Status status, boolean bool);
 
    void onBoolean21(Status status, boolean bool);
 
    void onBoolean49(Status status, boolean bool);
   
    void onEntryResponse(Status status, EntryResponse response);
}
