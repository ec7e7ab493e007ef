/*
 * Base FragmentActivity that keeps itself in _activity once created and gives layouts an onBack
 * handler that finishes the activity.
 */
package com.wd.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    /**
     * Null until onCreate runs.
     */
    protected Activity _activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
    }

    /**
     * The layouts' back button.
     */
    public void onBack(View v) {
        finish();
    }
}
