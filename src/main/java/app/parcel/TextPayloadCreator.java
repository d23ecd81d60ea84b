package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextPayloadCreator implements Parcelable.Creator {
    @Override
    public final TextPayload createFromParcel(Parcel parcel) {
        // Reads fields up to end. Ids other than 2 go to SafeParcelReader.skipUnknownField and are
        // not stored. Without an id 2, text stays null.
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
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TextPayload(str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextPayload[size];
    }
}
