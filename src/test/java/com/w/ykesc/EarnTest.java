/*
 * Robolectric tests of the coin features: daily sign-in, video rewards, withdrawal, the profile
 * page and team invite codes. Each test logs in a fresh account through TestSupport and drives the
 * activities and dialogs by clicking their views. It then checks both the screen and the backend
 * balance read through TestSupport.balance. Results are polled with waitFor because they show up
 * only after the backend calls.
 */
package com.w.ykesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATStandIn;
import com.wd.ad.MineActivityNew;
import com.wd.ad.MoreActivity;
import com.wd.ad.QiandaoDialog;
import com.wd.ad.QiandaoSuccessDialog;
import com.wd.ad.ShowYqmDialog;
import com.wd.ad.TuanDuiActivity;
import com.wd.ad.TxActivity;
import com.wd.ad.models.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarnTest {
    /**
     * Counts tests across the class so each test gets its own open id and phone. The phone stays
     * 11 digits while the count is below 10.
     */
    private static int users;
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        TestSupport.host();
        users++;
        user = TestSupport.login("wx_earn" + users, "1390000000" + users);
    }

    /**
     * The two text helpers read a TextView by id from an activity or from a dialog.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dailySignInPlaysTheVideoAndPaysOncePerDay() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        TestSupport.waitFor(() -> "0".equals(text(more, R.id.tv_jb)));
        // tv_no confirms in these dialogs. Here it starts the sign-in, which must end in a reward
        // dialog of +1230.
        more.findViewById(R.id.tv_qiandao).performClick();
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign instanceof QiandaoDialog);
        sign.findViewById(R.id.tv_no).performClick();

        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof QiandaoSuccessDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得签到奖励金", text(reward, R.id.tv_title));
        assertEquals("+1230金币", text(reward, R.id.tv_coin));
        reward.findViewById(R.id.tv_ok).performClick();
        TestSupport.waitFor(() -> "1230".equals(text(more, R.id.tv_jb)));

        // A second sign-in on the same day must be refused with 今日已签到 and pay nothing, so the
        // balance stays 1230.
        more.findViewById(R.id.tv_qiandao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        TestSupport.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1230, TestSupport.balance(user));
    }

    @Test
    public void videoRewardPaysAndAFailedVideoPaysNothing() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.tv_video).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof QiandaoSuccessDialog);
        assertEquals("恭喜您获得限时奖励金", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        assertEquals(1230, TestSupport.balance(user));

        // With failNextRequest set, the video must fail at once with 广告拉取失败: no new dialog appears
        // and the balance stays 1230.
        ATStandIn.failNextRequest = true;
        Dialog before = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_video).performClick();
        assertEquals("广告拉取失败", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> true);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(1230, TestSupport.balance(user));
    }

    @Test
    public void withdrawalTakesUpToTheBalance() throws Exception {
        // The account gets 25000 coins, which the withdrawal page shows as 2.0元.
        TestSupport.post("/api/tj/orderAdd", "unionId", user.getUnionId(), "coin", "25000");
        TxActivity tx = Robolectric.buildActivity(TxActivity.class).setup().get();
        TestSupport.waitFor(() -> "2.0元".equals(text(tx, R.id.tv_jb)));

        ((EditText) tx.findViewById(R.id.et_amount)).setText("30000");
        tx.findViewById(R.id.tv_tx).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(25000, TestSupport.balance(user));

        ((EditText) tx.findViewById(R.id.et_amount)).setText("20000");
        tx.findViewById(R.id.tv_tx).performClick();
        TestSupport.waitFor(() -> "0.0元".equals(text(tx, R.id.tv_jb)));
        assertEquals(5000, TestSupport.balance(user));
    }

    @Test
    public void minePageShowsTheUserAndOpensTheTeam() throws Exception {
        TestSupport.post("/api/tj/orderAdd", "unionId", user.getUnionId(), "coin", "88");
        MineActivityNew mine = Robolectric.buildActivity(MineActivityNew.class).setup().get();
        assertEquals(user.getName(), text(mine, R.id.tv_nickname));
        // The phone 1390000000N must be masked the same way Utils.mobileEncrypt does it.
        assertEquals("139****000" + users, text(mine, R.id.tv_tel));
        assertEquals("邀请码:" + user.getRecommend_code(), text(mine, R.id.tv_code));
        TestSupport.waitFor(() -> "88".equals(text(mine, R.id.tv_jb)));
        mine.findViewById(R.id.tv_team).performClick();
        assertEquals(TuanDuiActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamBindsAnotherUsersCodeOnly() throws Exception {
        UserBean owner = user;
        // The team page is expected to open as the invitee, who logged in later, unbound and with
        // no members.
        UserBean invitee = TestSupport.login("wx_invitee", "13700000009");
        TuanDuiActivity team = Robolectric.buildActivity(TuanDuiActivity.class).setup().get();
        TextView code = team.findViewById(R.id.tv_sstd);
        assertEquals("未绑定", code.getText().toString());
        assertEquals("0", text(team, R.id.tv_tdrs));

        code.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowYqmDialog);
        dialog.findViewById(R.id.tv_no).performClick();
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        // The invitee's own code and an unknown code must each be refused with one toast, and the
        // label stays 未绑定.
        for (String refused : new String[]{invitee.getRecommend_code(), "NOPE"}) {
            int toasts = ShadowToast.shownToastCount();
            team.onYqmItemClick(refused);
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
            assertEquals("未绑定", code.getText().toString());
        }
        ((EditText) dialog.findViewById(R.id.et_code)).setText(owner.getRecommend_code());
        dialog.findViewById(R.id.tv_no).performClick();
        TestSupport.waitFor(() -> owner.getRecommend_code().equals(code.getText().toString()));
        assertFalse(dialog.isShowing());
        assertEquals(0, TestSupport.post("/api/tj/binding", "unionId", invitee.getUnionId(), "code", owner.getRecommend_code()).get("code").getAsInt());

        // Switching the saved user to the owner makes the next team page list the invitee with a
        // masked phone and team size 0.
        new com.wd.ad.utils.ListDataSave(team).setDataList(owner);
        TuanDuiActivity ownerTeam = Robolectric.buildActivity(TuanDuiActivity.class).setup().get();
        LinearLayout list = ownerTeam.findViewById(R.id.ll_yqlb);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("137****0009", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tel)).getText().toString());
        assertEquals("团队人数:0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tuanduirtenshu)).getText().toString());
    }
}
