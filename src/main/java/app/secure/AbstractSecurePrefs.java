/*
 * Stores and reads string preferences in the SharedPreferences held in prefs, passing values
 * through a StringCipher for selected keys. get and put ask isSentinelKey whether a key is one of
 * those and pass the answer to readValue or store as the force flag. Matching keys are therefore
 * encrypted on write and decrypted on read, while other keys keep the value as given. remove goes
 * through store with an empty value, which deletes the entry. Helpers also read a secure-settings
 * value and check whether the enabled input method with that ID belongs to a non-system app.
 */
package app.secure;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.a1_2;

import app.crypto.store.PreferenceStore;
import app.crypto.store.StringCipher;
import text.StringDecoder;

import java.util.List;

abstract class AbstractSecurePrefs implements PreferenceStore {
    protected Context context;
    protected SharedPreferences securePrefs;
    /**
     * The constructor sets only context and cipher, so a subclass must assign prefs before get,
     * put, remove or store, because each of them dereferences it.
     */
    protected SharedPreferences prefs;
    protected StringCipher cipher;

    AbstractSecurePrefs(Context ctx, StringCipher stringCipher) {
        context = ctx;
        cipher = stringCipher;
    }

    @Override
    public String get(String key) {
        // A key is decrypted on read exactly when put would have encrypted it, so values must be
        // written and read through the same pair; a value written with store(key, v, false) for a
        // matching key would still be handed to decrypt here.
        return readValue(key, isSentinelKey(key));
    }

    @Override
    public boolean put(String key, String value) {
        return store(key, value, isSentinelKey(key));
    }

