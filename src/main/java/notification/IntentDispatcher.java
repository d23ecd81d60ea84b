package notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Broadcasts intents inside the app process, handing on to LocalBroadcastManager. */
public class IntentDispatcher {

    private final LocalBroadcastManager manager;

    private IntentDispatcher(Context context) {
        this.manager = LocalBroadcastManager.getInstance(context);
    }

    public static IntentDispatcher getInstance(Context context) {
        return new IntentDispatcher(context);
    }

    public static IntentDispatcher forContext(Context context) {
        return getInstance(context);
    }

    public static IntentDispatcher from(Context context) {
        return getInstance(context);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean dispatch(Intent intent) {
        return sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
