/*
 * Robolectric tests of the puzzle game screen: level progress and the reward paid per level, the
 * timed gift box, the random-road mode with its counters and collection, and ButterKnife
 * unbinding. setUp logs in a new account and opens MainActivity. click() idles the main looper
 * after each tap so posted work finishes before the assertions run.
 */
package com.w.ykesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anythink.core.api.ATStandIn;
import com.w.ykesc.View.Activity.MainActivity;
import com.w.ykesc.View.Fragment.RandomRoadFragment;
import com.w.ykesc.View.Fragment.RoadFragment;
import com.wd.ad.MineActivityNew;
import com.wd.ad.QiandaoDialog;
import com.wd.ad.QiandaoSuccessDialog;
import com.wd.ad.TxActivity;
import com.wd.ad.models.UserBean;
import com.wd.ad.utils.ListDataSave;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Counts tests across the class so each test logs in with its own open id and phone.
     */
    private static int users;
    private MainActivity game;

    @Before
    public void setUp() throws Exception {
        TestSupport.host();
        // adTime is set to "2", and the gift-box test expects a 3-second advance of the main
        // looper to end the countdown.
        TestSupport.backend.adTime = "2";
        users++;
        TestSupport.login("wx_game" + users, "1360000000" + users);
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        game.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return game.getSupportFragmentManager().findFragmentById(R.id.fl_game);
    }

    @Test
    public void gameOpensForAUserWhoIsNoLongerLoggedIn() throws Exception {
        // Saving an empty UserBean leaves no logged-in user, and the game must still open at level
        // 1.
        new ListDataSave(game).setDataList(new UserBean());
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("第1关", text(R.id.roadHint));
    }

    @Test
    public void passingALevelPaysTheGameRewardAndMovesOn() throws Exception {
        assertEquals("第1关", text(R.id.roadHint));
        // The help button is tapped until the level is solved and the reward dialog shows; the
        // number of taps isn't fixed.
        while (!(ShadowDialog.getLatestDialog() instanceof QiandaoSuccessDialog)) {
            click(R.id.helpButton);
        }
        Dialog reward = ShadowDialog.getLatestDialog();
        // The title fills in later than the dialog appears, so the test polls for it.
        TestSupport.waitFor(() -> ((TextView) reward.findViewById(R.id.tv_title)).getText().length() > 0);
        assertEquals("恭喜您获得游戏奖励金", ((TextView) reward.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup banner = game.findViewById(R.id.bannerContainer);
        // A banner shows beneath the reward dialog and is removed once the dialog is dismissed, as
        // the game moves on to level 2.
        assertEquals(1, banner.getChildCount());
        reward.findViewById(R.id.tv_ok).performClick();
        assertEquals("第2关", text(R.id.roadHint));
        assertEquals(0, banner.getChildCount());
        TestSupport.waitFor(() -> "1230".equals(text(R.id.tv_jb)));

        click(R.id.nextButton);
        assertEquals("第3关", text(R.id.roadHint));
        // The remaining buttons must each open their target: the sign-in dialog, the profile page
        // and the withdrawal page, while shouye finishes the game.
        click(R.id.qiandao);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QiandaoDialog);
        click(R.id.wode);
        assertEquals(MineActivityNew.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        click(R.id.tv_tixian);
        assertEquals(TxActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        click(R.id.shouye);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theGiftBoxOpensAfterItsCountdown() throws Exception {
        TestSupport.waitFor(() -> text(R.id.tv_time).endsWith("后可开"));
        // Advancing the main looper 3 seconds ends the countdown, so the box reads 点击打开.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("点击打开", text(R.id.tv_time));
        click(R.id.iv_libao);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof QiandaoSuccessDialog);
        assertEquals("恭喜您获得限时奖励金", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        TestSupport.waitFor(() -> text(R.id.tv_time).endsWith("后可开"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A failed ad shows 广告拉取失败 and still restarts the countdown.
        ATStandIn.failNextRequest = true;
        click(R.id.iv_libao);
        assertEquals("广告拉取失败", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> text(R.id.tv_time).endsWith("后可开"));
    }

    @Test
    public void randomRoadsCountMadePassedAndKeepARoad() throws Exception {
        click(R.id.homeButton);
        assertTrue(shown() instanceof RandomRoadFragment);
        assertEquals("5×5", text(R.id.setting));
        // Each new road raises the created count: opening the mode makes one road, and changing
        // the size to 6×6 makes another.
        assertEquals("已创建:1", text(R.id.createdHint));
        click(R.id.setting);
        assertEquals("6×6", text(R.id.setting));
        assertEquals("已创建:2", text(R.id.createdHint));
        assertTrue(text(R.id.sum).matches("共\\d+格"));

        ((CheckBox) game.findViewById(R.id.passPassed)).setChecked(true);
        while (text(R.id.passedHint).equals("已通过:0")) {
            click(R.id.helpButton);
        }
        assertEquals("已通过:1", text(R.id.passedHint));
        assertEquals("已创建:3", text(R.id.createdHint));

        String kept = text(R.id.sum);
        // The collected road must come back after leaving the mode, changing the size and
        // returning, still 6×6 with the same cell count.
        click(R.id.collectionButton);
        click(R.id.returnButton);
        assertTrue(shown() instanceof RoadFragment);
        click(R.id.homeButton);
        click(R.id.setting);
        click(R.id.returnButton);
        click(R.id.homeButton);
        assertEquals("6×6", text(R.id.setting));
        assertEquals(kept, text(R.id.sum));
    }

    @Test
    public void bindingsClearOnceOnly() {
        Fragment road = shown();
        View view = road.getView();
        // Binds the shown fragment's view afresh. The second unbind must throw
        // IllegalStateException with ButterKnife's message.
        Unbinder unbinder = ButterKnife.bind(road, view);
        unbinder.unbind();
        try {
            unbinder.unbind();
            throw new AssertionError("second unbind passed");
        } catch (IllegalStateException e) {
            assertEquals("Bindings already cleared.", e.getMessage());
        }
    }
}
