/*
 * Supplies the float-specific pieces of the shared parser: the bit patterns for NaN and the two
 * infinities, and the conversion of already-split decimal or binary-exponent numbers into raw
 * float bits. Each parse method first tries the fast decoder in FloatHelper. When that decoder
 * returns NaN to signal it cannot decide, the method reparses the original character range with
 * Float.parseFloat. Results are int bit patterns carried in a long.
 */
package ralrania;

class DefaultFloatParser extends RalraNiaBase {
    public DefaultFloatParser() {
        super();
    }


    @Override
    long nanBits() {
        Float nan = Float.NaN;
        return Float.floatToRawIntBits(nan.floatValue());
    }


    @Override
    long negativeInfinityBits() {
        Float nan = Float.NEGATIVE_INFINITY;
        return Float.floatToRawIntBits(nan.floatValue());
    }


    @Override
    long positiveInfinityBits() {
        Float nan = Float.POSITIVE_INFINITY;
        return Float.floatToRawIntBits(nan.floatValue());
    }


    @Override
    long parseDecimal(CharSequence str, int startIndex, int endIndex, boolean isNegative,
                      long infixDigits, int decimalExponent, boolean digitLimited,
                      int tenPowExponent)
    {
        float result = FloatHelper.decodeDecimalFloat(isNegative, infixDigits, decimalExponent,
                digitLimited, tenPowExponent);
        // FloatHelper returns NaN when the exponent is outside its window or the rounding is
        // ambiguous, so the JDK conversion of the same text decides.
        if (Float.isNaN(result)) {
            result = Float.parseFloat(str.subSequence(startIndex, endIndex).toString());
        }

        // The int bits are sign-extended into the long, so a negative result such as -1.0f yields
        // a negative long.
        return Float.floatToRawIntBits(result);
    }


    @Override
    long parseBinary(CharSequence str, int startIndex, int endIndex, boolean isNegative,
                     long infixDigits, int binaryExponent, boolean digitLimited,
                     int truncatedExponent)
    {
        float result = FloatHelper.decodeBinaryFloat(isNegative, infixDigits, binaryExponent,
                digitLimited, truncatedExponent);
        if (Float.isNaN(result)) {
            result = Float.parseFloat(str.subSequence(startIndex, endIndex).toString());
        }

        return Float.floatToRawIntBits(result);
    }
}
