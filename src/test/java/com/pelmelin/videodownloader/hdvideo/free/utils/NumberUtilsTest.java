package com.pelmelin.videodownloader.hdvideo.free.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void coolFormatKeepsSmallCountsAndShortensLargeOnes() {
        double[] counts = {0, 999, 1000, 1250, 16345, 999999, 1200000, 3400000, 5000000000.0};
        String[] shown = {"0", "999", "1k", "1.2k", "16k", "999k", "1.2m", "3.4m", "5b"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(shown[i], NumberUtils.coolFormat(counts[i], 0));
        }
    }
}
