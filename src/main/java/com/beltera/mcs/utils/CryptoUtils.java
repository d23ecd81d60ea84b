/*
 * Routes string encryption to the key store manager or alternate encryptor from CardAppCore, and
 * decrypts with a three-step fallback. Decryption asks the key store manager with flag true, then
 * false, and if both give empty text it builds a key from the package name plus a fixed suffix and
 * deciphers the Base64 data locally. HMACs are keyed by the installation UUID and compared
 * case-insensitively. Most failures are logged and turned into an empty string, null or false
 * instead of being thrown.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.keystore.KeyStoreManager;
import com.beltera.mcs.logger.AppLogger;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
  /**
   * Set once in the static block and left null if the constructor throws.
   */
  private static AppLogger logger;

  static {
    try {
      logger = new AppLogger();
    } catch (OnDotCryptoUtils$IOException e) {
    }
  }

  /**
   * Returns "" when no key store manager exists, the input is null or empty, or encryption throws.
   */
  public static String encryptString(String result, Context context) {
    try {
      if (CardAppCore.getInstance().getKeyStoreManager(context) != null) {
        if (!TextUtils.isEmpty(result)) {
          return CardAppCore.getInstance().getKeyStoreManager(context).encrypt(result);
        }
      }
    } catch (Exception e) {
      logger.logError(XorIntKeyStringDecoder.decode(1519, ""), context + XorIntKeyStringDecoder.decode(3233, "") + e.getMessage());
    }
    return "";
  }

  /**
   * twoKey only feeds the log message and does not change how data is encrypted.
   */
  public static String encryptAlternate(String data, Context context, boolean twoKey) {
    try {
      if (CardAppCore.getInstance().getAlternateEncryptor(context) != null) {
        if (!TextUtils.isEmpty(data)) {
          return CardAppCore.getInstance().getAlternateEncryptor(context).encrypt(data);
        }
      }
    } catch (Exception e) {
      logger.logError(XorStringDecoder.decode("", 4), context + "" + twoKey + e.getMessage());
    }
    return "";
  }

  /**
   * Each step runs only while the result so far is null or empty, so the first non-empty plaintext
   * wins.
   */
  public static String decryptString(String keyId, String data, Context context) {
    String result = "";

    try {
      if (CardAppCore.getInstance().getKeyStoreManager(context) != null) {
        if (!TextUtils.isEmpty(data)) {
          KeyStoreManager keyStoreManager = CardAppCore.getInstance().getKeyStoreManager(context);

          // Tries the true flag first; the false flag is the second attempt.
          result = keyStoreManager.decrypt(keyId, data, true);

          if (TextUtils.isEmpty(result)) {
            result = CardAppCore.getInstance().getKeyStoreManager(context).decrypt(keyId, data, false);
          }

          if (TextUtils.isEmpty(result)) {
            // buildSalt ignores its flag, so this salt depends only on the package name.
            byte[] saltBytes = buildSalt(context, false);

            // Fall back to a locally derived key
            SecretKey key = CryptoUtils.deriveKey(saltBytes, context);

            // decryptBase64 returns null if its decode step throws, and decryptBytes returns "" if
            // the cipher fails, so either may reach the caller.
            result = CryptoUtils.decryptBase64(data, key, context);
          }
        }
      }
    } catch (Exception e) {
      logger.logError(XorStringDecoder.decode("", 6), context + e.getMessage());
    }

    return result;
  }

  private static String decryptBase64(String encryptedData, SecretKey secretKey, Context context) {
    try {
      byte[] encryptedBytes = decodeBase64(encryptedData);
      return decryptBytes(encryptedBytes, secretKey, null, context);
    } catch (OnDotCryptoUtils$IOException ignored) {
    }

    return null;
  }

  /**
   * Null or empty data gives "" without building a key.
   */
  public static String computeHmac(String data, boolean testMode, Context context) {
    try {
      if (TextUtils.isEmpty(data)) {
        return "";
      }

      InstallationId installationId = new InstallationId(context);

      // The key is the UTF-8 form of the UUID string, 36 bytes for the standard text layout.
      byte[] keyBytes = installationId.getUuid().toString().getBytes(StandardCharsets.UTF_8);

      Resources resources = context.getResources();
      // One resource name sets both the key spec algorithm and the Mac instance, so they always
      // agree.
      String algorithm = resources.getString(R.string.encr_algorithm);

      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);

      Mac mac = Mac.getInstance(algorithm);
      mac.init(keySpec);

      byte[] hmacBytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
      // DEFAULT encoding ends with a newline, which trim removes before callers compare.
      return Base64.encodeToString(hmacBytes, Base64.DEFAULT).trim();
    } catch (Exception e) {
      // testMode only appears in the log text.
      logger.logError(XorStringDecoder.decode("", 4), testMode + e.getMessage());
    }
    return "";
  }

  private static String decryptBytes(byte[] data, SecretKey secretKey, byte[] iv, Context context) {
    try {
      // The cipher name comes from a different resource than the key algorithm in deriveKey.
      String algorithm = context.getResources().getString(R.string.cipher_algorithm);
      Cipher cipher = Cipher.getInstance(algorithm);
      // Zero-filled 16 byte IV
      IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

      byte[] decodedBytes = cipher.doFinal(data);

      // Plaintext is read back as UTF-8, matching how the other methods encode strings.
      return new String(decodedBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      logger.logError(XorStringDecoder.decode("", 144), e.getMessage());
      return "";
    }
  }

  // Copies the salt into a zero-padded 32 byte key
  private static SecretKey deriveKey(byte[] saltBytes, Context context) {
    try {
      byte[] keyValue = new byte[32];
      Arrays.fill(keyValue, (byte) 0x00);
      // Copies at most 32 bytes: a 20-byte package name plus the 16-byte suffix makes 36 bytes, so
      // only the first 32 are used, while a shorter salt leaves trailing zero bytes.
      System.arraycopy(saltBytes, 0, keyValue, 0, saltBytes.length < keyValue.length
        ? saltBytes.length : keyValue.length);

      Resources resources = context.getResources();
      // A resource failure here makes the method return null, which later makes cipher init fail
      // inside decryptBytes.
      String algorithm = resources.getString(R.string.algorithm);

      return new SecretKeySpec(keyValue, algorithm);
    } catch (Exception e) {
      logger.logError(XorIntKeyStringDecoder.decode(125, ""), e.getMessage());
    }

    return null;
  }

  public static boolean verifyHmac(Context context, String hmac, String data) {
    try {
      String calculatedHmac = computeHmac(data, true, context);
      // With empty data computeHmac returns "", so an empty hmac argument then matches.
      return calculatedHmac.equalsIgnoreCase(hmac);
    } catch (OnDotCryptoUtils$IOException e) {
      return false;
    }
  }

  // Package name bytes followed by a fixed suffix
  private static byte[] buildSalt(Context context, boolean twoKey) {
    Context appContext = context.getApplicationContext();
    String pkgName = appContext.getPackageName();

    // The package name is encoded first and the suffix after it.
    byte[] packageNameBytes = toUtf8Bytes(pkgName.toCharArray());
    byte[] staticBytes = "SALT_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);

    int saltLength = packageNameBytes.length + staticBytes.length;

    byte[] merged = new byte[saltLength];
    // Fills the merged array with package name bytes for the first part and suffix bytes for the
    // rest.
    for (int i = 0; i < saltLength; i++) {
      if (i < packageNameBytes.length) {
        merged[i] = packageNameBytes[i];
      } else {
        merged[i] = staticBytes[i - packageNameBytes.length];
      }
    }

    return merged;
  }

  private static byte[] decodeBase64(String value) {
    try {
      // Returns null only for the caught exception type.
      return Base64.decode(value, Base64.NO_WRAP);
    } catch (OnDotCryptoUtils$IOException e) {
      return null;
    }
  }

  private static byte[] toUtf8Bytes(char[] chars) {
    CharBuffer charBuffer = CharBuffer.wrap(chars);
    ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(charBuffer);

    // The encoder's backing array can be longer than the encoded text, so only position to limit
    // is copied.
    byte[] utf8Bytes = Arrays.copyOfRange(byteBuffer.array(),
      byteBuffer.position(), byteBuffer.limit());

    // Zeroes the encoder's backing array once its bytes have been copied out.
    Arrays.fill(byteBuffer.array(), (byte) 0);

    return utf8Bytes;
  }
}
