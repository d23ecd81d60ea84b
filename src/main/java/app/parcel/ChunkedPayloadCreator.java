/*
 * Reads a ChunkedPayload from a safe parcel by walking field headers up to the declared end,
 * building the chunk array with BinaryPayload.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ChunkedPayloadCreator implements Parcelable.Creator {
    @Override
    public final ChunkedPayload createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for missing fields are count 0, complete false, timestamp 0 and chunks null.
        // With complete false, the constructor turns count into -1 whatever field 4 held.
        int count = 0;
        boolean complete = false;
        long timestamp = 0;
        BinaryPayload[] binaryPayloadArr = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 2) {
                timestamp = SafeParcelReader.readLong(parcel, header);
            } else if (field == 3) {
                // Each array element is read through BinaryPayloadCreator.
                binaryPayloadArr = SafeParcelReader.createTypedArray(parcel, header, BinaryPayload.CREATOR);
            } else if (field == 4) {
                count = SafeParcelReader.readInt(parcel, header);
            } else if (field != 5) {
                // Unknown ids are skipped so extra fields do not break reading.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                complete = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor reapplies the -1 rule to count here.
        return new ChunkedPayload(timestamp, binaryPayloadArr, count, complete);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChunkedPayload[size];
    }
}
