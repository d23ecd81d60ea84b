/*
 * Holds a name, a byte array and an int count, written as safe-parcel fields 2, 3 and 4, which
 * BinaryPayloadCreator reads back by the same ids.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BinaryPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BinaryPayload> CREATOR = new BinaryPayloadCreator();

    public final String name;

    public final byte[] payload;

    public final int count;

    public BinaryPayload(String name, byte[] payload, int count) {
        this.name = name;
        this.payload = payload;
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The returned start position lets finishObjectHeader write the object's size. With
        // writeNull false, a null name or payload is left out of the parcel and reads back as
        // null.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.payload, false);
        SafeParcelWriter.writeInt(parcel, 4, this.count);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
