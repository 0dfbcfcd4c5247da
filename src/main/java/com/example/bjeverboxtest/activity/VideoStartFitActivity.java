/*
 * Plays a video full screen from the videoPath intent extra, with a MediaController for on-screen
 * playback controls, and loops it once prepared. A loading dialog tagged with the class name is
 * dismissed by that tag when the player is prepared or in onDestroy, whichever comes first. Pause
 * and resume are reported to MobclickAgent analytics.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public class VideoStartFitActivity extends BaseActivity {
    private VideoView startvideo;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_videostart_fit);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // A loading dialog tagged with this class name is shown when the screen opens, until the
        // video is prepared or the screen is destroyed.
        DialogUtils.showLoading(this,"VideoStartFitActivity");
    }


    @Override protected void findWidgets() {
        startvideo = findView(R.id.startvideo_fit);
    }

    @Override
    protected void initComponent() {
        Intent intent = getIntent();
        fileName = intent.getStringExtra("videoPath");
        // With no path nothing plays, and the loading dialog stays up until onDestroy dismisses
        // it.
        if (fileName == null)return;
        MediaController controller = new MediaController(this);
        startvideo.setVideoPath(fileName);
        startvideo.setMediaController(controller);
        // The controller and the view are linked in both directions, so the controller's buttons
        // act on this player.
        controller.setMediaPlayer(startvideo);
        startvideo.start();
        startvideo.requestFocus();

        startvideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The loading dialog is hidden as soon as the player is ready, before playback
                // settings are applied.
                DialogUtils.dismissLoading("VideoStartFitActivity");
                //设置音频流类型
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //开始播放
                mediaPlayer.start();
                // 设置是否循环播放
                mediaPlayer.setLooping(true);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing by tag before super.onDestroy removes the loading dialog even when the video
        // never finished preparing.
        DialogUtils.dismissLoading("VideoStartFitActivity");
        super.onDestroy();
    }
}
