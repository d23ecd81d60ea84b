package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import q4.b_2;

public final class ChunkedPayloadCreator implements Parcelable.Creator {
    @Override
    public final ChunkedPayload createFromParcel(Parcel parcel) {
        // Missing fields default to 0, false, 0 and null. A missing or false complete makes the
        // constructor store count -1 whatever id 4 held.
        int end = b_2.C(parcel);
        int count = 0;
        boolean complete = false;
        long timestamp = 0;
        BinaryPayload[] binaryPayloadArr = null;
        while (parcel.dataPosition() < end) {
            int header = b_2.u(parcel);
            int field = b_2.m(header);
            if (field == 2) {
                timestamp = b_2.y(parcel, header);
            } else if (field == 3) {
                // Each chunk is rebuilt through BinaryPayload.CREATOR.
                binaryPayloadArr = (BinaryPayload[]) b_2.j(parcel, header, BinaryPayload.CREATOR);
            } else if (field == 4) {
                count = b_2.w(parcel, header);
            } else if (field != 5) {
                b_2.B(parcel, header);
            } else {
                complete = b_2.n(parcel, header);
            }
        }
        b_2.l(parcel, end);
        return new ChunkedPayload(timestamp, binaryPayloadArr, count, complete);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChunkedPayload[size];
    }
}
