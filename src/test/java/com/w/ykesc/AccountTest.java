/*
 * Robolectric tests of account flows: the splash version check, WeChat login with and without a
 * phone, the home page's login check and coin display, and the background music service. Each test
 * first shapes TestSupport.backend or posts to its API, then builds activities and polls with
 * waitFor, because results arrive only after the backend answers. The user saved in ListDataSave
 * carries state between steps. Assertions read views, toasts, dialogs and started intents through
 * Robolectric shadows.
 */
package com.w.ykesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.w.ykesc.Util.Services.MusicService;
import com.w.ykesc.View.Activity.Main;
import com.w.ykesc.View.Activity.SplashActivity;
import com.w.ykesc.wxapi.WXEntryActivity;
import com.wd.ad.WxTelDialog;
import com.wd.ad.XApplication;
import com.wd.ad.models.UserBean;
import com.wd.ad.utils.ListDataSave;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.host();
        // Every test starts with FIRST_START stored as false in NB_FIRST_START, committed
        // synchronously before any activity reads it.
        app.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START", false).commit();
    }

    @Test
    public void newerVersionShowsUpdateAndInstallsTheDownloadedApk() throws Exception {
        // A server version of 2 makes the splash offer an update. The positive button must lead to
        // an ACTION_VIEW install intent that points at a non-empty APK file.
        TestSupport.backend.versionCode = 2;
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void sameVersionGoesOnToMain() throws Exception {
        // With the backend's default version, no dialog may appear and the splash must hand off
        // straight to Main.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedOrUnreachableConfigStillGoesOnToMain() throws Exception {
        // Two failures are checked in turn: a refused config call must show 服务维护中 and still move
        // on, and an unreachable backend must also move on.
        TestSupport.backend.refusedPath = "/api/tj/getAppConfig";
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(refused).peekNextStartedActivity() != null);
        assertEquals("服务维护中", ShadowToast.getTextOfLatestToast());

        TestSupport.backend.down = true;
        SplashActivity unreachable = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(unreachable).peekNextStartedActivity() != null);
    }

    @Test
    public void wechatLoginOfAUserWithAPhoneLogsIn() throws Exception {
        // Phone 13800000001 is registered for open id wx_c1 first, so this WeChat user never needs
        // the phone dialog.
        TestSupport.post("/api/tj/updateName", "openId", "wx_c1", "phonenumber", "13800000001", "name", "阿一", "avatar", "");
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        main.findViewById(R.id.wode).performClick();
        // While the user is logged out, tapping the profile tab must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        // The WeChat callback must store the code in XApplication.WxCode and then close itself.
        entry.onResp(resp);
        assertEquals("c1", XApplication.WxCode);
        assertTrue(entry.isFinishing());

        // Pausing and resuming Main makes it act on the stored code, after which the saved user
        // must carry the phone registered above.
        controller.pause().resume();
        TextView name = main.findViewById(R.id.tv_nickname);
        TestSupport.waitFor(() -> "微信用户c1".equals(name.getText().toString()));
        assertEquals("13800000001", new ListDataSave(app).getDataList().getPhonenumber());
    }

    @Test
    public void wechatUserWithoutPhoneEntersOneInTheDialog() throws Exception {
        // Setting the code before Main is created makes Main log in at once. This user has no
        // phone, so WxTelDialog appears.
        XApplication.WxCode = "c2";
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WxTelDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty number is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.tv_no).performClick();
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_name)).setText("13800000002");
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        TextView name = main.findViewById(R.id.tv_nickname);
        TestSupport.waitFor(() -> "微信用户c2".equals(name.getText().toString()));

        // A direct call with empty fields must raise a second, non-empty toast; the first toast
        // was the empty-number one.
        main.onTelItemClick("", "wx_c3", "", "x");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void homeShowsTheLoggedInUserAndLogsOutOnRefusal() throws Exception {
        UserBean user = TestSupport.login("wx_home", "13800000003");
        // The saved copy gets an open id the backend doesn't know, so Main's login is refused.
        user.setOpenId("wx_nobody");
        new ListDataSave(app).setDataList(user);
        Main refused = Robolectric.buildActivity(Main.class).setup().get();
        // onCreate and onResume both log in: two refusals
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("未登录", ((TextView) refused.findViewById(R.id.tv_nickname)).getText().toString());
        // After a refusal, the saved user remains but its open id is cleared.
        assertNull(new ListDataSave(app).getDataList().getOpenId());

        TestSupport.login("wx_home", "13800000003");
        // 12345.9 coins must show as 1.23万, matching Utils.numWw, and the nickname 玩家0003 ends
        // with the phone's last four digits.
        TestSupport.post("/api/tj/orderAdd", "unionId", user.getUnionId(), "coin", "12345.9");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        TextView coins = main.findViewById(R.id.tv_jb);
        TestSupport.waitFor(() -> "1.23万".equals(coins.getText().toString()));
        assertEquals("玩家0003", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("青铜", ((TextView) main.findViewById(R.id.tv_tab)).getText().toString());
        assertEquals("活跃度:0%", ((TextView) main.findViewById(R.id.tv_bfb)).getText().toString());

        // no answer at all (no network): logged out as on a refusal, the error shown
        TestSupport.backend.down = true;
        // Toasts are counted from here so the two offline toasts can be told apart from the
        // earlier ones.
        int toasts = ShadowToast.shownToastCount();
        Main offline = Robolectric.buildActivity(Main.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("未登录", ((TextView) offline.findViewById(R.id.tv_nickname)).getText().toString());
        assertNull(new ListDataSave(app).getDataList().getOpenId());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void musicPlaysPausesAndStops() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Main starts MusicService with key_toPlayMusic 0. The service is then built with that
        // intent, and reflection reads its private mediaPlayer.
        Intent play = shadowOf(main).getNextStartedService();
        assertEquals(0, play.getIntExtra("key_toPlayMusic", -1));
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, play).create().startCommand(0, 1);
        Field field = MusicService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(service.get());
        assertNotNull(player);
        assertTrue(player.isPlaying() && player.isLooping());

        // Code 1 pauses the same player and code 2 stops it, with the startId rising for each
        // command.
        service.withIntent(new Intent().putExtra("key_toPlayMusic", 1)).startCommand(0, 2);
        assertFalse(player.isPlaying());
        service.withIntent(new Intent().putExtra("key_toPlayMusic", 2)).startCommand(0, 3);
        assertFalse(player.isPlaying());
        assertEquals("STOPPED", shadowOf(player).getState().name());
    }
}
