package q4;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The services library's safe parcelable base under its shrunk name. */
public abstract class a_2 extends AbstractSafeParcelable {
}
