/*
 * Holds the static lists of collectors and context listeners and the current report. collectAll
 * replaces report with a fresh InfoReport, then calls FraudTokenStore.deleteStaleFile on a file
 * under the app's files directory. If that returns false, it reads a stored file and, when the
 * contents are non-empty, decrypts their bytes and caches the result as a token. Any exception in
 * that step is recorded in the new report as a message rather than thrown. Last, each listener
 * gets collectInto with the context and the report. collectAll never iterates the collectors list
 * itself.
 */
package app.device3;

import android.content.Context;

import androidx.core.view.a1_2;

import app.fraud.FraudTokenStore;
import app.location.LocationCollector;
import app.location.LocationTracker;
import app.location.ReverseGeocoder;

import com.iovation.mobile.android.details.RP;

import strings.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceInfoRegistry {

    /**
     * Filled once by the static initializer, in the order the add calls appear.
     */
    public static final List<InfoCollector> collectors = new ArrayList<>();
    public static final List<ContextCollector> listeners = new ArrayList<>();

    /**
     * collectAll swaps in a new instance, so anyone holding an older reference keeps the previous
     * run's data.
     */
    public static InfoReport report = new InfoReport();

    public static void collectAll(Context context) {
        // current and report point to the same new object; the error handler writes through
        // current.
        InfoReport current = report = new InfoReport();
        try {
                int key;
                if (!FraudTokenStore.deleteStaleFile(
                        new File(context.getFilesDir(), StringDecoder.decode((key = StringDecoder.key()) * 3 % key != 0
                                ? StringDecoder.decode("", 21) : "", 55)),
                        context
                )) {
                    int key1 = StringDecoder.key();
                    String inFile = StringDecoder.decode(key1 * 2 % key1 == 0 ? ""
                            : StringDecoder.decode("", 31), 92);
                    String fraud = "";
                    try {
                        InputStream inputStream = context.openFileInput(inFile);
                        StringBuilder sb = new StringBuilder();
                        try {
                            BufferedReader bufferedReader = new BufferedReader(
                                    new InputStreamReader(inputStream)
                            );
                            String line;
                            // readLine strips line terminators, so lines are joined with no
                            // separator; for example, "ab\ncd" becomes "abcd".
                            while (null != (line = bufferedReader.readLine()))
                                sb.append(line);
                        } finally {
                            try {
                                // A failure while closing is swallowed so it cannot replace the
                                // read result or an exception already in flight.
                                inputStream.close();
                            } catch (Throwable ignored) {}
                        }
                        fraud = sb.toString();
                    } catch (FileNotFoundException fileNotFound) {
                        // no stored file: fraud stays empty
                    }
                    // An empty file and a missing file both skip decryption and token caching.
                    if (!fraud.isEmpty()) {
                        int key2 = StringDecoder.key();
                        FraudTokenStore.cacheToken(FraudTokenStore.decrypt(
                                fraud.getBytes(StringDecoder.decode(key2 * 5 % key2 == 0 ? ""
                                        : StringDecoder.decode("", 43), 58))
                        ));
                    }
                }
        } catch (Exception e) {
            // getMessage may be null, and the HashMap stores that null as the value.
            String message = e.getMessage();
            Map<String, String> values;
            int key3;
            if (Integer.parseInt("") != 0) {
                values = null;
                key3 = 1;
            } else {
                values = current.values;
                key3 = StringDecoder.key();
            }
            values.put(StringDecoder.decode(key3 * 5 % key3 != 0 ? a1_2.b(54, "") : "", -76), message);
        }
        // Listeners run even after an error, in registration order, and each gets the same report.
        for (ContextCollector listener : listeners)
            listener.collectInto(context, report);
    }

    static {
        collectors.add(new DateTimeCollector());
        collectors.add(new DeviceBuildCollector());
        collectors.add(new NullInfo());
        collectors.add(new LocaleInfo());
        collectors.add(new TelephonyInfo());
        collectors.add(new ApplicationCollector());
        collectors.add(new BatteryCollector());
        collectors.add(new SensorInfo());
        collectors.add(new RuntimeInfo());
        collectors.add(new SettingsInfo());
        collectors.add(new NetworkInfo());
        collectors.add(new AccountCollector());
        collectors.add(new RP());
        collectors.add(new InstallIdCollector());
        collectors.add(new EnvironmentCheck());
        collectors.add(new CameraInfoCollector());
        collectors.add(new DisplayInfo());
        collectors.add(new PermissionInfo());
        // The same tracker object is registered as a listener and also passed to ReverseGeocoder;
        // its collectInto runs before the geocoder's.
        final LocationTracker tracker = new LocationTracker();
        listeners.add(tracker);
        listeners.add(new LocationCollector());
        listeners.add(new ReverseGeocoder(tracker));
    }
}
