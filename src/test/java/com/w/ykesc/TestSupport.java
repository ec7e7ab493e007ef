/*
 * Sets up the host side for tests and the launcher. host starts the BackendServer once per JVM,
 * routes the app's requests through it and resets its settings. It also gives the package a
 * signature and gives every media source fixed media info, and must run before an activity is
 * built. waitFor pumps the main looper so that OkHttp replies posted from other threads are
 * handled. post, login and balance talk to the backend directly, as the app would, to set up and
 * read server state.
 */
package com.w.ykesc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wd.ad.models.UserBean;
import com.wd.ad.utils.ListDataSave;

import example.backend.BackendServer;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for tests and the launcher: the backend replacement running, the app signed.
 */
public final class TestSupport {
    /**
     * Shared by all tests in the JVM: host creates it only while it is null and then reuses it.
     */
    public static BackendServer backend;

    public static Application host() throws Exception {
        if (backend == null) {
            backend = BackendServer.start();
            // After this the app's requests are routed through this server.
            backend.useAsProxy();
        }
        // Reset on every call because the server outlives each test and tests change these fields.
        backend.versionCode = 1;
        backend.adTime = "30";
        backend.refusedPath = null;
        backend.down = false;
        Application app = RuntimeEnvironment.getApplication();
        // Puts a single-entry signature array on the app's package info, so code that reads the
        // signature finds one entry.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
        // Every data source reports a duration of 1000 ms and no preparation delay. Without media
        // info Robolectric's media player rejects a data source it does not know.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return app;
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with 10 ms sleeps give up after roughly five seconds plus the time spent
        // idling, and then fail the test.
        for (int i = 0; i < 500; i++) {
            // Runs every main-looper task that is due now, including those posted by OkHttp
            // threads since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Posts a form to the backend replacement as the app would; returns the answer. */
    public static JsonObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are read as key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://app-api.example" + path).post(form.build()).build();
        // The call runs on the calling thread, and try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must be a JSON object, or parsing fails with an exception.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers a user with a phone and stores it as the app's logged-in user. */
    public static UserBean login(String openId, String phone) throws Exception {
        // The phone is bound to the openId before login, with a name built from its digits after
        // the seventh: 13812345678 gives 玩家5678. A phone shorter than seven characters throws.
        post("/api/tj/updateName", "openId", openId, "phonenumber", phone, "name", "玩家" + phone.substring(7), "avatar", "");
        JsonObject data = post("/api/tj/login", "openId", openId, "name", "", "avatar", "", "token", "t")
                .getAsJsonObject("data");
        UserBean user = new UserBean();
        user.setOpenId(openId);
        // The server's id becomes the unionId, which balance later sends.
        user.setUnionId(data.get("id").getAsString());
        user.setName(data.get("tap_name").getAsString());
        user.setPhonenumber(phone);
        user.setLevel_name(data.get("level_name").getAsString());
        user.setRecommend_code(data.get("recommend_code").getAsString());
        // Saving through ListDataSave is what makes the app treat this user as logged in.
        new ListDataSave(RuntimeEnvironment.getApplication()).setDataList(user);
        return user;
    }

    public static int balance(UserBean user) throws Exception {
        // totalBalance is read as an int from the data object of the answer.
        return post("/api/tj/getbalance", "unionId", user.getUnionId()).getAsJsonObject("data").get("totalBalance").getAsInt();
    }
}
