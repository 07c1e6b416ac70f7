package com.rallalio.paint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.paint.util.AdView;
import com.rallalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Taps a list row as a user does, scrolling it into view first. */
    protected static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog is showing and holds a view with this id, as the login sheet does. */
    protected static boolean loginSheetShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.qqLogin) != null;
    }

    /** The activity the app asked to start last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * An installed APK as Walle leaves it: a signing block before the central directory holding the
     * channel pair (id 0x71777777); with a null channel, a plain zip.
     */
    protected static String apk(String channel) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            out.write(1);
            out.closeEntry();
        }
        byte[] bytes = zip.toByteArray();
        int centralDir = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(bytes.length - 22 + 16);
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        apk.write(bytes, 0, centralDir);
        if (channel != null) {
            byte[] value = ("{\"channel\":\"" + channel + "\"}").getBytes(StandardCharsets.UTF_8);
            long size = 12 + value.length + 24;
            ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size)
                    .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            apk.write(block.array());
        }
        ByteBuffer rest = ByteBuffer.wrap(Arrays.copyOfRange(bytes, centralDir, bytes.length)).order(ByteOrder.LITTLE_ENDIAN);
        rest.putInt(rest.capacity() - 22 + 16, apk.size());
        apk.write(rest.array());
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), apk.toByteArray());
        return file.getPath();
    }

    /** The floating ad the activity attached to its window, or null. */
    protected static AdView ad(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof AdView) {
                return (AdView) decor.getChildAt(i);
            }
        }
        return null;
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
