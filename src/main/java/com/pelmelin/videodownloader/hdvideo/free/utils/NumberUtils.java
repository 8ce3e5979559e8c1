package com.pelmelin.videodownloader.hdvideo.free.utils;

public class NumberUtils {
    private static final char[] SUFFIXES = {'k', 'm', 'b', 't'};

    /**
     * A compact count: 999, 1.2k, 16k, 3.4m. Callers pass 0 as iteration; each recursion divides
     * by a thousand and moves to the next suffix.
     */
    public static String coolFormat(double n, int iteration) {
        if (n < 1000) {
            return String.valueOf((long) n);
        }
        double d = ((long) n / 100) / 10.0;
        if (d >= 1000) {
            return coolFormat(d, iteration + 1);
        }
        boolean isRound = (d * 10) % 10 == 0;
        return (d >= 10 || isRound ? String.valueOf((long) d) : String.valueOf(d)) + SUFFIXES[iteration];
    }
}
