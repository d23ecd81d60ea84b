/*
 * Tracks battery charge percentage and charging state from one broadcast, through one shared
 * instance built in the static initializer. register attaches the receiver to a context. On
 * delivery the receiver reads three integer extras, stores a percentage and a charging flag, logs
 * the state, unregisters from the delivering context and then marks the data as received. Callers
 * poll getLevel, isCharging and hasReceived.
 */
package com.beltera.mcs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

public class BatteryMonitor {
    /**
     * Stays null if the constructor throws the exception type caught in the static block.
     */
    private static final BatteryMonitor instance;
    private final AppLogger logger = new AppLogger();
    private float level;
    private boolean charging;
    private boolean received;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int rawLevel = intent.getIntExtra(XorStringDecoder.decode("", -89), -1);
            if (!(Integer.parseInt("") != 0)) {
                int scale = intent.getIntExtra(XorStringDecoder.decode("", -5), -1);
                // The cast applies to the product before dividing, so the division is in float:
                // rawLevel 45 and scale 50 give 4500 / 50 = 90.0.
                level = (float) (rawLevel * 100) / scale;
            }
            int status = !(Integer.parseInt("") != 0) ? (intent.getIntExtra(XorStringDecoder.decode("", 3), -1)) : 1;
            // Status 2 or 5 counts as charging; any other value, including the -1 default for an
            // absent extra, does not.
            charging = ((status == 2) || (status == 5));
            logger.logError(XorStringDecoder.decode("", 1683), XorStringDecoder.decode("", 989) + instance.toString());
            // Only the first broadcast is handled; the receiver unregisters itself afterwards.
            if (!(Integer.parseInt("") != 0)) {
                // Uses the context handed to onReceive, not the one given to register.
                unregister(context);
            }
            // Set last, so by the time hasReceived is true, level and charging already hold the
            // broadcast's values.
            received = true;
        }
    };

    static {
        BatteryMonitor created = null;
        try {
            created = new BatteryMonitor();
        } catch (BatteryInfo$IOException e) {
        }
        instance = created;
    }

    public static BatteryMonitor getInstance() {
        return instance;
    }

    public void register(Context context) {
        logger.logError(XorStringDecoder.decode("", 25), XorStringDecoder.decode("", 3));
        // Until the receiver fires, level stays 0.0 and both flags stay false.
        context.registerReceiver(receiver,
                new IntentFilter(XorStringDecoder.decode("", 60)));
    }

    public float getLevel() {
        return level;
    }

    public void unregister(Context context) {
        context.unregisterReceiver(receiver);
        logger.logError(XorIntKeyStringDecoder.decode(-5, ""), XorIntKeyStringDecoder.decode(56, ""));
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean hasReceived() {
        return received;
    }

    @Override
    public String toString() {
        // Used by onReceive to log the current state.
        return XorStringDecoder.decode("", 3) + level +
                XorStringDecoder.decode("", 209) + charging +
                XorStringDecoder.decode("", 429) + received +
                '}';
    }

}
