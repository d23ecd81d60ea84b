/*
 * requestLabel hands k(), the bytes and the string to j5.j_2.a, then passes that result with a new
 * ApiTypes.ResultAdapter to s_2.a to get a Task.
 */
package app.parcel;

import android.content.Context;

import p4.s_2;

public class Client extends m4.e_2<m4.a_2.d_2.c_2> {
    Client(Context context) {
        super(context, ClientFactory.API, null, new n4.a_2());
    }

    public com.google.android.gms.tasks.Task<ApiTypes.ResultAdapter> requestLabel(byte[] data, String value) {
        return s_2.a(j5.j_2.a(k(), data, value), new ApiTypes.ResultAdapter());
    }
}
