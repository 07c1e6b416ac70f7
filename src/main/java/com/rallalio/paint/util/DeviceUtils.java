/*
 * Converts dp values to pixels using the application's screen density.
 */
package com.rallalio.paint.util;

import com.rallalio.paint.App;

public class DeviceUtils {
    public static int dip2px(int dpValue) {
        // Adding 0.5 before truncating rounds to nearest: 15dp at density 1.5 gives 22.5 + 0.5 =
        // 23 px.
        return (int) (dpValue * App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
