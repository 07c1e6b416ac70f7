/*
 * Stand-in for the QQ open SDK (not served by any registry here). The real SDK asks QQ's server for
 * the user's profile; there is no such server here, so the request calls back nothing.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
    }
}
