/*
 * Rebuilds a LabelPayload by reading the safe-parcel header and then the fields up to its end
 * offset.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LabelPayloadCreator implements Parcelable.Creator {
    @Override
    public final LabelPayload createFromParcel(Parcel parcel) {
        // Ids other than 2 go to SafeParcelReader.skipUnknownField. Without an id 2, label stays null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that the loop stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LabelPayload(str);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies a typed array when a Parcel reads an array of these objects.
        return new LabelPayload[size];
    }
}
