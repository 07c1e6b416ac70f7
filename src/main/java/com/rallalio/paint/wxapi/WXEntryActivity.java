/*
 * Receives the results WeChat hands back and turns a successful sign-in into a server login.
 * onCreate and onNewIntent pass the intent to the SDK, which calls back onReq or onResp. onResp
 * exchanges the returned code through HttpEngine, stores the login in SPUtils and posts the
 * response on EventBus. The activity finishes right after dispatching, so the server's answer
 * arrives after it has closed.
 */
package com.rallalio.paint.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.paint.App;
import com.rallalio.paint.net.HttpEngine;
import com.rallalio.paint.util.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录的回调: 用微信返回的 code 登录服务器。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent relies on it already being created.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest result, not the one
        // that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful sign-in is acted on; cancelled or denied sign-ins and every other
        // response type fall through to finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            HttpEngine.getAccessToken(((SendAuth.Resp) baseResp).code, new BaseObserver<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    // Uses the application instance rather than this activity, since finish below
                    // runs before this callback.
                    SPUtils.setHasLogin(App.getInstance(), true);
                    SPUtils.setAccessToken(App.getInstance(), response.getAccess_token());
                    SPUtils.setUid(App.getInstance(), response.getClient().getId());
                    SPUtils.setVip(App.getInstance(), response.getClient().getIs_vip());
                    // Listeners get the whole LoginResponse after the flags above are stored, so
                    // they can read the new state from SPUtils.
                    EventBus.getDefault().post(response);
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
        finish();
    }
}
