/*
 * Wraps one label string, written as safe-parcel field 2, which LabelPayloadCreator reads back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LabelPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LabelPayload> CREATOR = new LabelPayloadCreator();

    private final String label;

    public LabelPayload(String label) {
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null label is left out of the parcel. The creator then keeps its
        // starting null, so the label reads back as null.
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
