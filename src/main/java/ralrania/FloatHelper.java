/*
 * Converts a parsed significand and a power-of-ten or power-of-two exponent into a float,
 * returning NaN when the caller must fall back to a slower exact conversion. decodeDecimalFloat
 * and decodeBinaryFloat handle zero and check the exponent window. When digits were dropped, they
 * accept a result only if the truncated significand and that significand plus one round to the
 * same float. scaleToFloat does the decimal work, with a direct float multiply or divide for small
 * inputs and otherwise a 128-bit product against SdkEnvironment's power tables. scaleByPowerOfTwo
 * scales by 2^exponent.
 */
package ralrania;

class FloatHelper {

    /**
     * Powers 10^0 to 10^10 are all exact in float, since 5^10 = 9765625 fits in 24 bits; indexing
     * by the absolute exponent limits use to exponents within -10..10.
     */
    private static final float[] powersOfTen =
            new float[]{ 1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1.0E6F, 1.0E7F, 1.0E8F,
                    1.0E9F, 1.0E10F };


    static float decodeDecimalFloat(boolean negative, long significand, int exponent,
                                    boolean useAltExponent, int altExponent)
    {
        // A zero significand yields a signed zero whatever the exponent, which also keeps
        // numberOfLeadingZeros in scaleToFloat from seeing zero.
        if (significand == 0) {
            return negative ? -0.0f : 0.0f;
        }
        float result = Float.NaN;
        // The true value lies between significand and significand+1 at this exponent; if both ends
        // round to the same float, every value between them does too.
        if (useAltExponent) {
            // Outside -45..38 no conversion is tried and NaN is returned for the caller to handle.
            if (altExponent >= -45 && altExponent <= 38) {
                float resultNoRounding = scaleToFloat(negative, significand, altExponent);
                float resultNoRounding2 = scaleToFloat(negative, significand + 1L, altExponent);
                if (!Float.isNaN(resultNoRounding) && resultNoRounding2 == resultNoRounding) {
                    return resultNoRounding;
                }
            }
        } else if (exponent >= -45 && exponent <= 38) {
            result = scaleToFloat(negative, significand, exponent);
        }
        return result;
    }


    static float decodeBinaryFloat(boolean negative, long significand, int exponent,
                                   boolean useAltExponent, int altExponent)
    {
        if (significand == 0) {
            return negative ? -0.0f : 0.0f;
        }
        float result = Float.NaN;
        if (useAltExponent) {
            // Same bracketing test as the decimal case, but with the binary window -126..127.
            if (altExponent >= -126 && altExponent <= 127) {
                float resultNoRounding = scaleByPowerOfTwo(negative, significand, altExponent);
                float resultNoRounding2 = scaleByPowerOfTwo(negative, significand + 1L, altExponent);
                if (!Double.isNaN(resultNoRounding) && resultNoRounding2 == resultNoRounding) {
                    return resultNoRounding;
                }
            }
        } else if (exponent >= -126 && exponent <= 127) {
            result = scaleByPowerOfTwo(negative, significand, exponent);
        }
        return result;
    }


