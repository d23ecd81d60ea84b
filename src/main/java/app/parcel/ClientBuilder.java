/*
 * Its a method ignores options and returns a j5.m_2 built from the context, looper, settings and
 * both callback objects.
 */
package app.parcel;

import android.content.Context;
import android.os.Looper;

final class ClientBuilder extends m4.a_2.a_3 {
    @Override
    public final m4.a_2.f_2 a(Context context, Looper looper, p4.e_2 settings, Object options, m4.f_2.a_2 callbacks, m4.f_2.b_2 listener) {
        return new j5.m_2(context, looper, settings, callbacks, listener);
    }
}
