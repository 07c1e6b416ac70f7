package com.rallalio.paint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stub server on 127.0.0.1, started once for all tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("api.host", server.url());
        }
    }

    /** Runs the main looper until the condition holds, as answers arrive from the io threads. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** A returning user, logged in on an earlier start; VIP for a year when vip is true. */
    protected static StubServer.User loggedIn(String mobile, boolean vip) {
        StubServer.User user = server.registerUser(mobile);
        if (vip) {
            server.makeVip(user.id, 365);
        }
        SPUtils.setHasLogin(RuntimeEnvironment.getApplication(), true);
        SPUtils.setAccessToken(RuntimeEnvironment.getApplication(), user.token);
        SPUtils.setUid(RuntimeEnvironment.getApplication(), user.id);
        SPUtils.setVip(RuntimeEnvironment.getApplication(), vip ? 1 : 0);
        return user;
    }
}
