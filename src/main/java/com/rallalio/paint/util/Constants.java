/*
 * Holds the WeChat AppID as a shared string constant.
 */
package com.rallalio.paint.util;

/**
 * 常量控制类
 *
 */

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信的AppID

}
