/*
 * Encrypts and decrypts strings with a secret key kept in the platform keystore under the caller's
 * alias. encrypt gets an encrypt-mode cipher from createCipher and getSecretKey2, which creates
 * the key on first use. encryptWith then packs the Base64 cipher text and the cipher's IV into a
 * JSON string. decrypt reverses this: it reads two fields from that JSON, createDecryptCipher
 * turns one into a GCM spec with a 128-bit tag, and decryptWith runs the other through the cipher.
 * Both directions depend on the same alias still naming the same key.
 */
package app.crypto.prefs;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

public class KeystoreCipher extends ImageTask implements CipherProvider {
  public static final Companion Companion = new Companion(null);

  private final String alias;
  private final String transformation;
  private final String ivAlias;

  /**
   * Only alias comes from the caller and must be non-null; transformation and ivAlias are computed
   * here rather than passed in, and are exposed only through the CipherProvider getters.
   */
  public KeystoreCipher(String alias) {
    int seed1 = a1_2.a();
    Intrinsics.checkNotNullParameter(alias, a1_2.b(4,
        seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode("", 74)));

    this.alias = alias;
    int seed2 = a1_2.a();
    transformation =
        a1_2.b(2419, seed2 * 5 % seed2 != 0 ? a1_2.b(125, "") : "");

    int seed3 = a1_2.a();
    ivAlias = a1_2.b(315, seed3 * 4 % seed3 != 0 ? StringDecoder.decode("", 98) : "");
  }

