package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import q4.b_2;

public final class FlagPayloadCreator implements Parcelable.Creator {
    @Override
    public final FlagPayload createFromParcel(Parcel parcel) {
        // Without their ids, level stays 0 and enabled stays false.
        int end = b_2.C(parcel);
        boolean enabled = false;
        int level = 0;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int field = b_2.m(header);
            if (field == 2) {
                level = b_2.w(parcel, header);
            } else if (field != 3) {
                b_2.B(parcel, header);
            } else {
                enabled = b_2.n(parcel, header);
            }
        }
        b_2.l(parcel, end);
        return new FlagPayload(level, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagPayload[size];
    }
}
