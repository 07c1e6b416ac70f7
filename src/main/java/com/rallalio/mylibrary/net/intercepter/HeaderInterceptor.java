/*
 * Adds an "authentication" header to each outgoing OkHttp request, then passes the request on down
 * the chain. The header is "user " followed by a Base64-encoded string built from the app id, the
 * install channel and, for a logged-in user, the stored uid and access token.
 */
package com.rallalio.mylibrary.net.intercepter;

import android.text.TextUtils;

import com.rallalio.mylibrary.BuildConfig;
import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.util.Base64Utils;
import com.rallalio.mylibrary.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    private SPUtils spUtils;

    @Override
    @SuppressWarnings("NewApi")
    public Response intercept(Chain chain) throws IOException {
        String channel = WalleChannelReader.getChannel(MyLibraryApp.getApplication());
        // A null or empty channel is replaced by a fixed name, so the encoded string always has
        // its app-id, channel and fixed-word parts.
        if(TextUtils.isEmpty(channel)) {
            channel = "vivo";
        }
        Request request;
        if (SPUtils.isLogin(MyLibraryApp.getApplication())) {
            String accessToken = SPUtils.getAccessToken(MyLibraryApp.getApplication());
            int uid = SPUtils.getUid(MyLibraryApp.getApplication());
            // Logged-in requests append "-uid-token". For example, app id 112, channel "x" and uid
            // 5 give "112-x-meishu-5-" followed by the token, before encoding.
            request = chain.request().newBuilder()
                    .addHeader("authentication", "user " + Base64Utils.encodeToString(BuildConfig.APP_ID + "-" + channel + "-meishu-" + uid + "-" + accessToken).trim())
                    .build();
        } else {
            request = chain.request().newBuilder()
                    .addHeader("authentication", "user " + Base64Utils.encodeToString(BuildConfig.APP_ID + "-" + channel + "-meishu").trim())
                    .build();
        }

        return chain.proceed(request);
    }
}
