/*
 * Rebuilds a FlagPayload by scanning safe-parcel field headers up to the end offset, taking id 2
 * as level and id 3 as enabled.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagPayloadCreator implements Parcelable.Creator {
    @Override
    public final FlagPayload createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields default to level 0 and enabled false.
        boolean enabled = false;
        int level = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 2) {
                level = SafeParcelReader.readInt(parcel, header);
            } else if (field != 3) {
                // Other ids are skipped by length, so extra fields do not break reading.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FlagPayload(level, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagPayload[size];
    }
}
