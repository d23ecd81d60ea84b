/*
 * Exercises the static bit helpers of OnDotApiUtils, where a position counts from the least
 * significant bit of an int.
 */
package com.beltera.mcs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The bit masks that requests carry: positions become bits, and bits are read back, set and cleared. */
public class OnDotApiUtilsTest {

    @Test
    public void positionsBecomeTheBitsOfAMask() {
        // Positions 0, 1 and 11 give 1 + 2 + 2048 = 2051, and no positions give 0.
        assertEquals((1) | (1 << 1) | (1 << 11), OnDotApiUtils.toBitmask(new int[]{0, 1, 11}));
        assertEquals(0, OnDotApiUtils.toBitmask(new int[0]));
        // Setting bits 3 and 5 on zero gives 8 + 32 = 40; clearing bit 3 leaves 32, so bit 5 is
        // still set.
        int mask = OnDotApiUtils.setBits(0, new int[]{3, 5});
        assertTrue(OnDotApiUtils.isBitSet(mask, 3));
        assertFalse(OnDotApiUtils.isBitSet(OnDotApiUtils.clearBits(mask, new int[]{3}), 3));
        assertTrue(OnDotApiUtils.isBitSet(OnDotApiUtils.clearBits(mask, new int[]{3}), 5));
    }

    @Test
    public void positionsOutsideTheMaskAreNeverSet() {
        // Mask -1 has all 32 bits set, so a false for position -1 or 32 comes from the position
        // being outside 0 to 31; in Java, 1 << 32 is 1, so an unchecked shift would have answered
        // true for 32.
        assertFalse(OnDotApiUtils.isBitSet(-1, -1));
        assertFalse(OnDotApiUtils.isBitSet(-1, 32));
        assertFalse(OnDotApiUtils.hasCapability(-1, null));
    }
}
