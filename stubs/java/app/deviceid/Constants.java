// Stand-in for the risk engine's device-fingerprint library, which can't be had here: collects the device
// facts that the app sends with a log-in, as one JSON text, with the settings it was configured with.
package app.deviceid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

public final class Constants {
    private final Context context;
    private final Properties settings = new Properties();

    private Constants(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Constants create(Context context) {
        return new Constants(context);
    }

    public void configure(Properties properties) {
        settings.putAll(properties);
    }

    public String getDeviceInfo() {
        try {
            JSONObject info = new JSONObject();
            info.put("HardwareID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            info.put("DeviceModel", Build.MODEL);
            info.put("DeviceMaker", Build.MANUFACTURER);
            info.put("OsVersion", Build.VERSION.RELEASE);
            info.put("SdkVersion", Build.VERSION.SDK_INT);
            info.put("Locale", context.getResources().getConfiguration().getLocales().get(0).toString());
            for (String name : settings.stringPropertyNames()) {
                info.put(name, settings.getProperty(name));
            }
            return info.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public void release() {
        settings.clear();
    }
}
