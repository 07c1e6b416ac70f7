/*
 * Returns true once the current Unix time in seconds passes a fixed cutoff.
 */
package com.rallalio.paint.util;

public class BuildConfigUtil {
    public static boolean isShowTime() {
        long time = System.currentTimeMillis()/1000;
        return time > 1622109719;
    }
}
