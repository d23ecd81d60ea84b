package m4;

/** The services library's call result under its shrunk name. */
public interface l_2 extends com.google.android.gms.common.api.Result {
}
