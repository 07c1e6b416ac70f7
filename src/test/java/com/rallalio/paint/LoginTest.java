/*
 * Drives the app's three login paths under Robolectric against the inherited server, and checks
 * that each good login ends with SPUtils.isLogin true and the account's name in MainActivity's
 * tvUserName. mainWithLoginSheet raises the sheet, whose buttons are then reached through
 * ShadowDialog.getLatestDialog(). fromWeChat builds the intent WeChat would send back, which
 * VipCenterTest reuses for WXPayEntryActivity. Results that depend on the server are awaited with
 * waitFor, since they appear only after an HTTP round trip, and the server keeps its accounts and
 * SMS codes between requests.
 */
package com.rallalio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.paint.login.LoginActivity;
import com.rallalio.paint.ui.MainActivity;
import com.rallalio.paint.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login sheet and its three ways in: WeChat, QQ and phone with an SMS code.
 */
public class LoginTest extends AppTestBase {

    /**
     * Returns the home screen with the login sheet already raised; the assertion fails the calling
     * test early if the click on loginLayout did not raise it.
     */
    static MainActivity mainWithLoginSheet() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SPUtils.setIsFirstOpen(activity, false);
        activity.findViewById(R.id.loginLayout).performClick();
        assertTrue(loginSheetShown());
        return activity;
    }

    /** What the WeChat app hands back to the app's entry activity: an SDK message to that class. */
    static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.rallalio.paint";
        args.targetClassName = entry.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // send asks the application to start the target activity; Robolectric only records that
        // start, and the recorded intent is returned so the caller can build the entry activity
        // from it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    @Test
    public void weChatWithoutItsAppToastsAndPhoneOpensPhoneLogin() {
        MainActivity activity = mainWithLoginSheet();
        // The test expects no WeChat client to be found, so the WeChat button answers with the
        // not-installed toast and closes the sheet, which is why loginLayout is tapped again
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.wxLogin).performClick();
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.loginLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phoneLogin).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void weChatAnswerLogsInThroughTheServer() {
        // MainActivity is created first so it is alive to show the name when the login completes;
        // the answer goes straight to WXEntryActivity, so no sheet is needed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        // StubServer's wx-login makes one account per code and names it 微信用户, the text awaited
        // below.
        Intent answer = fromWeChat(WXEntryActivity.class, resp);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        TextView name = activity.findViewById(R.id.tvUserName);
        waitFor(() -> "微信用户".equals(name.getText().toString()));
        assertTrue(SPUtils.isLogin(activity));
    }

    @Test
    public void qqAnswerComesBackThroughOnActivityResultAndLogsIn() throws InterruptedException {
        MainActivity activity = mainWithLoginSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.qqLogin).performClick();
        Intent auth = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.QQ_PACKAGE, auth.getComponent().getPackageName());

        Intent answer = new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0,\"openid\":\"QQ-OPENID-7\","
                + "\"access_token\":\"qqtoken\",\"expires_in\":\"7776000\",\"nickname\":\"小画家\","
                + "\"figureurl_2\":\"" + server.url() + "static/thumb.png\"}");
        // receiveResult hands the answer to onActivityResult with the request code of auth, and
        // Tencent.onActivityResultData acts only when that code is REQUEST_LOGIN.
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, answer);
        TextView name = activity.findViewById(R.id.tvUserName);
        waitFor(() -> "小画家".equals(name.getText().toString()));
        assertTrue(SPUtils.isLogin(activity));

        // Another account without its profile yet: the earlier login's name is not sent for it.
        SPUtils.clearUser(activity);
        activity.findViewById(R.id.loginLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qqLogin).performClick();
        auth = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This answer has no nickname or avatar, and UserInfo.getUserInfo never calls back, so no
        // profile for this account arrives.
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE,
                "{\"ret\":0,\"openid\":\"QQ-OPENID-8\",\"access_token\":\"qqtoken8\",\"expires_in\":\"7776000\"}"));
        // A login that should not happen can't be awaited, so the test sleeps, lets one waitFor
        // pass run, and only then checks that nothing was stored.
        Thread.sleep(300);
        waitFor(() -> true);
        assertFalse(SPUtils.isLogin(activity));
    }

    @Test
    public void phoneLoginWithSmsCode() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.phoneEdit);
        EditText code = activity.findViewById(R.id.codeEdit);
        TextView getCode = activity.findViewById(R.id.getCodeTv);
        TextView login = activity.findViewById(R.id.loginTv);

        TextView tips = activity.findViewById(R.id.userTipsTv);
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        // The click is retried because the page URL comes from get-agreement, which StubServer
        // answers with its host plus pages/privacy; until that reply arrives a click may open
        // nothing or another URL.
        waitFor(() -> {
            links[1].onClick(tips);
            Intent page = nextStarted();
            return page != null && (server.url() + "pages/privacy").equals(page.getStringExtra("url"));
        });

        getCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1391234567");
        getCode.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        getCode.performClick();
        waitFor(() -> getCode.getText().toString().startsWith("还剩"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String sent = server.smsCode("13912345678");

        login.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The wrong code always differs from the sent one: a sent 111111 gets 222222 typed, any
        // other code gets 111111.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        login.performClick();
        assertEquals("请同意相关用户协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.agreeCheck).performClick();
        login.performClick();
        waitFor(() -> server.lastAuthentication("api/v1/mobile-login") != null);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.isLogin(activity));
        // mobile-login removes the SMS code from the outbox only on success, so the right code
        // still works after this failure.
        assertFalse(activity.isFinishing());

        code.setText(sent);
        login.performClick();
        waitFor(activity::isFinishing);
        assertTrue(SPUtils.isLogin(activity));
        TextView name = main.findViewById(R.id.tvUserName);
        // Phone accounts are named by masking digits 4 to 7: 13912345678 gives 139 + **** + 5678.
        waitFor(() -> "139****5678".equals(name.getText().toString()));
    }
}
