/*
 * Reverses a simple byte-shift encoding of Base64 text. The input is Base64-decoded and passed
 * through the platform default charset, then each byte is moved by one in alternating directions
 * and turned back into a string. Any failure is logged and yields an empty string rather than
 * null.
 */
package com.beltera.mcs.keystore;

import android.content.Context;
import android.util.Base64;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

public class KeystoreDecryptor {
	private AppLogger logger;

	public KeystoreDecryptor(final Context context) {
	    this.logger = new AppLogger();
	}

	public String decode(final String image64) {
	    String decryptedString = null;
	    try {
	    	// Decode the Base64 input
			byte[] image = Base64.decode(image64, Base64.DEFAULT);
	    	// Round-trips the decoded bytes through a String using the default charset, so bytes
	    	// that charset cannot map are replaced before the shift is applied.
	    	byte[] image_ascii = new String(image).getBytes();
	        // Shift even-indexed bytes down by one and odd-indexed bytes up by one
	        byte[] decrypted = new byte[image_ascii.length];
	        for (int i = 0; i < image_ascii.length; i++) {
	            // Example: bytes 98, 97 ('b', 'a') become 97, 98 ('a', 'b'). The byte cast wraps,
	            // so -128 at an even index becomes 127.
	            decrypted[i] = i % 2 == 0 ? (byte)(image_ascii[i] - 1) : (byte)(image_ascii[i] + 1);
	        }
	        decryptedString = new String(decrypted);
	    } catch (final Exception e) {
	        logger.logError(XorStringDecoder.decode("64\u001f9>,&pu", 0x1D * 13), new StringBuilder().append(XorStringDecoder.decode("n~\u007fa}0fzzxp6s}zhbliwqg;\"", -0x40 - 53)).append(e.getMessage()).toString());
	        // Callers get an empty string, never null, when decoding fails, for example on
	        // malformed Base64.
	        decryptedString = "";
	    }
	    return decryptedString;
	}
}
