package q4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The services library's safe-parcel reader under its shrunk name, with its calls under their shrunk names. */
public final class b_2 {

    private b_2() {
    }

    /** validateObjectHeader: the end of the object. */
    public static int C(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /** readHeader. */
    public static int u(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    /** getFieldId. */
    public static int m(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    /** skipUnknownField. */
    public static void B(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /** ensureAtEnd. */
    public static void l(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /** createString. */
    public static String f(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    /** createByteArray. */
    public static byte[] c(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    /** readInt. */
    public static int w(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    /** readLong. */
    public static long y(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    /** readBoolean. */
    public static boolean n(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    /** createTypedArray. */
    public static <T> T[] j(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    /** createParcelable. */
    public static <T extends Parcelable> T e(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }
}
