/*
 * Holds an int level and a boolean enabled, written as safe-parcel fields 2 and 3 and read back by
 * FlagPayloadCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FlagPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagPayload> CREATOR = new FlagPayloadCreator();

    private final boolean enabled;

    private final int level;

    /**
     * Takes level before enabled, the same order FlagPayloadCreator uses when it rebuilds the
     * object.
     */
    public FlagPayload(int level, boolean enabled) {
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header start is needed so finishObjectHeader can write the size that the reader's
        // end offset comes from.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.level);
        SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
