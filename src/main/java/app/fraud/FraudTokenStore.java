/*
 * Stores and decodes a fraud-check token and caches values derived from it in the shared TokenData
 * held by FraudConfigHolder. writeToken takes a non-empty token string, writes it to a private app
 * file, then passes it through decrypt and hands the resulting text to cacheToken. cacheToken
 * records a formatted message digest of that text and, when a certain JSON entry is present, a
 * split array of that entry's string. Any exception in writeToken is recorded in the InfoReport
 * instead of being thrown. deleteStaleFile removes the file once it is more than a minute old and
 * clears both cached fields.
 */
package app.fraud;

import android.content.Context;
import android.util.Base64;

import androidx.core.view.a1_2;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.device3.InfoReport;

import text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FraudTokenStore {
    public static final byte[] cipherKey = new byte[]{};
    public static final byte[] cipherIv = new byte[]{};

    /**
     * Base64-decodes the input, then decrypts it with the static key and IV and decodes the
     * plaintext bytes to a String; the key algorithm, cipher transformation and charset names are
     * all produced by a1_2.b.
     */
    public static String decrypt(byte[] data)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] input = Base64.decode(data, Base64.DEFAULT);
        int keySeed = a1_2.a();
        SecretKeySpec skey = new SecretKeySpec(cipherKey, a1_2.b(903, keySeed * 2 % keySeed == 0 ? "" : StringDecoder.decode("", 1)));
        int transformationId = Integer.parseInt("") != 0 ? 1 : -76;
        int transformationSeed = a1_2.a();
        Cipher cipher = Cipher.getInstance(a1_2.b(transformationId, transformationSeed * 2 % transformationSeed == 0 ? "" : StringDecoder.decode("", 60)));
        // Padding, block size and key errors from init or doFinal propagate to the caller, which
        // is writeToken's catch block in this class.
        cipher.init(Cipher.DECRYPT_MODE, skey, new IvParameterSpec(cipherIv));
        byte[] output = cipher.doFinal(input);
        int charsetSeed = a1_2.a();
        return new String(output, a1_2.b(195, charsetSeed * 5 % charsetSeed == 0 ? "" : StringDecoder.decode("", 60)));
    }

    /**
     * The digest is stored before the JSON is parsed, so malformed JSON throws JSONException after
     * the digest has already been replaced while the segments stay as they were.
     */
    public static void cacheToken(String json) throws JSONException {
        FraudConfigHolder holder = FraudConfigHolder.getInstance();
        byte[] jsonBytes = json.getBytes();
        String digest = null;
        // any failure while hashing leaves the cached digest null
        try {
            int algorithmId;
            int algorithmSeed;
            if (Integer.parseInt("") != 0) {
                algorithmId = 1;
                algorithmSeed = 1;
            } else {
                algorithmId = 76;
                algorithmSeed = a1_2.a();
            }
            MessageDigest md = MessageDigest.getInstance(a1_2.b(algorithmId, algorithmSeed * 5 % algorithmSeed != 0 ? a1_2.b(110, "") : ""));
            md.update(jsonBytes);
            byte[] resultBytes = md.digest();
            // Signum 1 makes the digest bytes read as a non-negative number, so a leading byte
            // such as 0xFF does not produce a minus sign when formatted.
            BigInteger bi = new BigInteger(1, resultBytes);
            int formatId = Integer.parseInt("") != 0 ? 1 : 6;
            int formatSeed = a1_2.a();
            digest = String.format(a1_2.b(formatId, formatSeed * 2 % formatSeed != 0 ? StringDecoder.decode("", 35) : ""), new Object[]{bi});
        } catch (Throwable e) {
        }
        // The digest is assigned even when it is null, so a hashing failure wipes out any earlier
        // digest.
        holder.data.digest = digest;
        JSONObject jsonObj = new JSONObject(json);
        int segmentsKeyId = Integer.parseInt("") != 0 ? 1 : 134;
        int segmentsKeySeed = a1_2.a();
        // When this key is absent, the previously cached segments are left in place rather than
        // cleared.
        if (jsonObj.has(a1_2.b(segmentsKeyId, segmentsKeySeed * 5 % segmentsKeySeed != 0 ? a1_2.b(6, "") : ""))) {
            int segmentsSeed = a1_2.a();
            String segmentText = jsonObj.getString(a1_2.b(60, segmentsSeed * 3 % segmentsSeed == 0 ? "" : StringDecoder.decode("", 72)));
            holder.data.segments = segmentText.split("");
        }
        int otherKeySeed = a1_2.a();
        if (jsonObj.has(a1_2.b(-108, otherKeySeed * 4 % otherKeySeed == 0 ? "" : StringDecoder.decode("", 79)))) {
            int otherSeed = a1_2.a();
            // this entry is read and split but not stored
            jsonObj.getString(a1_2.b(84, otherSeed * 5 % otherSeed != 0 ? StringDecoder.decode("", 94) : "")).split("");
        }
    }

    /**
     * A null or empty token does nothing. MODE_PRIVATE replaces any existing file content, and the
     * file is written before decryption, so a later decrypt or JSON failure still leaves the new
     * file on disk.
     */
    public static void writeToken(String fOSATokenStr, Context ctx, InfoReport report) {
        if (fOSATokenStr != null) {
            if (!fOSATokenStr.isEmpty()) {
                try {
                    int fileSeed = StringDecoder.nextKey();
                    OutputStreamWriter out = new OutputStreamWriter(ctx.openFileOutput(StringDecoder.decode(fileSeed * 2 % fileSeed != 0 ? a1_2.b(76, "") : "", 3), Context.MODE_PRIVATE));
                    out.write(fOSATokenStr);
                    out.close();
                    int charsetSeed = StringDecoder.nextKey();
                    cacheToken(decrypt(fOSATokenStr.getBytes(StringDecoder.decode(charsetSeed * 4 % charsetSeed != 0 ? StringDecoder.decode("", 89) : "", 4))));
                } catch (Exception e) {
                    int errorSeed = StringDecoder.nextKey();
                    String errorKey = StringDecoder.decode(errorSeed * 5 % errorSeed == 0 ? "" : StringDecoder.decode("", 93), 315);
                    // The exception message can be null, so the report may receive a null value
                    // under this key.
                    report.values.put(errorKey, e.getMessage());
                }
            }
        }
    }

    /**
     * Deletes the file and clears the cached token data once the file is older than one minute.
     */
    public static boolean deleteStaleFile(File token, Context ctx) {
        Date now = new Date();
        token.canRead();
        token.length();
        boolean deleted;
        // The threshold is 60000 ms, which is one minute. File.lastModified returns 0 for a
        // missing file, so a missing file counts as stale: deleteFile then returns false, but the
        // cache is still cleared.
        if (now.getTime() - token.lastModified() > 60000L) {
            deleted = ctx.deleteFile(token.getName());
            TokenData data;
            if (Integer.parseInt("") != 0) {
                deleted = true;
                data = null;
            } else {
                data = FraudConfigHolder.getInstance().data;
            }
            data.segments = null;
            data.digest = null;
        } else {
            deleted = false;
        }
        // The return value is only the result of deleteFile; the cached fields are cleared whether
        // or not deletion succeeded.
        return deleted;
    }
}
