package com.torrator.android.dyscan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ScanModelRulesTest {

    private static NormalizedRect digitAt(float left) {
        return new NormalizedRect(0.5f, left, 0.56f, left + 0.03f);
    }

    @Test
    public void overlappingDetectionsKeepTheBestScoreUpToTheLimit() {
        Quadrant strong = new Quadrant(0.9f, "4", digitAt(0.10f));
        Quadrant weakSame = new Quadrant(0.5f, "1", new NormalizedRect(0.5f, 0.101f, 0.56f, 0.131f));
        Quadrant apart = new Quadrant(0.6f, "7", digitAt(0.50f));
        Quadrant[] boxes = {weakSame, apart, strong};
        Quadrant[] kept = ScanModel.selectNonOverlapping(boxes, new Integer[]{0, 1, 2}, 0.3, 50);
        assertArrayEquals(new Quadrant[]{strong, apart}, kept);
        assertEquals(1, ScanModel.selectNonOverlapping(boxes, new Integer[]{0, 1, 2}, 0.3, 1).length);
        assertSame(strong, ScanModel.selectNonOverlapping(boxes, new Integer[]{0, 1, 2}, 0.3, 1)[0]);
    }

    @Test
    public void digitsSideBySideFormOneGroupAndAFarGroupAnother() {
        // Four digits 0.035 apart (a gap smaller than the 60% widening of a digit) and two far to the right
        NormalizedRect[] digits = {digitAt(0.10f), digitAt(0.135f), digitAt(0.17f), digitAt(0.205f), digitAt(0.60f), digitAt(0.635f)};
        assertArrayEquals(new int[]{0, 0, 0, 0, 1, 1}, ScanModel.assignClusters(digits, 0.6f, -0.9f));
        // Without widening, boxes that don't touch stay apart
        NormalizedRect[] spaced = {digitAt(0.10f), digitAt(0.20f)};
        assertArrayEquals(new int[]{0, 1}, ScanModel.assignClusters(spaced, 0f, 0f));
    }

    @Test
    public void aRowOfTouchingDigitsFoundFromItsMiddleFormsOneGroup() {
        // A row of seven digits 0.035 apart, listed from the middle outwards: each one touches its neighbours once widened
        NormalizedRect[] digits = new NormalizedRect[7];
        for (int i = 0; i < digits.length; i++)
            digits[i] = digitAt(0.30f + 0.035f * ((i + 1) / 2) * (i % 2 == 0 ? 1 : -1));
        assertArrayEquals(new int[7], ScanModel.assignClusters(digits, 0.6f, -0.9f));
    }
}
