/*
 * Converts FileDataPacket to and from its safe-parcel form. createFromParcel walks field headers
 * and fills id, holder, descriptor, size and bytes from ids 2 to 6. writeFields writes the same
 * ids from the getters. The two methods must use matching ids and types, so a change to one needs
 * the same change in the other.
 */
package app.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FileDataPacketCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        DataHolder dataHolder = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        byte[] bArr = null;
        // Missing fields stay null, and size stays 0. For example, a packet written with a null
        // descriptor reads back with a null descriptor.
        long size = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Nested parcelables are read through their own CREATORs within the field's
                    // length.
                    dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                    break;
                case 4:
                    parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 5:
                    size = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    bArr = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their length, so newer fields do not break
                    // reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FileDataPacket(str, dataHolder, parcelFileDescriptor, size, bArr);
    }

    @Override
    public final Object[] newArray(int length) {
        return new FileDataPacket[length];
    }

    /**
     * Called from FileDataPacket.writeToParcel, where i may have bit 1 added. i reaches
     * writeParcelable for the holder and the descriptor only. With writeNull false, null fields
     * are left out.
     */
    static void writeFields(FileDataPacket fileDataPacket, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, fileDataPacket.getId(), false);
        SafeParcelWriter.writeParcelable(parcel, 3, fileDataPacket.getHolder(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 4, fileDataPacket.getDescriptor(), i, false);
        SafeParcelWriter.writeLong(parcel, 5, fileDataPacket.getSize());
        SafeParcelWriter.writeByteArray(parcel, 6, fileDataPacket.getBytes(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
