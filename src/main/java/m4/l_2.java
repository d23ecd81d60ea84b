package m4;

/** The Play services call result under its shrunk name. */
public interface l_2 extends com.google.android.gms.common.api.Result {
}
