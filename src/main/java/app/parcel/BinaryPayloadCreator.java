package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import q4.b_2;

public final class BinaryPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Ids 2 to 4 mirror BinaryPayload.writeToParcel. When a field is missing, name and payload
        // stay null and count stays 0.
        int end = b_2.C(parcel);
        String str = null;
        byte[] bArr = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int field = b_2.m(header);
            if (field == 2) {
                str = b_2.f(parcel, header);
            } else if (field == 3) {
                bArr = b_2.c(parcel, header);
            } else if (field != 4) {
                b_2.B(parcel, header);
            } else {
                count = b_2.w(parcel, header);
            }
        }
        b_2.l(parcel, end);
        return new BinaryPayload(str, bArr, count);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinaryPayload[size];
    }
}
