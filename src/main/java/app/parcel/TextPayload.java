/*
 * Wraps one text string, exposed through getText and written as safe-parcel field 2 for
 * TextPayloadCreator to read.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TextPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextPayload> CREATOR = new TextPayloadCreator();

    private final String text;

    public TextPayload(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null text is left out of the parcel and reads back as null.
        SafeParcelWriter.writeString(parcel, 2, getText(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
