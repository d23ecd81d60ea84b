/*
 * Binds and unbinds Android services through one process-wide instance, and records each tracked
 * ServiceConnection in a concurrent map so that unbind can find it later. bind and
 * bindWithExecutor both call bindInternal. bindInternal declines a target package whose
 * application flags have bit 2097152 set. Otherwise it records the connection and calls doBind,
 * and it removes the record again if binding returns false or throws. unbind releases a recorded
 * connection and then drops it from the map. Connections of type a2_2 are never put in the map and
 * are unbound directly.
 */
package app.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import p4.a2_2;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.util.PlatformVersion;

import com.google.android.gms.common.wrappers.Wrappers;

public class ServiceBinder {
    /**
     * Guards only the creation of instance in getInstance.
     */
    private static final Object LOCK = new Object();
    /**
     * volatile so a thread that reads instance outside the lock sees a fully built object.
     */
    private static volatile ServiceBinder instance = null;
    /**
     * Maps each tracked connection to itself. Because putIfAbsent keeps the first entry, binding
     * the same connection twice leaves a single entry.
     */
    public ConcurrentHashMap bindings = new ConcurrentHashMap();

    /**
     * Uses the caller's class name as the tag and passes no executor, so doBind takes the plain
     * bindService path.
     */
    public boolean bind(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        return bindInternal(context, context.getClass().getName(), intent, serviceConnection, i, true, null);
    }

    /**
     * A connection that bindInternal stored is unbound and then removed in finally, so the entry
     * is dropped even if unbinding throws something unbindQuietly does not catch. An a2_2
     * connection, or one that was never stored, goes straight to unbindQuietly.
     */
    public void unbind(Context context, ServiceConnection connection) {
        if (!shouldTrackConnection(connection) || !this.bindings.containsKey(connection)) {
            unbindQuietly(context, connection);
            return;
        }
        try {
            unbindQuietly(context, (ServiceConnection) this.bindings.get(connection));
        } finally {
            this.bindings.remove(connection);
        }
    }

    public final boolean bindWithExecutor(Context context, String tag, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        return bindInternal(context, tag, intent, serviceConnection, i, true, executor);
    }

    /**
     * An intent with no explicit component skips the package check entirely and goes straight to
     * tracking and binding.
     */
    private final boolean bindInternal(Context context, String tag, Intent intent, ServiceConnection serviceConnection, int i, boolean flag, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // If bit 2097152 of the target's ApplicationInfo.flags is set, the method returns
                // false before any map entry is made. A package that is not installed throws
                // NameNotFoundException, which is ignored, and binding goes on.
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (shouldTrackConnection(serviceConnection)) {
            ServiceConnection serviceConnection2 = (ServiceConnection) this.bindings.putIfAbsent(serviceConnection, serviceConnection);
            if (!(serviceConnection2 == null || serviceConnection == serviceConnection2)) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, tag, intent.getAction());
            }
            try {
                // remove(key, value) drops the entry only while it still maps to this same
                // connection object.
                if (!doBind(context, intent, serviceConnection, i, executor)) {
                    this.bindings.remove(serviceConnection, serviceConnection);
                    return false;
                }
            } catch (Throwable throwable) {
                // Undoes the entry for any throwable from binding, then rethrows it unchanged to
                // the caller.
                this.bindings.remove(serviceConnection, serviceConnection);
                throw throwable;
            }
        } else {
            return doBind(context, intent, serviceConnection, i, executor);
        }
        return true;
    }

    /**
     * Returns false for a2_2 instances, which keeps them out of the map in both bind and unbind.
     */
    private static boolean shouldTrackConnection(ServiceConnection serviceConnection) {
        return !(serviceConnection instanceof a2_2);
    }

    private static boolean doBind(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        // The executor overload is used only when PlatformVersion.isAtLeastQ() holds and an executor is given.
        // Otherwise the executor is ignored.
        if (PlatformVersion.isAtLeastQ() && executor != null) {
            return context.bindService(intent, i, executor, serviceConnection);
        }
        return context.bindService(intent, serviceConnection, i);
    }

    /**
     * Swallows these three exceptions, for example when unbinding a connection that is not bound.
     * Any other exception propagates.
     */
    private static void unbindQuietly(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException unused) {
        } catch (IllegalStateException unused2) {
        } catch (NoSuchElementException unused3) {
        }
    }

    /**
     * Double-checked locking: the first read is done without the lock and the second inside LOCK,
     * so at most one instance is ever created.
     */
    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        ServiceBinder serviceBinder = instance;
        Preconditions.checkNotNull(serviceBinder);
        return serviceBinder;
    }

    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private ServiceBinder() {
    }
}