  /**
   * Returns the keystore key for alias, creating it first when hasKey reports none, so callers
   * never call generateKey themselves. The entry is read without a protection parameter. A missing
   * entry becomes a RuntimeException wrapping a NullPointerException. Every other throwable,
   * checked ones included, leaves unchanged through sneakyThrow, which is why no checked
   * exceptions are declared.
   */
  private SecretKey getSecretKey2() {
    try {
      try {
        if (!hasKey()) {
          generateKey();
        }

        KeyStore keyStore = getKeyStore();
        String keyAlias = getAlias();
        SecretKey checkedKey = null;
        KeyStore.Entry entry = keyStore.getEntry(keyAlias, null);
        if (entry == null) {
          int seed;
          throw new NullPointerException(a1_2.b(64,
              (seed = a1_2.a()) * 3 % seed != 0 ? StringDecoder.decode("", 39) : ""));
        }

        // An entry stored under this alias that is not a secret-key entry fails this cast with
        // ClassCastException, which also passes through sneakyThrow.
        SecretKey s2 = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        int flag = Integer.parseInt("");
        int base = 0;
        int step;
        int factor;
        if (flag != 0) {
          step = 5;
          factor = 0;
        } else {
          base = 37;
          factor = 9;
          step = 7;
          checkedKey = s2;
        }
        int multiplier = 1;
        int seed;
        int code;
        if (step != 0) {
          seed = a1_2.a();
          code = base * factor;
          multiplier = seed;
        } else {
          seed = 1;
          code = 1;
        }
        Intrinsics.checkNotNullExpressionValue(checkedKey,
            a1_2.b(code, multiplier * 2 % seed == 0 ? "" : StringDecoder.decode("", 60)));

        return s2;
      } catch (NullPointerException e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override public String getIvAlias() {
    return ivAlias;
  }

  /**
   * Creates a key under alias that may be used both to encrypt and to decrypt, limited to one
   * block mode and one padding. The declared checked exceptions propagate, while
   * NullPointerException and IllegalArgumentException are wrapped in RuntimeException.
   */
  @Override protected void generateKey() throws InvalidAlgorithmParameterException,
      NoSuchAlgorithmException, NoSuchProviderException {
    try {
      int seed = StringDecoder.key();
      String algorithm;
      if (seed * 2 % seed != 0) {
        algorithm = StringDecoder.decode("", 126);
      } else {
        algorithm = "";
      }
      int step;
      if (Integer.parseInt("") != 0) {
        step = 5;
      } else {
        algorithm = StringDecoder.decode(algorithm, 100);
        step = 8;
      }
      KeyGenerator keyGenerator;
      if (step != 0) {
        // The value of getTransformation is passed as the provider name, so it must name an
        // installed security provider or getInstance throws NoSuchProviderException.
        keyGenerator = KeyGenerator.getInstance(algorithm, getTransformation());
      } else {
        keyGenerator = null;
      }
      KeyGenParameterSpec.Builder builder =
          new KeyGenParameterSpec.Builder(
              getAlias(), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
      String[] blockModes = new String[1];
      int seed2 = StringDecoder.key();
      blockModes[0] = StringDecoder.decode(
          seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decode("", 50), 1239);
      builder.setBlockModes(blockModes);
      String[] paddings = new String[1];
      int seed3 = StringDecoder.key();
      paddings[0] = StringDecoder.decode(seed3 * 4 % seed3 != 0 ? a1_2.b(118, "") : "", 132);
      builder.setEncryptionPaddings(paddings);
      keyGenerator.init(builder.build());
      // The returned key is not kept, because getSecretKey2 reads the key back from the keystore
      // by alias.
      keyGenerator.generateKey();

    } catch (NullPointerException e) {
      throw new RuntimeException(e);
    } catch (IllegalArgumentException e) {
      throw new RuntimeException(e);
    }
  }

  @Override public String getAlias() {
    return alias;
  }

  @Override public String getTransformation() {
    return transformation;
  }

  /**
   * Delegates to CipherProvider's default implementation, passing this instance; the result is
   * still uninitialised and must be given to init before use.
   */
  public Cipher createCipher()
      throws NoSuchAlgorithmException, NoSuchPaddingException {

    return CipherProvider.DefaultImpls.createCipher(this);

  }

  /**
   * Expects the JSON produced by encryptWith. A KeyPermanentlyInvalidatedException is rethrown as
   * a new exception with the same message but without the original cause and stack.
   */
  public String decrypt(
      String encrypted)
      throws KeyPermanentlyInvalidatedException {

    String decrypted = null;
    int seed = StringDecoder.key();
    Intrinsics.checkNotNullParameter(encrypted, StringDecoder.decode(seed * 3 % seed == 0 ? "" : a1_2.b(34, ""), 1221));
    try {

      JSONObject json = new JSONObject(encrypted);
      int seed2 = StringDecoder.key();
      String iv = json.getString(StringDecoder.decode(
          seed2 * 3 % seed2 != 0 ? a1_2.b(86, "") : "", 799));
      int seed3 = StringDecoder.key();
      String data = json.getString(StringDecoder.decode(
          seed3 * 2 % seed3 == 0 ? "" : StringDecoder.decode("", 37), 1681));
      int seed4 = StringDecoder.key();
      Intrinsics.checkNotNullExpressionValue(iv, StringDecoder.decode(
          seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode("", 77), 5));
      int seed5 = StringDecoder.key();
      Intrinsics.checkNotNullExpressionValue(data, StringDecoder.decode(seed5 * 2 % seed5 != 0 ? a1_2.b(114, "") : "", 3));
      // The cipher must be built from the IV before decryptWith can call doFinal. The value read
      // into iv is what decryptWith Base64-decodes as cipher text, and data is what
      // createDecryptCipher decodes as the IV. The two keys read above must therefore be the ones
      // encryptWith writes for cipher text and IV respectively.
      Cipher cipher = createDecryptCipher(data);
      decrypted = decryptWith(iv, cipher);

    } catch (KeyPermanentlyInvalidatedException e) {
      throw new KeyPermanentlyInvalidatedException(e.getMessage());

    } catch (Exception e) {
      // Malformed JSON, a missing field, undecodable IV Base64 and cipher set-up failures land
      // here; decrypted is not assigned on this arm and keeps its null value.
      int seed2 = StringDecoder.key();
      String prefix = seed2 * 5 % seed2 != 0 ? a1_2.b(8, "") : "";
      int flag = Integer.parseInt("");
      int step = 12;
      int step2;
      String numberText;
      if (flag != 0) {
        step2 = 15;
        numberText = "";
      } else {
        StringDecoder.decode(prefix, 46);
        numberText = "";
        step2 = 12;
      }
      StringBuilder buff;
      if (step2 != 0) {
        buff = new StringBuilder();
        numberText = "";
      } else {
        buff = null;
      }
      int flag2 = Integer.parseInt(numberText);
      int multiplier = 1;
      int factor;
      int modulus;
      if (flag2 != 0) {
        factor = 1;
        modulus = 1;
      } else {
        multiplier = StringDecoder.key();
        factor = 2;
        modulus = multiplier;
      }
      String text;
      if (multiplier * factor % modulus != 0) {
        text = StringDecoder.decode("", 20);
      } else {
        text = "";
      }
      if (Integer.parseInt("") == 0) {
        text = StringDecoder.decode(text, 3);
        step = 9;
      }
      if (step != 0) {
        buff.append(text);
        text = e.getMessage();
      }
      buff.append(text);
    }

    return decrypted;
  }

  /**
   * Base64-decodes encrypted, runs it through a cipher already initialised for decryption and
   * turns the plain bytes back into a String. When the cipher is the GCM one from
   * createDecryptCipher, doFinal also verifies the authentication tag. Tampered or truncated
   * input, or input made under another key, fails there and goes to the catch arm, which leaves
   * decrypted null.
   */
  public String decryptWith(String encrypted, Cipher cipher)
      throws KeyPermanentlyInvalidatedException {

    String decrypted = null;
    int seed = a1_2.a();
    Intrinsics.checkNotNullParameter(encrypted, a1_2.b(67, seed * 3 % seed == 0 ? "" : a1_2.b(31, "")));
    int seed2 = a1_2.a();
    String cipherName = seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode("", 58);
    int step = 4;
    Intrinsics.checkNotNullParameter(cipher, a1_2.b(4, cipherName));
    int multiplier = 1;
    try {
      // Lets the checked exception below be caught.
      if (false) {
        throw (KeyPermanentlyInvalidatedException) null;
      }

      byte[] bytes =
          cipher.doFinal(
              Base64.decode(encrypted, Base64.DEFAULT));
      int seed3 = a1_2.a();
      Intrinsics.checkNotNullExpressionValue(bytes,
          a1_2.b(59, seed3 * 4 % seed3 != 0 ? a1_2.b(14, "") : ""));
      int step2;
      int code;
      Charset defaultCharset;
      if (Integer.parseInt("") != 0) {
        step2 = 11;
        code = 0;
        defaultCharset = null;
      } else {
        // Android's default charset is UTF-8, the same charset encryptWith encodes with, so the
        // text round-trips.
        defaultCharset = Charset.defaultCharset();
        code = 102;
        step2 = 7;
      }
      int seed4;
      if (step2 != 0) {
        code += 81;
        seed4 = a1_2.a();
      } else {
        seed4 = 1;
        code = 1;
      }
      String message = a1_2.b(code, seed4 * 5 % seed4 == 0 ? "" : a1_2.b(29, ""));
      if (Integer.parseInt("") != 0) {
        defaultCharset = null;
      } else {
        Intrinsics.checkNotNullExpressionValue(defaultCharset, message);
      }

      decrypted = new String(bytes, defaultCharset);

    } catch (KeyPermanentlyInvalidatedException e) {
      throw new KeyPermanentlyInvalidatedException(e.getMessage());

    } catch (Exception e) {
      int seed5;
      int factor;
      if (Integer.parseInt("") != 0) {
        seed5 = 1;
        factor = 1;
      } else {
        seed5 = a1_2.a();
        factor = 4;
      }
      a1_2.b(factor, seed5 * 3 % seed5 == 0 ? "" : a1_2.b(64, ""));
      String numberText;
      StringBuilder buff;
      if (Integer.parseInt("") != 0) {
        numberText = "";
        buff = null;
      } else {
        buff = new StringBuilder();
        step = 5;
        numberText = "";
      }
      int code;
      if (step != 0) {
        code = 1037;
        numberText = "";
      } else {
        code = 1;
      }
      int factor2;
      int modulus;
      if (Integer.parseInt(numberText) != 0) {
        factor2 = 1;
        modulus = 1;
      } else {
        multiplier = a1_2.a();
        factor2 = 3;
        modulus = multiplier;
      }
      String text = a1_2.b(code,
          multiplier * factor2 % modulus == 0 ? "" : a1_2.b(82, ""));
      if (Integer.parseInt("") == 0) {
        buff.append(text);
        text = e.getMessage();
      }
      buff.append(text);
    }
    return decrypted;
  }

  /**
   * Builds a cipher that decrypts under the stored key with the IV carried in data; for example,
   * 12 IV bytes arrive as 16 Base64 characters. The 128-bit tag length must match the one used at
   * encryption. Invalid Base64 surfaces as IllegalArgumentException from Base64.decode and is not
   * wrapped here, since only UnsupportedOperationException is.
   */
  public final Cipher createDecryptCipher(String data)
      throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
      NoSuchPaddingException {
    int seed = a1_2.a();
    Intrinsics.checkNotNullParameter(data, a1_2.b(5, seed * 4 % seed != 0 ? StringDecoder.decode("", 83) : ""));
    int base = 0;
    try {

      byte[] iv = Base64.decode(data, Base64.DEFAULT);
      int flag = Integer.parseInt("");
      Cipher cipher = null;
      int step;
      byte[] checkedIv;
      if (flag != 0) {
        step = 8;
        checkedIv = null;
      } else {
        base = 35;
        checkedIv = iv;
        step = 4;
      }
      int multiplier = 1;
      int seed2;
      int code;
      if (step != 0) {
        seed2 = a1_2.a();
        code = base * base;
        multiplier = seed2;
      } else {
        seed2 = 1;
        code = 1;
      }
      String message = a1_2.b(code, multiplier * 5 % seed2 == 0 ? "" : a1_2.b(61, ""));
      int step2;
      GCMParameterSpec gcmSpec;
      if (Integer.parseInt("") != 0) {
        step2 = 13;
        gcmSpec = null;
      } else {
        Intrinsics.checkNotNullExpressionValue(checkedIv, message);
        gcmSpec = new GCMParameterSpec(128, iv);
        step2 = 11;
      }

      if (step2 != 0) {
        cipher = createCipher();
      } else {
        gcmSpec = null;
      }
      // init must follow createCipher and precede any doFinal; the key comes from getSecretKey2,
      // so a missing key is generated here too.
      cipher.init(Cipher.DECRYPT_MODE, getSecretKey2(), gcmSpec);

      return cipher;
    } catch (UnsupportedOperationException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Encrypts raw under the stored key, creating the key on first use, and yields the JSON text
   * from encryptWith. Exceptions from creating or initialising the cipher end in the catch arm,
   * which sets encrypted to null.
   */
  public String encrypt(String raw) {

    String encrypted;
    int seed = StringDecoder.key();
    Intrinsics.checkNotNullParameter(raw, StringDecoder.decode(seed * 5 % seed == 0 ? "" : a1_2.b(101, ""), 135));
    try {

      Cipher cipher = createEncryptCipher();

      encrypted = encryptWith(raw, cipher);

    } catch (Exception e) {
      int seed2 = StringDecoder.key();
      String prefix = seed2 * 4 % seed2 != 0 ? StringDecoder.decode("", 121) : "";
      int step;
      if (Integer.parseInt("") != 0) {
        step = 15;
      } else {
        StringDecoder.decode(prefix, 6);
        step = 2;
      }
      int multiplier = 1;
      int factor;
      int modulus;
      if (step != 0) {
        multiplier = StringDecoder.key();
        factor = 3;
        modulus = multiplier;
      } else {
        factor = 1;
        modulus = 1;
      }
      String text = multiplier * factor % modulus == 0 ? "" : StringDecoder.decode("", 96);
      if (Integer.parseInt("") == 0) {
        StringDecoder.decode(text, 6);
      }

      encrypted = null;

    }
    return encrypted;
  }

  /**
   * Encrypts the UTF-8 bytes of raw with a cipher already in encrypt mode and returns a JSON
   * object holding two Base64 strings: the cipher text and the IV chosen at init. Example: 5 ASCII
   * characters give 5 bytes. With a 16-byte GCM tag the cipher text is 21 bytes, which encodes as
   * 28 Base64 characters plus the trailing newline that DEFAULT adds.
   */
  public String encryptWith(String raw, Cipher cipher) {
    String encrypted = null;
    int seed = a1_2.a();
    Intrinsics.checkNotNullParameter(raw, a1_2.b(6, seed * 2 % seed != 0 ? StringDecoder.decode("", 104) : ""));
    int seed2 = a1_2.a();
    Intrinsics.checkNotNullParameter(
        cipher, a1_2.b(-1, seed2 * 2 % seed2 == 0 ? "" : a1_2.b(18, "")));
    int factor = 3;
    int step = 5;
    try {

      // The IV is read here because decryption cannot proceed without it, and it is stored
      // alongside the cipher text.
      byte[] iv = cipher.getIV();

      byte[] bytes = raw.getBytes(kotlin.text.Charsets.UTF_8);
      int seed3 = a1_2.a();
      Intrinsics.checkNotNullExpressionValue(bytes,
          a1_2.b(3, seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode("", 103)));

      byte[] encryptedBytes = cipher.doFinal(bytes);

      String encoded;
      int step2;
      if (Integer.parseInt("") != 0) {
        encoded = null;
        step2 = 5;
      } else {
        // Base64.DEFAULT wraps output at 76 characters and ends it with a newline; the DEFAULT
        // decoding in decryptWith and createDecryptCipher skips those breaks.
        encoded = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        step2 = 15;
      }
      String cipherText;
      if (step2 != 0) {
        String ivString = Base64.encodeToString(iv, Base64.DEFAULT);
        // After this swap cipherText holds the encoded cipher text and encoded holds the encoded
        // IV, the order the two put calls below rely on.
        cipherText = encoded;
        encoded = ivString;
      } else {
        cipherText = null;
      }

      // JSONObject.toString escapes the newlines inside the Base64 values, so the stored result is
      // one line of text.
      JSONObject json = new JSONObject();
      int seed4 = a1_2.a();
      json.put(a1_2.b(-101, seed4 * 2 % seed4 != 0 ? StringDecoder.decode("", 121) : ""),
          cipherText);
      int seed5 = a1_2.a();
      json.put(a1_2.b(1189, seed5 * 4 % seed5 != 0 ? StringDecoder.decode("", 112) : ""),
          encoded);

      encrypted = json.toString();
    } catch (Exception e) {
      // A failure in getIV, doFinal or the JSON calls leads here, and encrypted stays null.
      int flag = Integer.parseInt("");
      int multiplier = 1;
      int code;
      int seed6;
      if (flag != 0) {
        code = 1;
        seed6 = 1;
      } else {
        code = -7;
        seed6 = a1_2.a();
      }
      a1_2.b(code, seed6 * 5 % seed6 != 0 ? StringDecoder.decode("", 41) : "");
      String numberText;
      StringBuilder buff;
      if (Integer.parseInt("") != 0) {
        step = 8;
        numberText = "";
        buff = null;
      } else {
        buff = new StringBuilder();
        numberText = "";
      }
      int code2;
      if (step != 0) {
        code2 = 116;
        numberText = "";
      } else {
        code2 = 1;
      }
      int modulus;
      if (Integer.parseInt(numberText) != 0) {
        factor = 1;
        modulus = 1;
      } else {
        multiplier = a1_2.a();
        modulus = multiplier;
      }
      String text = a1_2.b(code2,
          multiplier * factor % modulus != 0 ? a1_2.b(114, "") : "");
      if (Integer.parseInt("") == 0) {
        buff.append(text);
        text = e.getMessage();
      }
      buff.append(text);
    }
    return encrypted;
  }

  /**
   * No IV is passed to init, so the cipher chooses one itself, and encryptWith reads it back with
   * getIV. encrypt calls this once per message, so each message gets its own IV.
   */
  public final Cipher createEncryptCipher()
      throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
    try {

      Cipher cipher = createCipher();
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKey2());
      return cipher;

    } catch (UnsupportedOperationException e) {
      throw new RuntimeException(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because T is erased, this cast is not checked at runtime and thrown leaves as itself. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

  /**
   * Holds no state; the constructor taking DefaultConstructorMarker ignores its argument, so the
   * null passed by the static field is enough.
   */
  public static final class Companion {
    private Companion() {}

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
