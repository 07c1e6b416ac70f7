/*
 * Returns the part of a picture name before its first underscore.
 */
package com.rallalio.paint.util;

public class Utils {
    public static String getImgFix(String pngName) {
        String[] split = pngName.split("_");
        return split[0];
    }
}
