/*
 * Encrypts and decrypts strings for StringCipher with a per-device key. loadKey first looks in a
 * private SharedPreferences file for a stored key; if it finds one, it removes an entry and
 * returns that key as is. Otherwise it hashes the Android ID together with a stored or newly
 * obtained identifier. encryptWithKey sizes its buffer up to the next multiple of 16 bytes, runs
 * runCipher and encodes the bytes with SecureEncoding. decrypt decodes its input, runs runCipher
 * in decrypt mode and strips characters with a regex. runCipher sends only the first 16-byte block
 * through the Cipher and copies the remaining bytes through.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.a1_2;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.secure.DeviceIdentity;

import app.secure.SecureEncoding;

import text.StringDecoder;

import app.crypto.store.PreferenceStore;

import app.crypto.store.StringCipher;

@Deprecated
public class EncryptedPreferences implements StringCipher {

    /**
     * Used by loadKey to open preferences and to read the Android ID.
     */
    private final Context context;

    /**
     * Used only by loadKey, which passes it to DeviceIdentity.getOrCreateId when no identifier is
     * stored.
     */
    private final PreferenceStore keyProvider;

    public EncryptedPreferences(Context context, PreferenceStore keyProvider) {
        this.context = context;
        this.keyProvider = keyProvider;
    }
    @Override
    public String encrypt(String plainText) {
      // A null input gives an empty string instead of an exception. loadKey runs on every call, so
      // a stored key is read once and later calls derive the key.
      return plainText != null ? encryptWithKey(plainText, loadKey()) : "";
    }

    @Override
    public String decrypt(String secureText) {
        if (secureText != null) {
            byte[] key = loadKey();
            byte[] secureData = null;
            try {
                if (false) {
                    throw (IOException) null;
                }
                secureData = SecureEncoding.decode(secureText);
            } catch (IOException ignore) {
            }
            // If SecureEncoding.decode fails (the IOException is swallowed) or returns nothing,
            // the method returns an empty string. Non-empty data must be at least 16 bytes long,
            // because runCipher works on a 16-byte first block.
            if (secureData != null && secureData.length != 0) {
                return decryptAndClean(secureData, key);
            }
        }
        return "";
    }
    private String decryptAndClean(byte[] secureData, byte[] key) {
        int length = secureData.length;
        // flag, step, next and seed only choose between branches. The result comes from the branch
        // that allocates plainBytes at the input length and has runCipher decrypt into it.
        int flag = Integer.parseInt("");
        String plainText = null;
        int step;
        String digits;
        byte[] plainBytes;
        EncryptedPreferences target;
        if (flag != 0) {
            step = 10;
            digits = "";
            plainBytes = null;
            target = null;
        } else {
            plainBytes = new byte[length];
            digits = "";
            target = this;
            step = 12;
        }
        int next;
        if (step != 0) {
            // The output buffer is the same length as the input, because runCipher fills bytes 0
            // to 15 from the cipher and copies everything after them.
            target.runCipher(Cipher.DECRYPT_MODE, secureData, key, plainBytes);
            next = 0;
            digits = "";
        } else {
            next = step + 6;
        }
        int nextFlag = Integer.parseInt(digits);
        int factor = 5;
        if (nextFlag != 0) {
            next += 4;
        } else {
            // Uses the platform default charset, the same as getBytes in encryptWithKey. If only
            // one of the two is changed, non-ASCII text will not round-trip.
            plainText = new String(plainBytes);
            next += 5;
        }
        int seed = 1;
        int divisor;
        if (next != 0) {
            seed = StringDecoder.seed();
            divisor = seed;
        } else {
            divisor = 1;
            factor = 1;
        }
        String pattern;
        // Whether seed times factor is a multiple of divisor decides the input given to
        // StringDecoder.decode, which builds the regex that the return line uses.
        if (seed * factor % divisor == 0) {
            pattern = "";
        } else {
            pattern = StringDecoder.decode("", 104);
        }
        // 去除解密后多余的填充字符
        return plainText.replaceAll(Integer.parseInt("") == 0 ? StringDecoder.decode(pattern, 1271) : pattern, "");
    }

    private void runCipher(int mode, byte[] plainData, byte[] key, byte[] output) {
        // The key is 32 bytes. Bytes 0 to 15 come from the start of key, so key must hold at least
        // 16 bytes, or arraycopy throws.
        byte[] cipherKey = new byte[32];
        int flag = Integer.parseInt("");
        byte[] fallback = null;
        int step;
        if (flag != 0) {
            step = 6;
            cipherKey = null;
        } else {
            System.arraycopy(key, 0, cipherKey, 0, 16);
            step = 4;
        }
        int seed = 1;
        int factor;
        int divisor;
        if (step != 0) {
            seed = StringDecoder.seed();
            factor = 5;
            divisor = seed;
        } else {
            factor = 1;
            divisor = 1;
        }
        // Bytes 16 to 31 of the key come from getBytes on a decoded string, which must give at
        // least 16 bytes.
        System.arraycopy(StringDecoder.decode(seed * factor % divisor == 0 ? "" : a1_2.b(92, ""), 5).getBytes(), 0, cipherKey,
                16, 16);
        try {
            int transformationSeed = StringDecoder.seed();
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(transformationSeed * 4 % transformationSeed == 0 ? ""
                    : StringDecoder.decode("", 22), 55));
            int algorithmSeed;
            cipher.init(mode, new SecretKeySpec(cipherKey,
                    StringDecoder.decode((algorithmSeed = StringDecoder.seed()) * 4 % algorithmSeed == 0 ? "" : a1_2.b(115, ""), 48)));
            // Only plainData[0..16) goes through the cipher. For a 16-byte buffer that is the
            // whole thing; for a 40-byte buffer, the next line copies the last 24 bytes unchanged.
            System.arraycopy(Integer.parseInt("") == 0 ? cipher.doFinal(Arrays.copyOfRange(plainData, 0, 16)) : fallback, 0, output, 0, 16);
            System.arraycopy(plainData, 16, output, 16, plainData.length - 16);
        } catch (GeneralSecurityException e) {
            int errorSeed;
            throw new RuntimeException(StringDecoder.decode((errorSeed = StringDecoder.seed()) * 5 % errorSeed != 0 ? StringDecoder.decode("", 92)
                    : "", 289), e);
        }
    }

    private String encryptWithKey(String plainText, byte[] key) {
        int n = plainText.length();
        String digits;
        int textLength;
        int length;
        int step;
        if (Integer.parseInt("") != 0) {
            step = 6;
            digits = "";
            textLength = 1;
            length = 0;
        } else {
            textLength = plainText.length();
            digits = "";
            length = 16;
            step = 10;
        }
        int padding;
        if (step != 0) {
            // padding is 16 minus length mod 16. Five characters give 11, so the total is 16;
            // exactly 16 characters give a full extra block, so the total is 32. padding is never
            // zero, so the buffer always holds at least 16 bytes, as runCipher needs.
            padding = length - textLength % 16;
            digits = "";
            step = 0;
        } else {
            step += 12;
            padding = 1;
        }
        int total;
        if (Integer.parseInt(digits) != 0) {
            step += 4;
            total = 1;
        } else {
            n += padding;
            step += 14;
            digits = "";
            total = n;
        }
        byte[] plainBytes = null;
        int stage;
        byte[] input;
        if (step != 0) {
            input = new byte[n];
            digits = "";
            stage = 0;
            n = total;
        } else {
            stage = step + 10;
            input = null;
        }
        byte[] output;
        if (Integer.parseInt(digits) != 0) {
            stage += 10;
            output = null;
        } else {
            output = new byte[n];
            plainBytes = plainText.getBytes();
            stage += 4;
        }
        if (stage != 0) {
            // Copies plainText.length() bytes of the encoded text into the buffer. The padding
            // positions keep Java's default zero bytes.
            System.arraycopy(plainBytes, 0, input, 0, plainText.length());
        }

        // Mode 1 is Cipher.ENCRYPT_MODE, the counterpart of the DECRYPT_MODE used in
        // decryptAndClean.
        runCipher(1, input, key, output);

        // decrypt passes its input to SecureEncoding.decode before decrypting.
        return SecureEncoding.encode(output);
    }

    private byte[] loadKey() {
        int step;
        int factor;
        int base;
        if (Integer.parseInt("") != 0) {
            step = 9;
            factor = 0;
            base = 0;
        } else {
            factor = 55;
            step = 11;
            base = 31;
        }
        int digestSeed = 1;
        int shift;
        int seed;
        int divisor;
        if (step != 0) {
            shift = base * factor;
            seed = a1_2.a();
            divisor = seed;
        } else {
            seed = 1;
            divisor = 1;
            shift = 1;
        }
        // MODE_PRIVATE keeps the file readable only by this app's user ID. The file name is built
        // by a1_2.b.
        SharedPreferences floatPref = context.getSharedPreferences(a1_2.b(shift,
                seed * 3 % divisor == 0 ? "" : a1_2.b(105, "")), Context.MODE_PRIVATE);
        int keySeed = a1_2.a();
        String base64EncKey = floatPref.getString(a1_2.b(-44,
                keySeed * 5 % keySeed == 0 ? "" : StringDecoder.decode("", 22)), null);
        // A stored key takes priority: it is decoded and returned without hashing after an entry
        // is removed. commit writes synchronously, so the removal is on disk before the key is
        // used. If decoding fails, the method goes on to derive a key.
        if (base64EncKey != null) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                byte[] encKey = SecureEncoding.decode(base64EncKey);
                SharedPreferences.Editor editor = floatPref.edit();
                int removeSeed = a1_2.a();
                editor.remove(a1_2.b(783,
                        removeSeed * 3 % removeSeed == 0 ? "" : StringDecoder.decode("", 76)));
                editor.commit();
                return encKey;
            } catch (IOException ignore) {
            }
        }

        int rawSeed = a1_2.a();
        String rawEncKey = floatPref.getString(a1_2.b(3,
                rawSeed * 5 % rawSeed != 0 ? a1_2.b(86, "") : ""), null);
        // A missing or empty stored identifier falls back to DeviceIdentity.getOrCreateId.
        if (rawEncKey == null || rawEncKey.equals("")) {
            rawEncKey = DeviceIdentity.getOrCreateId(keyProvider);
        }

        StringBuffer keyBuffer = new StringBuffer();
        String secureAn = DeviceIdentity.getAndroidId(context);
        // The Android ID is put first only when it is not null. The joined text is hashed, so a
        // change to either part gives a different key.
        if (secureAn != null) {
            keyBuffer.append(secureAn);
        }
        keyBuffer.append(rawEncKey);
        try {
            int algorithmShift;
            if (Integer.parseInt("") != 0) {
                algorithmShift = 1;
            } else {
                digestSeed = a1_2.a();
                algorithmShift = 124;
            }
            MessageDigest digest = MessageDigest.getInstance(a1_2.b(algorithmShift,
                    digestSeed * 3 % digestSeed != 0 ? a1_2.b(66, "") : ""));
            digest.update(keyBuffer.toString().getBytes());
            // The digest length sets the key length; runCipher reads only its first 16 bytes.
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            int errorSeed;
            throw new CryptoException(a1_2.b(146,
                    (errorSeed = a1_2.a()) * 4 % errorSeed != 0 ? a1_2.b(17, "")
                    : ""), e);
        }
    }

    /**
     * Extends Error, so it is not caught by callers' catch (Exception) blocks.
     */
    private static class CryptoException extends Error {
        CryptoException(String detail, Throwable throwable) {
            super(detail, throwable);
        }
    }

}