    /**
     * Returns null for a null or empty key and for a missing entry; otherwise returns the stored
     * string, run through cipher.decrypt when force is set, so whatever decrypt yields, null
     * included, is the result. The StringBuilder work around it does not change what is returned.
     */
    public String readValue(String key, boolean force) {
        int seed = 1;
        boolean hasKey = key != null && !key.equals("");
        int tag;
        int modulus;
        if (Integer.parseInt("") != 0) {
            tag = 1;
            modulus = 1;
        } else {
            tag = 65;
            modulus = a1_2.a();
        }
        a1_2.b(tag, modulus * 2 % modulus != 0 ? a1_2.b(56, "") : "");
        int flag = Integer.parseInt("");
        int factor = 5;
        String number = "";
        int step = 12;
        StringBuilder valueMessage = null;
        String keyNumber;
        int keyState;
        StringBuilder keyMessage;
        if (flag != 0) {
            keyNumber = "";
            keyState = 5;
            keyMessage = null;
        } else {
            keyMessage = new StringBuilder();
            keyNumber = "";
            keyState = 12;
        }
        int keyTag;
        if (keyState != 0) {
            keyTag = -109;
            keyNumber = "";
        } else {
            keyTag = 1;
        }
        int keyModulus;
        if (Integer.parseInt(keyNumber) != 0) {
            factor = 1;
            keyModulus = 1;
        } else {
            keyModulus = a1_2.a();
        }
        String keyPrefix = a1_2.b(keyTag, keyModulus * factor % keyModulus != 0 ? a1_2.b(113, "") : "");
        if (Integer.parseInt("") == 0) {
            keyMessage.append(keyPrefix);
            keyMessage.append(key);
            step = 7;
        }
        if (step != 0) {
            keyMessage.append("");
        }
        // The message is built but never output.
        keyMessage.toString();

        if (hasKey) {
            // The null default tells an absent key apart from a stored value; store never writes
            // an empty string, because it deletes the key instead.
            String val = prefs.getString(key, null);

            if (val == null) {
                return null;
            }

            if (force) {
                val = cipher.decrypt(val);
            }

            int valueTag;
            int valueModulus;
            if (Integer.parseInt("") != 0) {
                valueTag = 1;
                valueModulus = 1;
            } else {
                valueTag = 10;
                valueModulus = a1_2.a();
            }
            int valueFactor = 4;
            a1_2.b(valueTag, valueModulus * 4 % valueModulus != 0 ? a1_2.b(71, "") : "");
            int valueFlag = Integer.parseInt("");
            int valueStep = 6;
            int valueState;
            if (valueFlag != 0) {
                number = "";
                valueState = 6;
            } else {
                valueMessage = new StringBuilder();
                valueState = 13;
            }
            int labelTag;
            if (valueState != 0) {
                labelTag = 48;
                number = "";
            } else {
                labelTag = 1;
            }
            int labelSeed;
            int labelDivisor;
            int labelFactor;
            if (Integer.parseInt(number) != 0) {
                labelSeed = 1;
                labelDivisor = 1;
                labelFactor = 1;
            } else {
                labelSeed = a1_2.a();
                labelFactor = 2;
                labelDivisor = labelSeed;
            }
            String keyLabel = a1_2.b(labelTag,
                    labelSeed * labelFactor % labelDivisor != 0 ? StringDecoder.decode("", 110) : "");
            if (Integer.parseInt("") == 0) {
                valueMessage.append(keyLabel);
                valueMessage.append(key);
            }
            int separatorDivisor;
            if (Integer.parseInt("") != 0) {
                separatorDivisor = 1;
                valueFactor = 1;
            } else {
                seed = a1_2.a();
                separatorDivisor = seed;
            }
            String separator = a1_2.b(2009,
                    seed * valueFactor % separatorDivisor == 0 ? "" : StringDecoder.decode("", 50));
            if (Integer.parseInt("") == 0) {
                valueMessage.append(separator);
                valueMessage.append(val);
                valueStep = 9;
            }
            if (valueStep != 0) {
                valueMessage.append("");
            }
            // The message is built but never output.
            valueMessage.toString();
            return val;
        } else {
            return null;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Settings.Secure.getString returns null when the named setting is absent, and
     * isUserInstalledInputMethodEnabled compares the result with input-method IDs.
     */
    protected String getDefaultInputMethod() {
        Context ctx = context;
        int flag = Integer.parseInt("");
        int seed = 1;
        ContentResolver resolver;
        if (flag != 0) {
            resolver = null;
        } else {
            resolver = ctx.getContentResolver();
            seed = StringDecoder.seed();
        }
        String string = Settings.Secure.getString(resolver,
                StringDecoder.decode(seed * 3 % seed == 0 ? "" : a1_2.b(29, ""), 6));
        return string;
    }

    /**
     * Looks up a resource in this app's own package, e.g. name "title" with type "string";
     * getIdentifier returns 0 when no such resource exists.
     */
    public int getResourceId(String name, String type) {
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        return res.getIdentifier(name, type, pkg);
    }

    /**
     * Returns true only when an enabled input method's ID equals getDefaultInputMethod's value and
     * the app that provides it lacks ApplicationInfo.FLAG_SYSTEM. It returns false when the
     * service lookup gives null, when no ID matches, or when the match is a system app.
     */
    protected boolean isUserInstalledInputMethodEnabled() {
        Context ctx = context;
        int flag = Integer.parseInt("");
        int seed;
        int divisor;
        int factor;
        if (flag != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = StringDecoder.seed();
            factor = 2;
            divisor = seed;
        }
        String serviceName;
        if (seed * factor % divisor != 0) {
            serviceName = a1_2.b(51, "");
        } else {
            serviceName = "";
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Integer.parseInt("") == 0
                ? StringDecoder.decode(serviceName, -67) : serviceName);
        // getSystemService can return null, so a missing manager counts as false.
        if (imm == null) {
            return false;
        }
        List<InputMethodInfo> inputMethedProperties = imm.getEnabledInputMethodList();
        int count;
        if (Integer.parseInt("") != 0) {
            inputMethedProperties = null;
            count = 1;
        } else {
            count = inputMethedProperties.size();
        }

        String ourInputMethodID = getDefaultInputMethod();
        for (int i = 0; i < count; i++) {
            InputMethodInfo imp = inputMethedProperties.get(i);
            // The first match decides. For example, flags 0x80 & FLAG_SYSTEM (0x1) is 0 and gives
            // true, while 0x81 gives 1 and false. A null setting never equals an ID, so in that
            // case the loop ends with false.
            if (imp.getId().equals(ourInputMethodID)) {
                ServiceInfo serviceInfo = imp.getServiceInfo();
                ApplicationInfo applicationInfo = serviceInfo.applicationInfo;
                int flags = applicationInfo.flags;
                return (flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            }
        }

        return false;
    }

    /**
     * The empty value sends store into its delete branch, where force has no effect.
     */
    public boolean remove(String key) {
        return store(key, "", false);
    }

    /**
     * A null or empty key writes nothing and returns false, and a null or empty value deletes the
     * key. Otherwise the value is encrypted when force is set, and a null cipher result returns
     * false before anything is committed. commit writes synchronously and its boolean is returned.
     */
    public boolean store(String key, String val, boolean force) {
        SharedPreferences.Editor editor = prefs.edit();

        if (!(key == null || key.isEmpty())) {
            if (val == null || val.isEmpty()) {
                editor.remove(key);
            } else {
                String stored = force ? cipher.encrypt(val) : val;
                if (stored == null) {
                    return false;
                }
                editor.putString(key, stored);
            }
            return editor.commit();
        } else {
            return false;
        }
    }

    // True for the keys whose values are stored encrypted.
    protected boolean isSentinelKey(String s) {
        int seed = 1;
        // For null the computed strings are discarded and false is returned, so get(null) skips
        // decryption and readValue returns null anyway.
        if (s == null) {
            int modulus;
            int divisor;
            int tag;
            if (Integer.parseInt("") != 0) {
                modulus = 1;
                divisor = 1;
                tag = 1;
            } else {
                modulus = a1_2.a();
                divisor = modulus;
                tag = 5;
            }
            a1_2.b(tag, modulus * 5 % divisor != 0 ? a1_2.b(86, "") : "");
            int state;
            int secondTag;
            if (Integer.parseInt("") != 0) {
                state = 12;
                secondTag = 1;
            } else {
                secondTag = 689;
                state = 11;
            }
            int factor;
            int secondDivisor;
            if (state != 0) {
                seed = a1_2.a();
                factor = 4;
                secondDivisor = seed;
            } else {
                factor = 1;
                secondDivisor = 1;
            }
            a1_2.b(secondTag, seed * factor % secondDivisor != 0 ? a1_2.b(43, "") : "");
            return false;
        }
        // A non-null key matches when it equals either of two computed strings, and the second is
        // tried only if the first fails. Any other key returns false and is stored as plain text.
        int first = a1_2.a();
        if (!s.equals(a1_2.b(3, first * 5 % first != 0 ? a1_2.b(113, "") : ""))) {
            int second = a1_2.a();
            if (!s.equals(a1_2.b(6,
                    second * 3 % second == 0 ? "" : StringDecoder.decode("", 100)))) {
                return false;
            }
        }
        return true;
    }
}
