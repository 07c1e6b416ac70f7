/*
 * Runs QQ login through the Tencent SDK as one shared instance that is also the SDK's listener.
 * login logs out, then starts authorization. onActivityResult passes results back to the SDK,
 * which calls onComplete(Object). The authorization reply sets the token and openid and requests
 * the profile. The profile reply brings nickname and figureurl_2, which start the server login
 * through HttpEngine.qqLogin. On success the login is saved in SPUtils and the LoginResponse is
 * posted on EventBus. The activity from the latest login call serves as context for the server
 * call and the saved data.
 */
package com.rallalio.paint.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.paint.App;
import com.rallalio.paint.R;
import com.rallalio.paint.net.HttpEngine;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QqUtils implements IUiListener, IRequestListener {

    private static QqUtils qqUtils;
    private Tencent tencent;
    /**
     * Kept between replies: set by the authorization reply and sent with the profile fields when
     * the server login starts.
     */
    String openId;
    String figureurl_2;
    String nickname;
    private String appId;
    private Activity mActivity;


    private QqUtils() {
        // Created once, with the QQ app id taken from string resources.
        tencent = Tencent.createInstance(App.getInstance().getString(R.string.qq_id), App.getInstance(), "com.rallalio.paint");
    }

    public static QqUtils getInstance() {
        // Built lazily on first use; later calls return the same instance.
        if (qqUtils == null) {
            synchronized (QqUtils.class) {
                if (qqUtils == null) {
                    qqUtils = new QqUtils();
                }
            }
        }
        return qqUtils;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the SDK only while SPUtils reports no saved login; after a saved login
        // they are ignored.
        if (null != tencent && !SPUtils.isLogin(App.getInstance())) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    public void login(Activity activity){
        mActivity = activity;
        // Logging out first makes every login start a fresh authorization, and the profile of an
        // earlier login is dropped so that only this login's user info logs in to the server.
        nickname = null;
        figureurl_2 = null;
        tencent.logout(activity);
        tencent.login(activity, "all", this);
    }


    @Override
    public void onComplete(Object object) {
        try {
            // Any reply that is not a JSON object lands in the outer catch.
            JSONObject jsonObject = new JSONObject(object.toString());

            // Fields are copied only when present, so an absent field keeps the value from an
            // earlier reply.
            if (jsonObject.has("openid")) {
                openId = jsonObject.getString("openid");
            }
            if (jsonObject.has("nickname")) {
                nickname = jsonObject.getString("nickname");
            }
            if (jsonObject.has("figureurl_2")) {
                figureurl_2 = jsonObject.getString("figureurl_2");
            }
            try {
                // A reply without these keys, such as the profile reply, throws into the inner
                // catch, and parsing still goes on to the nickname check below.
                String access_token = jsonObject.getString("access_token");
                String expires_in = jsonObject.getString("expires_in");
                // All three must be non-empty before the token and openid go to the SDK and the
                // profile is requested.
                if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(access_token, expires_in);
                    tencent.setOpenId(openId);
                    this.appId = openId;
                    UserInfo info = new UserInfo(App.getInstance(), tencent.getQQToken());
                    // The profile reply comes back through this listener and sets nickname and
                    // figureurl_2.
                    info.getUserInfo(this);
                } else {
                    toast() ;
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast() ;
            }

            // After the authorization reply these are still null from login(), so only a reply
            // carrying both fields starts the server login.
            if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(figureurl_2)) {
                loginServer(nickname,figureurl_2,openId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            toast() ;
        }
    }

    private void loginServer(String nickname, String figureurl_2,String openId) {
        // Uses the activity stored by the latest login call.
        HttpEngine.qqLogin(nickname, figureurl_2, openId,new MyObserver<LoginResponse>(mActivity) {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtils.show("登陆成功");
                // Saved before it is posted, so subscribers that ask the server for the user's
                // info already send the stored login.
                saveLoginUser(response);
                EventBus.getDefault().post(response);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void saveLoginUser(LoginResponse loginResponse){
        // Stores the logged-in flag, the server's access token, the user id and the VIP flag.
        SPUtils.setHasLogin(mActivity,true);
        SPUtils.setAccessToken(mActivity,loginResponse.getAccess_token());
        SPUtils.setUid(mActivity,loginResponse.getClient().getId());
        SPUtils.setVip(mActivity,loginResponse.getClient().getIs_vip());
    }



    @Override
    public void onError(UiError uiError) {
        toast() ;
        Log.i("AppDebug","  onError   "+uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.i("AppDebug","  onCancel   ");
    }

    @Override
    public void onWarning(int i) {
        Log.i("AppDebug","  onWarning   "+i);
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        Log.i("AppDebug"," 获取到用户信息    "+jsonObject.toString());
    }

    /**
     * Failed SDK requests call toast(), except a connect timeout, which does nothing.
     */
    @Override
    public void onIOException(IOException e) {
        toast() ;
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        toast() ;
    }

    @Override
    public void onJSONException(JSONException e) {
        toast() ;
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {

    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
        toast() ;
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        toast() ;
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        toast() ;
    }

    @Override
    public void onUnknowException(Exception e) {
        toast() ;
    }

    private void toast() {
    }
}
