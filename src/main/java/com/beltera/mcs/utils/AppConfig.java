/*
 * Keeps app settings in a private SharedPreferences file, reached through one lazily created
 * instance. Lists of objects are stored as hex strings produced by ObjectHexCodec and read back
 * into cachedItems. hasItem and isSupported scan that list as HashMap entries, matching a name
 * field case-insensitively. isSupported falls back to bundled boolean resources for names absent
 * from the list. A list of names is also held in memory only.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppConfig {

    /**
     * Kept exactly as passed to the first getInstance call and used later to read resources.
     */
    Context context;

    /**
     * Replaced on each read by hasItem or isSupported, so it holds whichever list was loaded last.
     */
    private List<Object> cachedItems = new ArrayList<>();

    private List<String> names = new ArrayList<>();

    private SharedPreferences preferences;

    /**
     * Created lazily without synchronization.
     */
    private static AppConfig instance;

    /**
     * 单例模式
     */

    private AppConfig(Context context) {
        this.context = context;
        // Uses the application context for the preferences, and MODE_PRIVATE keeps the file to
        // this app.
        this.preferences = context.getApplicationContext().getSharedPreferences(
                XorStringDecoder.decode("", 62), Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null){
            instance = new AppConfig(context);
        }
        return instance;
    }

    public void saveItems(List<Object> items) {
        try {
            SharedPreferences preferences = this.preferences;
            int i = 27;
            SharedPreferences.Editor editor = null;
            String encodedItems = null;
            if (Integer.parseInt("") == 0) {
                editor = preferences.edit();
                i = 81;
                encodedItems = "";
            }
            // apply() writes asynchronously, and items must be Serializable for the cast. An
            // IOException from serializing is swallowed, so the stored value is left unchanged.
            editor.putString(XorStringDecoder.decode(encodedItems, i), ObjectHexCodec.serializeToHex((Serializable) items)).apply();
        } catch (IOException ignored) {

        }

    }

    public boolean hasItem(String name) {
        try {
            SharedPreferences preferences = null;
            int i = 256;
            String defaultValue = "";
            String encodedItems = null;
            if (Integer.parseInt("") == 0) {
                preferences = this.preferences;
                encodedItems = "";
                defaultValue = encodedItems;
                i = 607;
            }
            String str = XorStringDecoder.decode(encodedItems, i / 99);
            if (Integer.parseInt(defaultValue) == 0) {
                // The default is an empty list in hex, so a missing key gives an empty list and no
                // match.
                encodedItems = ObjectHexCodec.serializeToHex(new ArrayList<>());
            }
            cachedItems = (ArrayList) ObjectHexCodec.deserializeFromHex(preferences.getString(str, encodedItems));
        } catch (IOException ignored) {
        }
        if (cachedItems != null) {
            // Null items are skipped; every other item must be a HashMap for the cast to succeed.
            for (Object item : cachedItems) {
                if (item != null) {
                    HashMap temp = (HashMap) item;
                    if (temp.containsKey(XorStringDecoder.decode("", 6)) && name.equalsIgnoreCase(temp.get(XorStringDecoder.decode("", 22)).toString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void saveEntries(List<Object> entries) {
        try {
            SharedPreferences preferences = this.preferences;
            int ii = 0;
            int i = 123;
            SharedPreferences.Editor editor = null;
            String encodedEntries = null;
            if (Integer.parseInt("") == 0) {
                editor = preferences.edit();
                ii = 46;
                encodedEntries = "";
            }
            String last = XorStringDecoder.decode(encodedEntries, i + ii);
            // Uses the same hex serialization as saveItems, so the codec can read the stored value
            // back as a list.
            editor.putString(last, ObjectHexCodec.serializeToHex((Serializable) entries)).apply();
        } catch (IOException ignored) {
        }
    }

    public boolean isSupported(String name) {
        try {
            SharedPreferences preferences = null;
            int i = 0;
            String offSet = null;
            if (Integer.parseInt("") == 0) {
                preferences = this.preferences;
                offSet = "";
                i = 34;
            }
            String key = XorStringDecoder.decode(offSet, i + 17);
            String str = "";
            if (Integer.parseInt(str) == 0) {
                str = ObjectHexCodec.serializeToHex(new ArrayList<>());
            }
            this.cachedItems = (ArrayList) ObjectHexCodec.deserializeFromHex(
                    preferences.getString(key, str));
        } catch (IOException ignored) {
        }
        if (cachedItems != null) {
            // hasItem reloads cachedItems itself, so the loop below may run over the list hasItem
            // read rather than the one loaded above.
            if (hasItem(name)) {
                for (Object item : cachedItems) {
                    if (item != null) {
                        HashMap temp = (HashMap) item;
                        if (temp.containsKey(XorStringDecoder.decode("", 5)) && name.equalsIgnoreCase(temp.get(XorStringDecoder.decode("", 305)).toString())) {
                            // An entry counts only when its name matches and a second field equals
                            // a fixed value, ignoring case; the first such entry returns true.
                            if (temp.containsKey(XorStringDecoder.decode("", 5)) && XorStringDecoder.decode("", Integer.parseInt("") != 0 ? 1 : 185).equalsIgnoreCase(temp.get(XorStringDecoder.decode("", 9)).toString())) {
                                return true;
                            }
                        }
                    }
                }
                // A name present in the list but without that value gives false and does not fall
                // back to the resources.
                return false;
            } else if (name.equals(XorStringDecoder.decode("", 3))) {
                return context.getResources().getBoolean(R.bool.account_low_balance_feature_supported);
            } else if (name.equals(XorStringDecoder.decode("", 5))) {
                return context.getResources().getBoolean(R.bool.personal_info_feature_supported);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setNames(List<String> names) {
        try {
            // Keeps the caller's list reference without copying, so getNames returns that same
            // list and changes on either side are shared.
            this.names = names;
        } catch (SystemConfig$Exception ignored) {

        }
    }

    public List<String> getNames() {
        return names;
    }

}
