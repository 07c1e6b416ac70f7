package com.rallalio.paint.util;

import android.content.Context;

public class ImageUtil {
    /**
     * The drawable resource named name, or 0 when the app has none.
     */
    public static int getImage(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
