/*
 * Runs the numbered levels: each level number is both the seed for Grid_Yibi and the source of the
 * board size. The current level is saved in the private "road" preferences, so play resumes there.
 * The base class's initViewGame receives the header views and the banner container. A pass calls
 * initNumber with userinfo() and 5, and the callback it passes is what moves to the next level.
 * The buttons restart or hint the board, open the random game on the back stack, close the
 * activity, or start the sign-in, profile and withdrawal screens.
 */
package com.w.ykesc.View.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.w.ykesc.R;
import com.w.ykesc.View.UtilView.Grid_Yibi;
import com.wd.ad.MineActivityNew;
import com.wd.ad.MyBaseFragment;
import com.wd.ad.TxActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The level game: level N is the road of seed N, 4 + N/10 cells a side, up to 8.
 */
public class RoadFragment extends MyBaseFragment {

    TextView roadHint;
    Grid_Yibi grid_yibi;
    ImageButton nextButton;
    ConstraintLayout qiandao;
    ConstraintLayout wode;
    ImageButton refreshButton;
    ConstraintLayout returnButton;
    ImageButton helpButton;
    ImageButton homeButton;
    TextView tvTx;
    CircleImageView authorAvatar;
    TextView tvNickname;
    TextView tvJb;
    TextView tvTime;
    TextView tvTab;
    ImageView ivLibao;
    FrameLayout mBannerContainer;

    private Unbinder unbinder;
    private SharedPreferences preferences;
    private int level;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_road, container, false);
        unbinder = ButterKnife.bind(this, view);
        preferences = requireContext().getSharedPreferences("road", Context.MODE_PRIVATE);
        initViewGame(tvJb, tvTime, ivLibao, tvTab, tvNickname, authorAvatar, true, mBannerContainer);
        // Starts from level 1 when no level is saved.
        showLevel(preferences.getInt("level", 1));

        // A pass moves on only when initNumber calls back; the pass alone does not advance the
        // level.
        grid_yibi.setOnPassListener(() -> initNumber(userinfo(), 5, result -> showLevel(level + 1)));
        // The next button skips ahead without that call.
        nextButton.setOnClickListener(v -> showLevel(level + 1));
        refreshButton.setOnClickListener(v -> grid_yibi.refresh());
        helpButton.setOnClickListener(v -> grid_yibi.help());
        // The random game replaces this fragment in fl_game and goes on the back stack, so its
        // return button pops back to here.
        homeButton.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(R.id.fl_game, new RandomRoadFragment()).addToBackStack(null).commit());
        returnButton.setOnClickListener(v -> requireActivity().finish());
        qiandao.setOnClickListener(v -> initQiandao());
        wode.setOnClickListener(v -> startActivity(new Intent(getActivity(), MineActivityNew.class)));
        tvTx.setOnClickListener(v -> startActivity(new Intent(getActivity(), TxActivity.class)));
        return view;
    }

    private void showLevel(int level) {
        this.level = level;
        // Saved at once, so skipping with the next button also moves the saved level.
        preferences.edit().putInt("level", level).apply();
        // One more cell per side every ten levels, capped at 8: level 1 gives 4, level 25 gives 6,
        // and level 40 and above give 8.
        int size = Math.min(8, 4 + level / 10);
        // The level number itself is the seed, so a given level always shows the same board.
        grid_yibi.setRoad(size, size, level);
        roadHint.setText("第" + level + "关");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
