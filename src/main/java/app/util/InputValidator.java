/*
 * Checks user input against stored patterns: a general pattern test, a phone-number test, a
 * nickname length test and a bitmap presence test. The patterns come from StringCipher.b or
 * XorCipher.b and are compiled into a new Regex on each call. The class keeps no state, so calls
 * are independent.
 */
package app.util;

import android.graphics.Bitmap;

import app.cipher.StringCipher;

import java.io.IOException;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class InputValidator {

    public final static InputValidator instance = new InputValidator();

    public final boolean matchesPattern(String str) {
        int k = StringCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str,
                StringCipher.b(43, k * 2 % k == 0 ? "" : XorCipher.b("", 33)));
        k = StringCipher.a();
        // Regex.matches needs the whole string to match, not just a part of it.
        return new Regex(StringCipher.b(34, k * 5 % k == 0 ? "" : StringCipher.b(19, ""))).matches(str);
    }

    public final boolean isValidPhone(String target) throws IOException {
        int k = XorCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target,
                XorCipher.b(k * 5 % k != 0 ? XorCipher.b("", 15) : "", 119));

        CharSequence mobiles = target;
        k = XorCipher.a();
        // The raw input, spaces included, must pass this first pattern before any digits are
        // extracted.
        if (!new Regex(XorCipher.b(
                k * 2 % k != 0 ? XorCipher.b("", 25) : "", -89)).matches(mobiles))
        {
            return false;
        }
        CharSequence mobiles2 = mobiles;

        //适应手机号中夹杂空格
        StringBuilder sb = new StringBuilder();
        // Keeps only the digits, so "123 4567 8901" becomes "12345678901".
        for (int i = 0; i < mobiles2.length(); i++) {
            char c = mobiles2.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        String str = sb.toString();
        k = XorCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, XorCipher.b(k * 3 % k == 0 ? "" : XorCipher.b("", 60), 1457));

        if (str.length() == 11 && StringsKt.startsWith(str, "", false))
        {
            // For an 11-digit string, the first digit is dropped and the remaining 10 are checked
            // against a second pattern.
            String phoneNumber = StringsKt.drop(str, 1);
            k = XorCipher.a();
            return new Regex(XorCipher.b(
                    k * 4 % k == 0 ? "" : XorCipher.b("", 27), 3)).matches(phoneNumber);
        } else if (str.length() == 10) {
            k = XorCipher.a();
            return new Regex(XorCipher.b(
                    k * 5 % k == 0 ? "" : StringCipher.b(126, ""), 4)).matches(str);
        } else {
            return false;
        }
    }

    public final boolean isLengthInRange(String nick) {
        int k = XorCipher.a();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nick,
                XorCipher.b(k * 4 % k == 0 ? "" : StringCipher.b(104, ""), 1681));
        // Trimming rejects whitespace-only names, but the 2 to 30 bound counts the untrimmed
        // length, so " a" passes.
        return StringsKt.trim(nick).toString().length() > 0 && 2 <= nick.length() && 30 >= nick.length();
    }

    public final boolean hasBitmap(Bitmap _obj) {
        // Returns true for any non-null bitmap and does not inspect its content.
        return _obj != null;
    }
}
