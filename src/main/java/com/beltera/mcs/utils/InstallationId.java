/*
 * Supplies a stable per-installation UUID. The constructor loads a stored string from preferences.
 * If there is none, it derives a name-based UUID from an Android secure setting and stores it.
 * saveUuid replaces both the stored and the in-memory value. Construction is serialised on the
 * class lock.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.exception.OndotRuntimeException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class InstallationId {
    private UUID uuid;

    private Context context;

    public InstallationId(Context context){
        this.context = context;
        // Locking on the class object means concurrent constructors never read and write the
        // preferences at the same time.
        synchronized (InstallationId.class) {
            if (this.uuid == null) {
                SharedPreferences sharedPrefs = context.getSharedPreferences(XorIntKeyStringDecoder.decode(21, ""), Context.MODE_PRIVATE);
                String id = sharedPrefs.getString(XorIntKeyStringDecoder.decode(145, ""), null);
                if (id != null) {
                    // UUID.fromString throws IllegalArgumentException if the stored text is not
                    // UUID-shaped.
                    this.uuid = UUID.fromString(id);
                } else {
                    final String androidId = Settings.Secure.getString(
                            context.getContentResolver(),
                            XorIntKeyStringDecoder.decode(-33, ""));
                    try {
                        // nameUUIDFromBytes returns the same UUID for the same bytes, so
                        // reinstalls that see the same setting value reproduce the ID. A null
                        // setting fails at getBytes, and that failure is rethrown wrapped.
                        this.uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                    } catch (Exception ex) {
                        throw new OndotRuntimeException(ex);
                    }

                    // apply queues the write asynchronously, so the UUID is usable at once even
                    // before it is on disk.
                    sharedPrefs.edit().putString(XorIntKeyStringDecoder.decode(34, ""), this.uuid.toString()).apply();
                }
            }
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public void saveUuid(String uuid) {
        // Null or empty input is ignored. Malformed non-empty text is queued for storage before
        // fromString throws.
        if (!TextUtils.isEmpty(uuid)) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(XorStringDecoder.decode("", 24), Context.MODE_PRIVATE);
            sharedPrefs.edit().putString(XorStringDecoder.decode("", 52), uuid).apply();
            this.uuid = UUID.fromString(uuid);
        }
    }
}
