/*
 * Drives the first start of the app from SplashActivity. On setup a privacy dialog is showing.
 * Agreeing writes FIRST_START = false into the NB_FIRST_START preferences, records a start of Main
 * and finishes the splash. Main opened from that intent with no stored user shows 未登录 and hides
 * tv_jb, tv_tixian and tv_tab. Refusing only finishes the splash and writes nothing.
 */
package com.w.ykesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.w.ykesc.View.Activity.Main;
import com.w.ykesc.View.Activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // Run before each test so backend settings changed by one test do not reach the next.
        TestSupport.host();
    }

    @Test
    public void firstStartAsksPrivacyThenOpensMainLoggedOut() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The privacy dialog is the latest one because it was shown during setup, before anything
        // else.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.tv_agree).performClick();

        // The default passed is true, so reading false proves that agreeing wrote the flag.
        assertFalse(splash.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Robolectric only records the start, so Main is built here from the recorded intent.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_jb).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_tixian).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_tab).getVisibility());
    }

    @Test
    public void refusingPrivacyClosesTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        // The flag still reads its default true, so the privacy dialog would come again on the
        // next start.
        assertTrue(splash.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
    }
}
