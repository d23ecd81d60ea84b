/*
 * Rebuilds a BinaryPayload from a safe parcel. It reads field headers until the end offset from
 * validateObjectHeader and maps ids 2, 3 and 4 to name, bytes and count.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinaryPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        byte[] bArr = null;
        // Fields missing from the parcel keep these defaults: null name, null array and count 0.
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (field == 3) {
                bArr = SafeParcelReader.createByteArray(parcel, header);
            } else if (field != 4) {
                // Unknown ids are skipped by their recorded length, so a parcel with extra fields
                // still reads.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                count = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BinaryPayload(str, bArr, count);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinaryPayload[size];
    }
}
