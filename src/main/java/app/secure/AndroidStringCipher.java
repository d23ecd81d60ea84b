/*
 * Implements StringCipher by building a new KeystoreCipher from a computed string on every call
 * and delegating encrypt or decrypt to it.
 */
package app.secure;

import android.annotation.TargetApi;

import androidx.core.view.a1_2;

import app.crypto.prefs.KeystoreCipher;
import app.crypto.store.StringCipher;
import text.StringDecoder;

import java.security.InvalidKeyException;

public class AndroidStringCipher implements StringCipher {
    @TargetApi(23)
    @Override
    public String encrypt(String input) {
        try {
            int flag = Integer.parseInt("");
            int seed = 1;
            int divisor;
            int tag;
            if (flag != 0) {
                divisor = 1;
                tag = 1;
            } else {
                divisor = a1_2.a();
                tag = 29;
                seed = divisor;
            }
            // Any exception from construction or encryption turns into null, which store reports
            // as a failed write.
            return new KeystoreCipher(a1_2.b(tag, seed * 3 % divisor != 0 ? a1_2.b(47, "") : ""))
                    .encrypt(input);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @TargetApi(23)
    @Override
    public String decrypt(String encData) {
        try {
            int flag = Integer.parseInt("");
            int seed = 1;
            int divisor;
            int tag;
            if (flag != 0) {
                divisor = 1;
                tag = 1;
            } else {
                divisor = a1_2.a();
                tag = 14;
                seed = divisor;
            }
            // Only InvalidKeyException becomes null here; any unchecked exception from
            // KeystoreCipher reaches the caller.
            return new KeystoreCipher(a1_2.b(tag, seed * 2 % divisor == 0 ? "" : StringDecoder.decode("", 63)))
                    .decrypt(encData);
        } catch (InvalidKeyException e) {
            e.getMessage();
            return null;
        }
    }
}
