/*
 * Stand-in for the QQ open SDK (not served by any registry here). login() starts the QQ app's
 * authorisation for a result, as the real SDK does; onActivityResultData() hands the listener the
 * QQ app's answer (a JSON object under "key_response") or onCancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String QQ_AUTH_ACTIVITY = "com.tencent.open.agent.AgentActivity";
    public static final String KEY_RESPONSE = "key_response";

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    /**
     * The context and authorities are ignored in this stub, which keeps only the app id; the QQ
     * SDK uses the context.
     */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent();
        intent.setClassName(QQ_PACKAGE, QQ_AUTH_ACTIVITY);
        intent.putExtra("client_id", qqToken.getAppId());
        intent.putExtra("scope", scope);
        intent.putExtra("pf", activity.getPackageName());
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void logout(Context context) {
        qqToken.setOpenId(null);
        qqToken.setAccessToken(null, null);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError("bad response from QQ: " + response));
        }
        return true;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
