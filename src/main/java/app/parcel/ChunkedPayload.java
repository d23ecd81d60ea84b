package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import q4.c_2;

public final class ChunkedPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChunkedPayload> CREATOR = new ChunkedPayloadCreator();

    public final BinaryPayload[] chunks;

    private final boolean complete;

    public final int count;

    public final long timestamp;

    /**
     * count is kept only when complete is true; otherwise it is -1. For example, (t, chunks, 5,
     * false) stores -1.
     */
    public ChunkedPayload(long timestamp, BinaryPayload[] binaryPayloadArr, int count, boolean complete) {
        this.timestamp = timestamp;
        this.chunks = binaryPayloadArr;
        this.complete = complete;
        if (complete) {
            this.count = count;
        } else {
            this.count = -1;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Ids 2 to 5 must match ChunkedPayloadCreator. The chunks are written with the same flags
        // i.
        int start = c_2.a(parcel);
        c_2.q(parcel, 2, this.timestamp);
        c_2.x(parcel, 3, this.chunks, i, false);
        c_2.n(parcel, 4, this.count);
        c_2.d(parcel, 5, this.complete);
        c_2.b(parcel, start);
    }
}
