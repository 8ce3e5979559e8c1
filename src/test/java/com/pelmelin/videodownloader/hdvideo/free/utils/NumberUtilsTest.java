/*
 * Checks that NumberUtils.coolFormat leaves counts under a thousand unchanged and shortens larger
 * ones with a k or m suffix.
 */
package com.pelmelin.videodownloader.hdvideo.free.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void coolFormatKeepsSmallCountsAndShortensLargeOnes() {
        double[] counts = {999, 1000, 1250, 16345, 1200000};
        String[] shown = {"999", "1k", "1.2k", "16k", "1.2m"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(shown[i], NumberUtils.coolFormat(counts[i], 0));
        }
    }
}
