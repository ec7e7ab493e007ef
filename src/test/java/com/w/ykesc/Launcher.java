/*
 * Builds SplashActivity after TestSupport.host() has prepared the backend and the package, runs
 * the main looper once, then prints the activity's visible text. If a dialog is showing, its text
 * is printed after that. print walks each view tree depth first and writes one line per non-empty
 * TextView.
 */
package com.w.ykesc;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.w.ykesc.View.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric (its host here) and prints what the screen shows:
 * mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        TestSupport.host();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The condition is already true, so this idles the main looper once and returns without
        // sleeping; only tasks already due at that moment run.
        TestSupport.waitFor(() -> true);
        System.out.println("== " + splash.getClass().getSimpleName());
        print(splash.getWindow().getDecorView());
        // This is null when no dialog has been shown, hence the check before printing it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    static void print(View view) {
        // A view that is INVISIBLE or GONE stops the walk there, so none of its children are
        // printed, even ones marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
