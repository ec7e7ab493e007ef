/*
 * Plays, pauses or stops a looping background track in a started service, chosen by an int extra
 * on each start command. The player and the isStop flag live across commands, so a pause keeps the
 * track position for the next play, while a stop forces a new player.
 */
package com.w.ykesc.Util.Services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.w.ykesc.R;

public class MusicService extends Service {

    private MediaPlayer mediaPlayer;
    /**
     * True before the first play and after a stop, which tells the play branch that the current
     * player can't simply be restarted.
     */
    private boolean isStop = true;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent, as on a sticky restart, or a missing extra both fall to 2, the stop
        // branch.
        int toPlayMusic = intent != null ? intent.getIntExtra("key_toPlayMusic",2) : 2;
        switch (toPlayMusic){
            case 0:
                // A stopped player is released and replaced, so play after stop starts the track
                // over; play after pause keeps the old player and resumes.
                if (mediaPlayer == null || isStop){
                    if (mediaPlayer != null){
                        mediaPlayer.release();
                    }
                    mediaPlayer =  MediaPlayer.create(this,R.raw.bgm);
                    mediaPlayer.setLooping(true);
                }
                mediaPlayer.start();
                isStop = false;
                break;
            case 1:
                if (mediaPlayer != null){
                    mediaPlayer.pause();
                    // Left false so the next play resumes from the paused position instead of
                    // recreating the player.
                    isStop = false;
                }
                break;
            default:
                if (mediaPlayer != null){
                    mediaPlayer.stop();
                    isStop = true;
                }
                break;

        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service is only driven through startService commands.
        return null;
    }
}
