/*
 * Carries a timestamp, an array of BinaryPayload chunks, a count and a completeness flag, written
 * as safe-parcel fields 2 to 5 and read back by ChunkedPayloadCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ChunkedPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChunkedPayload> CREATOR = new ChunkedPayloadCreator();

    public final BinaryPayload[] chunks;

    private final boolean complete;

    public final int count;

    public final long timestamp;

    public ChunkedPayload(long timestamp, BinaryPayload[] binaryPayloadArr, int count, boolean complete) {
        this.timestamp = timestamp;
        this.chunks = binaryPayloadArr;
        this.complete = complete;
        // count is kept only when complete is true and otherwise forced to -1. For example, new
        // ChunkedPayload(t, c, 7, false) stores -1. Because the creator goes through this
        // constructor too, an incomplete payload always reads back with count -1.
        if (complete) {
            this.count = count;
        } else {
            this.count = -1;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 2, this.timestamp);
        // i is passed on to each chunk's writeToParcel.
        SafeParcelWriter.writeTypedArray(parcel, 3, this.chunks, i, false);
        SafeParcelWriter.writeInt(parcel, 4, this.count);
        SafeParcelWriter.writeBoolean(parcel, 5, this.complete);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
