/*
 * Plays a video full screen from the path in the videoPath intent extra and keeps replaying it.
 * initComponent sets the path and starts playback. The prepared listener selects the music audio
 * stream and turns on looping, and the completion listener reloads the same path and starts again.
 * Pause and resume are reported to MobclickAgent analytics.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.example.baselibrary.UI.MyVideoView;
import com.example.baselibrary.base.BaseActivity;
import com.example.bjeverboxtest.R;
import com.umeng.analytics.MobclickAgent;

public class VideoStartActivity extends BaseActivity {
    private MyVideoView startvideo;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_videostart);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override protected void findWidgets() {
        startvideo = findView(R.id.startvideo);
        startvideo.setWidth(startvideo.getWidth(),startvideo.getHeight());
    }

    @Override
    protected void initComponent() {

        Intent intent = getIntent();
        fileName = intent.getStringExtra("videoPath");
        // Without the extra, nothing is played and no listeners are attached.
        if (fileName == null)return;
        startvideo.setVideoPath(fileName);
        startvideo.start();
        startvideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                //设置音频流类型
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //开始播放
                mediaPlayer.start();
                // 设置是否循环播放
                mediaPlayer.setLooping(true);
            }
        });
        // Stopping and setting the path again restarts from the beginning, reusing the path kept
        // in fileName.
        startvideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //播放完成自动重播
                startvideo.stopPlayback();
                startvideo.setVideoPath(fileName);
                startvideo.start();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each onPause is paired with the onResume call below so the analytics session is tracked.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