    static float scaleToFloat(boolean negative, long significand, int exponent) {
        // Fast path: a significand of at most 2^24-1 and 10^|exponent| are both exact floats, so
        // one IEEE multiply or divide is correctly rounded; for example 125 with exponent -2 gives
        // 125f / 100f = 1.25f.
        if (exponent >= -10 && exponent <= 10 && Long.compareUnsigned(significand, 16777215L) <= 0)
        {
            float scaledSignificand = (float) significand;
            float scaledPower =
                    exponent < 0 ? scaledSignificand / powersOfTen[-exponent] :
                            scaledSignificand * powersOfTen[exponent];
            return negative ? -scaledPower : scaledPower;
        }
        // Offset 325 turns the signed exponent into a table index, so exponent -45 reads entry
        // 280.
        long tableValue = SdkEnvironment.highTable[exponent + 325];
        // 217706 / 65536 is about log2(10), so the shift approximates floor(exponent * log2 10);
        // for example exponent 3 gives 653118 >> 16 = 9. The 127 is the float exponent bias.
        long product2 = 217706L * exponent;
        // estimated biased binary exponent
        long biasedExponent = (product2 >> 16) + 127L + 64L;
        // Shifting by the leading-zero count puts the top set bit at bit 63; that count is later
        // subtracted from the exponent estimate.
        int leadingZeros = Long.numberOfLeadingZeros(significand);
        long shiftedSignificand = significand << leadingZeros;
        SdkEnvironment.MappedFile lower = SdkEnvironment.multiply(shiftedSignificand, tableValue);
        long lowBits = lower.low;
        long highBits = lower.high;
        // the truncated product may be too small: refine it with the low half of the power
        if ((highBits & 274877906943L) == 274877906943L && Long.compareUnsigned(
                lowBits + shiftedSignificand, lowBits) < 0) {
            // The mask 274877906943 is 2^38-1, the high-word bits dropped when forming the
            // mantissa. Only when all of them are ones and the low word would carry can truncation
            // change the result, so the second table word is multiplied in.
            long lowTableValue = SdkEnvironment.lowTable[exponent + 325];
            SdkEnvironment.MappedFile secondProduct =
                    SdkEnvironment.multiply(shiftedSignificand, lowTableValue);
            long secondLow = secondProduct.low;
            long mergedLow = lowBits + secondProduct.high;
            // An unsigned wrap-around of the sum means a carry into the high word.
            if (Long.compareUnsigned(mergedLow, lowBits) < 0) {
                highBits += 1L;
            }

            // If the merged product still sits on the carry boundary, 128 bits cannot settle the
            // rounding and NaN defers to the slow path.
            if (mergedLow + 1L == 0L && (highBits & 0x7fffffffffL) == 0x7fffffffffL
                    && secondLow + Long.compareUnsigned(shiftedSignificand, secondLow) < 0L) {
                return Float.NaN;
            }
        }

        // upperBit is 1 when the product's top bit is set. The shift then keeps 25 significant
        // bits, 24 for the float plus one rounding bit, and when upperBit is 0 one more leading
        // zero is counted.
        long upperBit = highBits >>> 63;
        long mantissa = highBits >>> (int) (38L + upperBit);
        leadingZeros += (int) (1L ^ upperBit);
        // ambiguous and halfway cases are left to the slow path
        if ((highBits & 274877906943L) != 274877906943L
                && ((highBits & 0x3fffffffffL) != 0L || (3L & mantissa) != 1L)) {
            // Adding one and shifting right rounds the 25-bit value half up to 24 bits; exact ties
            // to even were excluded by the test above.
            mantissa += 1L;
            mantissa = mantissa >>> 1;
            // Rounding 0xFFFFFF up overflows to 2^24, so the mantissa becomes 2^23 and the
            // exponent rises by one through one fewer leading zero.
            if (mantissa >= 16777216L) {
                mantissa = 8388608L;
                --leadingZeros;
            }
            // Clears the implicit leading bit, which the IEEE single format does not store.
            mantissa &= ~0x800000L;
            long realExponent = biasedExponent - (long) leadingZeros;
            // Only normal exponents 1..254 are built here; subnormal, zero or overflowing results
            // return NaN for the slow path.
            if (realExponent >= 1L && realExponent <= 254L) {
                // 2147483648 is the sign bit 1<<31; for example mantissa 0x200000 with exponent
                // 127 packs to 0x3FA00000, which is 1.25f.
                return Float.intBitsToFloat((int) (mantissa | realExponent << 23 |
                        (negative ? 2147483648L : 0L)));
            }
            return Float.NaN;
        }
        return Float.NaN;
    }


    static float scaleByPowerOfTwo(boolean negative, long significand, int exponent) {
        // A zero significand or an exponent below -180 gives a signed zero, and an exponent above
        // 127 gives a signed infinity.
        if (significand != 0 && exponent >= -180) {
            if (exponent > 127) {
                return negative ? -Float.POSITIVE_INFINITY : Float.POSITIVE_INFINITY;
            } else if (Long.compareUnsigned(significand, 9007199254740991L) <=
                    0)
            {
                // The long is converted to float and multiplied by the exact power of two from
                // Math.scalb.
                float scaled = significand * Math.scalb(1.0F, exponent);
                return negative ? -scaled : scaled;
            }
            return Float.NaN;

        } else return negative ? -0.0F : 0.0F;
    }

}
