/*
 * Supplies the HTTP client configuration: public keys to pin, read from bundled certificate
 * resources, a client string decrypted from resources, and a legacy certificate stream. Each
 * pinned key comes from parsing a raw certificate resource, taking its encoded public key and
 * rendering it as lowercase hex. decryptAesKey base64-decodes a key and a ciphertext from string
 * resources, decrypts the ciphertext with a Cipher and returns the result as UTF-8 text. Checked
 * exceptions from these paths are passed through rethrow unchanged, without wrapping.
 */
package app.security2;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import api.rest.ClientConfig;

import kotlin.collections.CollectionsKt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import text.StringDecoder;

public final class CertificateProvider implements ClientConfig {
   private final Resources resources;

   public CertificateProvider(Context context) {
      int seed = StringDecoder.seed();
      // Rejects a null context before any resources are read.
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 18), 3));
      Resources res = context.getResources();
      this.resources = res;
   }

   private final String loadPublicKeyHex(int certRes) {
      try {
         // The stream is closed on both paths: with the error on failure and with null on success.
         // A failure while closing is attached to the original error rather than replacing it.
         InputStream input = resources.openRawResource(certRes);
         String publicKeyHex;

         try {
            int typeSeed = StringDecoder.seed();
            Certificate cert = CertificateFactory.getInstance(StringDecoder.decode(typeSeed * 5 % typeSeed == 0 ? "" : StringDecoder.decode("", 45), 3))
               .generateCertificate(input);
            byte[] encoded = cert.getPublicKey().getEncoded();
            int encodedSeed = StringDecoder.seed();
            Intrinsics.checkNotNullExpressionValue(encoded, StringDecoder.decode(encodedSeed * 3 % encodedSeed == 0 ? "" : a1_2.b(50, ""), 1029));
            publicKeyHex = toHex(encoded);
         } catch (Throwable error) {
            try {
               throw error;
            } finally {
               CloseableKt.closeFinally(input, error);
            }
         }

         CloseableKt.closeFinally(input, null);
         int resultSeed = StringDecoder.seed();
         Intrinsics.checkNotNullExpressionValue(publicKeyHex, StringDecoder.decode(resultSeed * 4 % resultSeed != 0 ? StringDecoder.decode("", 86) : "", -3));
         return publicKeyHex;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private final String toHex(byte[] bytes) {
      // Signum 1 treats the bytes as a positive number, and toString(16) drops leading zeros. For
      // example, bytes 0x00 0x0A 0xFF give "aff", not "000aff".
      return (new BigInteger(1, bytes)).toString(16);
   }

   @Override
   public String decryptAesKey() throws NoSuchAlgorithmException {
      try {
         int cipherSeed = a1_2.a();
         Cipher cipher = Cipher.getInstance(a1_2.b(87, cipherSeed * 2 % cipherSeed != 0 ? StringDecoder.decode("", 31) : ""));
         int keySeed;
         // The key and the ciphertext are both stored as base64 in string resources, and a
         // malformed value makes Base64.decode throw IllegalArgumentException.
         byte[] keyBytes = Base64.decode(resources.getString(R.string.key), Base64.DEFAULT);
         SecretKeySpec secretKey = new SecretKeySpec(keyBytes,
               a1_2.b(42, (keySeed = a1_2.a()) * 3 % keySeed != 0 ? a1_2.b(113, "") : ""));
         cipher.init(Cipher.DECRYPT_MODE, secretKey);
         byte[] encryptedBytes = Base64.decode(resources.getString(R.string.ClientCertAuth), Base64.DEFAULT);
         // doFinal throws if the key or the padding does not match the ciphertext, and rethrow
         // passes that exception out as it is.
         byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
         int bytesSeed = a1_2.a();
         Intrinsics.checkNotNullExpressionValue(decryptedBytes, a1_2.b(-13, bytesSeed * 3 % bytesSeed == 0 ? "" : StringDecoder.decode("", 88)));
         Charset charset = StandardCharsets.UTF_8;
         int charsetSeed = a1_2.a();
         Intrinsics.checkNotNullExpressionValue(charset, a1_2.b(39, charsetSeed * 4 % charsetSeed == 0 ? "" : a1_2.b(75, "")));
         return new String(decryptedBytes, charset);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public List<String> getPinnedKeys() {
      // The list order follows the three resources named here. Each call reopens and parses every
      // certificate, so nothing is cached between calls.
      return CollectionsKt.listOf(new String[]{this.loadPublicKeyHex(R.raw.go_daddy), this.loadPublicKeyHex(R.raw.digicert), this.loadPublicKeyHex(R.raw.sec_srv_ica)});
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public Mode getMode() {
      return Mode.DEFAULT;
   }

   @Override
   public InputStream openLegacyCertificate() throws IOException {
      InputStream input = resources.openRawResource(R.raw.imobile240516_legacy);
      int seed = StringDecoder.seed();
      Intrinsics.checkNotNullExpressionValue(input, StringDecoder.decode(seed * 5 % seed == 0 ? "" : a1_2.b(37, ""), 4));
      // The whole resource is read into memory, so callers get a stream that does not depend on
      // the resource stream.
      byte[] bytes = ByteStreamsKt.readBytes(input);
      return new ByteArrayInputStream(bytes);
   }

   @Override
   public boolean isEmpty() {
      return false;
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T erases to Throwable, so this cast never fails at runtime and the original exception
      // propagates as it is. The RuntimeException return type only lets callers write throw
      // rethrow(...).
      throw (T) thrown;
   }
}
