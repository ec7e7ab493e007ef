/*
 * Game activity that shows the ac_game layout and places a RoadFragment in its fl_game container.
 */
package com.w.ykesc.View.Activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.w.ykesc.R;
import com.w.ykesc.View.Fragment.RoadFragment;
import com.wd.ad.MyBaseActivity;

/**
 * The game screen: hosts the level game, from which the random game opens.
 */
public class MainActivity extends MyBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_game);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the old one, and adding again would stack two games.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_game, new RoadFragment()).commit();
        }
    }
}
