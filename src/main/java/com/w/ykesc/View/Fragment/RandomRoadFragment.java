/*
 * Shows random one-stroke boards on a Grid_Yibi, each one fixed by a side size and a long seed,
 * and counts the boards created and passed in the private "random_road" preferences. On creation
 * it reopens the kept size and seed if they were saved; otherwise it draws a fresh seed. Every new
 * board goes through newRoad, which counts it and draws a seed, and then through showRoad, which
 * builds the grid and refreshes the labels. The collection button saves the current size and seed,
 * so the same board comes back next time.
 */
package com.w.ykesc.View.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.w.ykesc.R;
import com.w.ykesc.View.UtilView.Grid_Yibi;

import java.util.Random;

/**
 * Random roads of a chosen size (4 to 8 a side); a kept road opens again the next time.
 */
public class RandomRoadFragment extends Fragment {

    Grid_Yibi grid_yibi;
    TextView setting;
    TextView tvSum;
    TextView passedHint;
    TextView createdHint;
    CheckBox passPassedCheckBox;
    ImageButton nextButton;
    ImageButton refreshButton;
    ImageButton returnButton;
    ImageButton helpButton;
    ImageButton collectionButton;

    private Unbinder unbinder;
    private SharedPreferences preferences;
    private final Random random = new Random();
    /**
     * Starts at 5; the setting label cycles it 4, 5, 6, 7, 8 and then back to 4.
     */
    private int size = 5;
    /**
     * Seed of the board on screen, kept so that the collection button can save it.
     */
    private long seed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_random_road, container, false);
        unbinder = ButterKnife.bind(this, view);
        preferences = requireContext().getSharedPreferences("random_road", Context.MODE_PRIVATE);
        // A saved seed brings back its saved size as well, and showing it does not add to the
        // created count.
        if (preferences.contains("kept_seed")) {
            size = preferences.getInt("kept_size", size);
            showRoad(preferences.getLong("kept_seed", 0));
        } else {
            newRoad();
        }

        // After a pass the passed count goes up; with the check box ticked the next board is drawn
        // at once.
        grid_yibi.setOnPassListener(() -> {
            count("passed");
            if (passPassedCheckBox.isChecked()) {
                newRoad();
            }
        });
        setting.setOnClickListener(v -> {
            // After 8 the size wraps to 4, e.g. 7 becomes 8, and 8 becomes 4.
            size = size == 8 ? 4 : size + 1;
            newRoad();
        });
        nextButton.setOnClickListener(v -> newRoad());
        refreshButton.setOnClickListener(v -> grid_yibi.refresh());
        helpButton.setOnClickListener(v -> grid_yibi.help());
        returnButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        collectionButton.setOnClickListener(v -> {
            preferences.edit().putInt("kept_size", size).putLong("kept_seed", seed).apply();
            Toast.makeText(getContext(), "已收藏", Toast.LENGTH_SHORT).show();
        });
        return view;
    }

    private void newRoad() {
        // Counts before building, so a board counts as created even before the player touches it.
        count("created");
        showRoad(random.nextLong());
    }

    private void showRoad(long seed) {
        this.seed = seed;
        grid_yibi.setRoad(size, size, seed);
        setting.setText(size + "×" + size);
        tvSum.setText("共" + grid_yibi.getOpenCount() + "格");
        // With a null key, count only refreshes the two labels.
        count(null);
    }

    /**
     * Adds one to the named count (when given) and shows both counts.
     */
    private void count(@Nullable String key) {
        if (key != null) {
            // Reads the key and writes it back plus one, so a key never written starts from 0 and
            // becomes 1.
            preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
        }
        createdHint.setText("已创建:" + preferences.getInt("created", 0));
        passedHint.setText("已通过:" + preferences.getInt("passed", 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
