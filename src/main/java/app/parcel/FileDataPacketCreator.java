package app.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import q4.c_2;

/**
 * Reads FileDataPacket and also writes it. writeFields lets FileDataPacket.writeToParcel add a
 * flag after spilling its bytes.
 */
public final class FileDataPacketCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Missing ids leave the references null and size 0. pendingBytes and cacheDir are not in
        // the parcel, so a packet read here has neither.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        DataHolder dataHolder = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        byte[] bArr = null;
        long size = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    dataHolder = (DataHolder) SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                    break;
                case 4:
                    // This is where a spilled temporary-file descriptor arrives.
                    parcelFileDescriptor = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 5:
                    size = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    bArr = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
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
     * Ids 2 to 6 must match createFromParcel. Flags i go to both holder and descriptor, so a flag
     * added by writeToParcel reaches both.
     */
    static void writeFields(FileDataPacket fileDataPacket, Parcel parcel, int i) {
        int start = c_2.a(parcel);
        c_2.t(parcel, 2, fileDataPacket.getId(), false);
        c_2.s(parcel, 3, fileDataPacket.getHolder(), i, false);
        c_2.s(parcel, 4, fileDataPacket.getDescriptor(), i, false);
        c_2.q(parcel, 5, fileDataPacket.getSize());
        c_2.h(parcel, 6, fileDataPacket.getBytes(), false);
        c_2.b(parcel, start);
    }
}
