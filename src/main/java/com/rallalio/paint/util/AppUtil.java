/*
 * Two helpers: one copies text to the system clipboard as plain text, and one turns a Unix time in
 * seconds into a yyyy-MM-dd date string.
 */
package com.rallalio.paint.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {
    /**
     *
     * @param context 上下文
     * @param text 要复制粘贴的文字
     */
    public static void copyTxt(Context context, String text){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        // If no clipboard service comes back, nothing is copied.
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
        }

    }


    /**
     * 时间戳转日期
     * @param time 时间戳
     * @return 返回日期
     */
    public static String formatTime(long time){
        // Seconds become milliseconds: 86400 gives 86,400,000 ms, one day after the epoch, which
        // formats as "1970-01-02" in a UTC default zone.
        Date date = new Date(1000L*time);
        // Formats in the device's default time zone, so the date can differ by zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
