/*
 * Tests the library pieces the screens rely on by calling SPUtils, HttpEngine, BaseObserver and
 * WalleChannelReader directly against the stub server. Recorder keeps what reaches an observer so
 * a test can wait for it, and decodedHeader reads the authentication header the server last saw
 * for a path. The tests cover the stored login and VIP defaults and clearing, success and failure
 * delivery, the channel read from an APK, and how the header grows once a user is logged in.
 */
package com.rallalio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.paint.net.HttpEngine;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.nio.charset.StandardCharsets;

/**
 * The library rules the screens rest on: the stored login, the server's answers reaching the
 * observer, the channel, and the authentication header.
 */
public class LibraryTest extends AppTestBase {

    /** Records what reaches an observer. */
    private static class Recorder<T> extends BaseObserver<T> {
        /**
         * Set from the network callback and read by waitFor's polling; null until an answer
         * arrives.
         */
        T data;
        String failure;

        @Override
        public void onSuccess(T t) {
            data = t;
        }

        @Override
        public void onFail(String msg) {
            failure = msg;
        }
    }

    /**
     * The header must start with "user " (five characters); the rest is Base64 of UTF-8 text.
     */
    private static String decodedHeader(String path) {
        String header = server.lastAuthentication(path);
        assertTrue(header.startsWith("user "));
        return new String(Base64.decode(header.substring(5), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void loginStateVipFlagAndClearing() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SPUtils.isLogin(app));
        // A fresh application is logged out, still at first open, and shows ads.
        assertTrue(SPUtils.getIsFirstOpen(app));
        assertTrue(SPUtils.isAdShow(app));
        SPUtils.setAdShow(app, false);
        // A VIP level of 2 counts as VIP, and 0 does not.
        SPUtils.setVip(app, 2);
        assertTrue(SPUtils.isVip(app));
        SPUtils.setVip(app, 0);
        assertFalse(SPUtils.isVip(app));

        loggedIn("13800000050", true);
        assertTrue(SPUtils.isLogin(app) && SPUtils.isVip(app));
        // clearUser resets the login, VIP, the uid to 0 and the token to empty, but leaves the ad
        // switch at the false set above.
        SPUtils.clearUser(app);
        assertFalse(SPUtils.isLogin(app));
        assertFalse(SPUtils.isVip(app));
        assertEquals(0, SPUtils.getUid(app));
        assertEquals("", SPUtils.getAccessToken(app));
        assertFalse(SPUtils.isAdShow(app));
    }

    @Test
    public void answersReachOnSuccessAndFailuresOnFail() {
        Recorder<CustomerServiceResponse> service = new Recorder<>();
        HttpEngine.getCustomerService(service);
        waitFor(() -> service.data != null);
        assertEquals("800012345", service.data.getInfo());
        assertNull(service.failure);

        Recorder<UserInfoResponse> loggedOut = new Recorder<>();
        HttpEngine.getUserInfo(loggedOut);
        waitFor(() -> loggedOut.failure != null);
        // Without a login, the server's refusal arrives through onFail with its message.
        assertEquals("请先登录", loggedOut.failure);

        Recorder<CustomerServiceResponse> unreachable = new Recorder<>();
        // A connection error passed to onError turns into onFail with a message ending in the
        // exception's text, and onSuccess is not called.
        unreachable.onError(new ConnectException("Connection refused"));
        assertTrue(unreachable.failure.endsWith("Connection refused"));
        assertNull(unreachable.data);
    }

    @Test
    public void channelIsReadFromTheApkOrEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk(null);
        // An APK with no channel block gives an empty channel rather than null.
        assertEquals("", WalleChannelReader.getChannel(app));
        app.getApplicationInfo().sourceDir = apk("huawei");
        assertEquals("huawei", WalleChannelReader.getChannel(app));
    }

    @Test
    public void headerCarriesAppIdChannelAndTheLogin() throws Exception {
        HttpEngine.getCustomerService(new Recorder<>());
        waitFor(() -> server.lastAuthentication("api/v1/get-customer-service") != null);
        // Without a login, the decoded header holds three dash-joined parts, the middle one being
        // the channel.
        assertEquals("112-vivo-meishu", decodedHeader("api/v1/get-customer-service"));

        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk("oppo");
        int uid = loggedIn("13800000051", false).id;
        String token = SPUtils.getAccessToken(RuntimeEnvironment.getApplication());
        Recorder<UserInfoResponse> info = new Recorder<>();
        HttpEngine.getUserInfo(info);
        waitFor(() -> info.data != null);
        assertEquals("13800000051", info.data.getUsername());
        // Once logged in, the uid and the stored token are appended, and the middle part follows
        // the channel read from the APK.
        assertEquals("112-oppo-meishu-" + uid + "-" + token, decodedHeader("api/v1/user-info"));
    }
}
