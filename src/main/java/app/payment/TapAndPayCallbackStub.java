/*
 * Receives binder transactions from the Tap and Pay service and turns each one into a call on a
 * TapAndPayCallbacks method. The constructor hands the callback interface descriptor to
 * RemoteStubBase, and dispatchTransaction reads the arguments for a transaction code from the
 * incoming parcel and calls the matching method, which DefaultCallbacks or its subclasses
 * implement. An exception from the called method, such as the UnsupportedOperationException of
 * DefaultCallbacks, is not caught in dispatchTransaction.
 */
package app.payment;

import android.os.Bundle;
import android.os.Parcel;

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
 * Subclasses must supply every TapAndPayCallbacks method; DefaultCallbacks does so by throwing,
 * leaving only selected ones open.
 */
public abstract class TapAndPayCallbackStub extends RemoteStubBase implements TapAndPayCallbacks {
    /**
     * The descriptor names the callback interface, which differs from the service descriptor used
     * by TapAndPayServiceProxy and TapAndPayServiceConnector.
     */
    public TapAndPayCallbackStub() {
        super("com.google.android.gms.tapandpay.internal.ITapAndPayServiceCallbacks");
    }

    /**
     * Returns true once a known code has been read and dispatched, false otherwise.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel src, Parcel dst, int flags) {
        // These codes number the callback interface, not service requests: code 10 here is
        // onDataChanged, while TapAndPayServiceProxy sends 10 for requestStatus.
        switch (code) {
            // Each case reads the Status first and then the payload; this order must match how the
            // service writes the parcel, or later fields are read misaligned.
            case 2: {
                this.onStatus2(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            // Code 3 is the bundle reply that ActivityResolutionCallback turns into an activity
            // result.
            case 3: {
                this.onBundleResult(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Bundle.CREATOR));
                return true;
            }
            // Each ResponseN case reads a Status and then one Parcelable through that type's
            // CREATOR, and each lands on a final method of DefaultCallbacks.
            case 4: {
                this.onResponse4(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response4.CREATOR));
                return true;
            }
            // Status-only replies (codes 2, 5, 6, 9, 12, 14, 22, 25, 29, 37, 38, 40, 44, 45) read
            // just the Status.
            case 5: {
                this.onStatus5(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 6: {
                this.onStatus6(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 8: {
                this.onResponse8(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response8.CREATOR));
                return true;
            }
            case 9: {
                // Code 9 is the one status-only reply a subclass can handle, since onStatus9 is
                // not final in DefaultCallbacks.
                this.onStatus9(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            // Code 10 reads nothing from the parcel and passes no Status.
            case 10: {
                this.onDataChanged();
                return true;
            }
            // Boolean replies (codes 11, 13, 21, 26, 49) read their value through
            // ParcelUtils.readBoolean after the Status.
            case 11: {
                this.onBoolean11(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readBoolean(src));
                return true;
            }
            case 12: {
                this.onStatus12(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 13: {
                this.onBoolean13(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readBoolean(src));
                return true;
            }
            case 14: {
                this.onStatus14(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 15: {
                this.onResponse15(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response15.CREATOR));
                return true;
            }
            // Code 17 reads a RetrieveInAppPaymentCredentialResponse through its CREATOR.
            case 17: {
                this.onInAppPaymentCredential(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, RetrieveInAppPaymentCredentialResponse.CREATOR));
                return true;
            }
            // String replies (codes 18, 19, 23, 24, 43) read the value with Parcel.readString,
            // which yields null when the service wrote a null string.
            case 18: {
                this.onString18(ParcelUtils.readParcelable(src, Status.CREATOR), src.readString());
                return true;
            }
            case 19: {
                this.onString19(ParcelUtils.readParcelable(src, Status.CREATOR), src.readString());
                return true;
            }
            // Code 20 carries a single TokenDetails; code 50 further down carries an array of
            // TokenSummary.
            case 20: {
                this.onTokenDetails(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, TokenDetails.CREATOR));
                return true;
            }
            case 21: {
                this.onBoolean21(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readBoolean(src));
                return true;
            }
            case 22: {
                this.onStatus22(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 23: {
                this.onString23(ParcelUtils.readParcelable(src, Status.CREATOR), src.readString());
                return true;
            }
            case 24: {
                this.onString24(ParcelUtils.readParcelable(src, Status.CREATOR), src.readString());
                return true;
            }
            case 25: {
                this.onStatus25(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 26: {
                this.onBoolean26(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readBoolean(src));
                return true;
            }
            case 27: {
                this.onResponse27(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response27.CREATOR));
                return true;
            }
            case 28: {
                this.onResponse28(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response28.CREATOR));
                return true;
            }
            case 29: {
                this.onStatus29(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 30: {
                this.onResponse30(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response30.CREATOR));
                return true;
            }
            case 31: {
                this.onResponse31(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response31.CREATOR));
                return true;
            }
            case 35: {
                this.onResponse35(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response35.CREATOR));
                return true;
            }
            case 36: {
                this.onResponse36(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response36.CREATOR));
                return true;
            }
            case 37: {
                this.onStatus37(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 38: {
                this.onStatus38(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 39: {
                this.onResponse39(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response39.CREATOR));
                return true;
            }
            case 40: {
                this.onStatus40(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 41: {
                this.onResponse41(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response41.CREATOR));
                return true;
            }
            case 42: {
                this.onEntryResponse(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, EntryResponse.CREATOR));
                return true;
            }
            case 43: {
                this.onString43(ParcelUtils.readParcelable(src, Status.CREATOR), src.readString());
                return true;
            }
            case 44: {
                this.onStatus44(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 45: {
                this.onStatus45(ParcelUtils.readParcelable(src, Status.CREATOR));
                return true;
            }
            case 46: {
                this.onResponse46(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response46.CREATOR));
                return true;
            }
            case 47: {
                this.onDetailResponse(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, DetailResponse.CREATOR));
                return true;
            }
            case 48: {
                this.onFirstPartyResponse(ParcelUtils.readParcelable(src, Status.CREATOR),
                        ParcelUtils.readParcelable(src, com.google.android.gms.tapandpay.firstparty.c_2.CREATOR));
                return true;
            }
            case 49: {
                this.onBoolean49(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readBoolean(src));
                return true;
            }
            // createTypedArray returns null for a negative length, so onTokenSummaries may receive
            // a null array; BatchResultCallback passes it on to ArrayUtils.toList.
            case 50: {
                this.onTokenSummaries(ParcelUtils.readParcelable(src, Status.CREATOR), src.createTypedArray(TokenSummary.CREATOR));
                return true;
            }
            case 51: {
                this.onResponse51(ParcelUtils.readParcelable(src, Status.CREATOR), ParcelUtils.readParcelable(src, Response51.CREATOR));
                return true;
            }
        }
        // Codes below 2, above 51, and 7, 16 and 32 to 34 have no case and return false, so this
        // method leaves those transactions unhandled.
        return false;
    }
}
