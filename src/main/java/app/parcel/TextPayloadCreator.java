package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import q4.b_2;

public final class TextPayloadCreator implements Parcelable.Creator {
    @Override
    public final TextPayload createFromParcel(Parcel parcel) {
        // Reads fields up to end. Ids other than 2 go to b_2.B and are not stored. Without an id
        // 2, text stays null.
        int end = b_2.C(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            if (b_2.m(header) != 2) {
                b_2.B(parcel, header);
            } else {
                str = b_2.f(parcel, header);
            }
        }
        b_2.l(parcel, end);
        return new TextPayload(str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextPayload[size];
    }
}
