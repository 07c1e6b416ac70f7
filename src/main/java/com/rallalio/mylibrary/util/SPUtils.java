/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each call looks the
 * file up by name, and writes use apply, so they return before the data reaches disk. Login data
 * (flag, token, uid, VIP, name) sits next to two display switches and the first-open flag.
 */
package com.rallalio.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录状态和开关。
 */
public class SPUtils {

    /**
     * Renaming the file or any key below loses the values earlier installs stored under the old
     * names.
     */
    private static final String FILE_NAME = "rallalio_sp";
    private static final String HAS_LOGIN = "has_login";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String UID = "uid";
    private static final String VIP = "vip";
    private static final String USER_NAME = "user_name";
    private static final String FIRST_OPEN = "first_open";
    private static final String AD_SHOW = "ad_show";
    private static final String TUI_JIAN_SHOW = "tui_jian_show";

    /**
     * MODE_PRIVATE keeps the file readable only by this app's uid.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return sp(context).getBoolean(HAS_LOGIN, false);
    }

    public static void setHasLogin(Context context, boolean hasLogin) {
        sp(context).edit().putBoolean(HAS_LOGIN, hasLogin).apply();
    }

    public static String getAccessToken(Context context) {
        // Returns an empty string, not null, when no token has been saved.
        return sp(context).getString(ACCESS_TOKEN, "");
    }

    public static void setAccessToken(Context context, String accessToken) {
        sp(context).edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public static int getUid(Context context) {
        // Returns 0 when no uid has been stored.
        return sp(context).getInt(UID, 0);
    }

    public static void setUid(Context context, int uid) {
        sp(context).edit().putInt(UID, uid).apply();
    }

    /**
     * The server's is_vip: any non-zero value is a VIP.
     */
    public static boolean isVip(Context context) {
        return sp(context).getInt(VIP, 0) != 0;
    }

    public static void setVip(Context context, int vip) {
        sp(context).edit().putInt(VIP, vip).apply();
    }

    public static String getUserName(Context context) {
        return sp(context).getString(USER_NAME, "");
    }

    public static boolean getIsFirstOpen(Context context) {
        // Defaults to true, so a fresh install reads as first open until setIsFirstOpen(false) is
        // stored.
        return sp(context).getBoolean(FIRST_OPEN, true);
    }

    public static void setIsFirstOpen(Context context, boolean isFirstOpen) {
        sp(context).edit().putBoolean(FIRST_OPEN, isFirstOpen).apply();
    }

    public static boolean isAdShow(Context context) {
        // Both display switches default to true when never set.
        return sp(context).getBoolean(AD_SHOW, true);
    }

    public static void setAdShow(Context context, boolean adShow) {
        sp(context).edit().putBoolean(AD_SHOW, adShow).apply();
    }

    public static boolean isTuiJianShow(Context context) {
        return sp(context).getBoolean(TUI_JIAN_SHOW, true);
    }

    public static void setTuiJianShow(Context context, boolean tuiJianShow) {
        sp(context).edit().putBoolean(TUI_JIAN_SHOW, tuiJianShow).apply();
    }

    /**
     * 退出登录:清除登录用户的信息,开关保持不变。
     */
    public static void clearUser(Context context) {
        // One editor batches the five removals, so afterwards readers get the defaults: isLogin
        // false, token empty, uid 0, not VIP, name empty.
        sp(context).edit().remove(HAS_LOGIN).remove(ACCESS_TOKEN).remove(UID).remove(VIP).remove(USER_NAME).apply();
    }
}
