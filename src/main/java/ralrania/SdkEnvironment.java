package ralrania;

import java.math.BigInteger;

/**
 * The powers of ten that {@link FloatHelper} scales a significand with: for each exponent q from
 * -325 to 308, 10^q as a 128-bit number whose top bit is set (powers of five shifted into place;
 * negative powers rounded up), split into its high and low 64 bits, and the full 64x64-bit product.
 */
final class SdkEnvironment {
    static final long[] highTable = new long[634];
    static final long[] lowTable = new long[634];

    static {
        BigInteger mask = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
        for (int q = -325; q <= 308; q++) {
            BigInteger power5 = BigInteger.valueOf(5).pow(Math.abs(q));
            BigInteger value;
            if (q >= 0) {
                int shift = 128 - power5.bitLength();
                value = shift >= 0 ? power5.shiftLeft(shift) : power5.shiftRight(-shift);
            } else {
                int z = power5.subtract(BigInteger.ONE).bitLength();
                int bits = q >= -27 ? z + 127 : 2 * z + 128;
                value = BigInteger.ONE.shiftLeft(bits).divide(power5).add(BigInteger.ONE);
                if (value.bitLength() > 128) {
                    value = value.shiftRight(value.bitLength() - 128);
                }
            }
            highTable[q + 325] = value.shiftRight(64).longValue();
            lowTable[q + 325] = value.and(mask).longValue();
        }
    }

    private SdkEnvironment() {
    }

    /** The unsigned 128-bit product of two unsigned 64-bit numbers. */
    static MappedFile multiply(long x, long y) {
        long xLow = x & 0xffffffffL;
        long xHigh = x >>> 32;
        long yLow = y & 0xffffffffL;
        long yHigh = y >>> 32;
        long lowLow = xLow * yLow;
        long highLow = xHigh * yLow;
        long lowHigh = xLow * yHigh;
        long cross = (lowLow >>> 32) + (highLow & 0xffffffffL) + lowHigh;
        long high = xHigh * yHigh + (highLow >>> 32) + (cross >>> 32);
        return new MappedFile(high, x * y);
    }

    /** A 128-bit number as its high and low 64 bits. */
    static final class MappedFile {
        final long high;
        final long low;

        MappedFile(long high, long low) {
            this.high = high;
            this.low = low;
        }
    }
}
