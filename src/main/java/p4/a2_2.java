package p4;

import android.content.ServiceConnection;

/** A connection of the services library's client supervisor, which the connection tracker leaves untracked. */
public abstract class a2_2 implements ServiceConnection {
}
