/*
 * Playback control overlay: a layout with play/pause, a seek bar, elapsed and total time, a
 * full-screen button, a screenshot button, and loading and error panels. The player drives it
 * through OnLoadListener. onLoad and onError switch panels, and onPrepared stores the MediaControl
 * that every later action needs. Once prepared, show() posts SHOW_PROGRESS to mHandler, which
 * refreshes the bar and times and reschedules itself about once a second while playing and not
 * dragging. A drag mutes the player, debounces seeks by 200 ms, and on release seeks to the final
 * position, unmutes and restarts the progress loop.
 */
package com.example.bjeverboxtest.mediaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bjeverboxtest.R;

import java.util.Locale;

public class MediaPlayContralView extends RelativeLayout implements IMediaPlayer.OnLoadListener {
    /**
     * mCurrentStatus takes one of these three values. show() acts only in STATUS_PREPARED.
     */
    protected static final int STATUS_LOAD = 17;//加载界面
    protected static final int STATUS_PREPARED = 18;//播放界面
    protected static final int STATUS_ERROR = 19;//错误界面
    protected static final int FADE_OUT = 1;
    protected static final int SHOW_PROGRESS = 2;
    /**
     * Delay in ms that show() uses when scheduling FADE_OUT.
     */
    protected static final int sDefaultTimeout = 5000;
    protected static int layoutRes;

    protected TextView mEndTime;
    protected TextView mCurrentTime;
    protected ImageButton mPauseButton;
    /**
     * True between the start and end of a user drag. While it is set, refreshProgress returns
     * early and the progress loop is not rescheduled, so the thumb stays under the finger.
     */
    protected boolean mDragging;
    protected SeekBar mProgress;
    protected String mTitle;
    /**
     * The last duration read in refreshProgress. Drag positions on the 0–1000 bar scale are
     * converted to ms with it.
     */
    protected long mDuration;
    /**
     * Buffered amount on the bar's 0–1000 scale. onBufferingUpdate(45) stores 450.
     */
    protected int secondaryProgress;
    protected View loadView;
    protected View controlLayout;
    protected View errorView;

    /**
     * Null until onPrepared. Every user action checks it first.
     */
    protected IMediaPlayer.MediaControl mediaControl;

    protected int mCurrentStatus;

    protected OnShownListener mShownListener;
    protected OnHiddenListener mHiddenListener;

    protected ImageView ivCrossScreen;
    private ImageView btnScreenshot;

    /**
     * The pending debounced seek. It is replaced on each drag move so that only the latest one can
     * run.
     */
    private Runnable lastRunnable;

    public MediaPlayContralView(Context context) {
        super(context);
        initView(context);
    }

    public MediaPlayContralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MediaPlayContralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MediaPlayContralView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Created without a Looper, so it runs on the looper of the thread that constructs the view.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    break;
                // SHOW_PROGRESS can arrive before onPrepared, for example from a key press. In
                // that case it only shows a toast.
                case SHOW_PROGRESS:
                    if (mediaControl == null) {
                        Toast.makeText(getContext(),"视频未加载完成，请稍后",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    pos = refreshProgress();
                    if (!mDragging && mediaControl.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Aligns the next tick to the next whole second of playback. At pos 2350
                        // the delay is 650 ms, so the tick lands near 3000.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        // Only runs while playing. Once playback pauses the loop stops, and the
                        // icon is updated by whoever paused.
                        updatePausePlay();
                    }
                    break;
            }
        }
    };

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.media_controller_play_pause) {
                doPauseResume();

            } else if (i == R.id.retry_btn) {
                reload();

            }
        }
    };

    private View.OnClickListener screenshotListener;

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        // Stops the progress loop so it does not fight the drag, and mutes the player during
        // scrubbing.
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            show(sDefaultTimeout);
            mHandler.removeMessages(SHOW_PROGRESS);
            if (null != mediaControl) {
                mediaControl.setMute(true);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Ignores programmatic changes, such as refreshProgress calling setProgress.
            if (!fromuser) {
                return;
            }

            // Example: mDuration 120000 ms and progress 250 give 30000 ms.
            final long newposition = (mDuration * progress) / 1000L;
            String time = generateTime(newposition);
            if (mDragging) {
                // Debounce: each move cancels the previous pending seek and schedules a new one
                // 200 ms later. A continuous drag therefore seeks only when it pauses for 200 ms.
                mHandler.removeCallbacks(lastRunnable);
                lastRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (null != mediaControl) {
                            mediaControl.seek(newposition);
                        }
                    }
                };
                mHandler.postDelayed(lastRunnable, 200);
            }
            if (mCurrentTime != null)
                mCurrentTime.setText(time);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Seeks to the bar's final position, whatever the debounced seeks have done.
            if (mDragging && null != mediaControl) {
                long position = mDuration * bar.getProgress() / 1000L;
                mediaControl.seek(position);
            }
            mDragging = false;
            show(sDefaultTimeout);

            // Ensure that progress is properly updated in the future,
            // the call to show() does not guarantee this because it is a
            // no-op if we are already showing.
            mHandler.removeMessages(SHOW_PROGRESS);
            if (null != mediaControl) {
                mediaControl.setMute(false);
            }
            // Restarts the progress loop one second after release.
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    private void initView(Context context) {
        // Inflated without a parent and then added as this view's only child.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_media_play_control, null);

        mPauseButton = (ImageButton) root.findViewById(R.id.media_controller_play_pause);
        loadView = root.findViewById(R.id.loading_view);
        controlLayout = root.findViewById(R.id.media_controller_controls);
        errorView = root.findViewById(R.id.error_view);

        if (mPauseButton != null) {
            mPauseButton.setOnClickListener(mListener);
        }

        mProgress = (SeekBar) root.findViewById(R.id.media_controller_seekbar);
        // The layout must contain the seek bar and the screenshot button. Both are dereferenced
        // without null checks, while the pause and retry buttons are optional.
        mProgress.setOnSeekBarChangeListener(mSeekListener);

        //播放时间
        mEndTime = (TextView) root.findViewById(R.id.media_controller_time_total);
        mCurrentTime = (TextView) root.findViewById(R.id.media_controller_time_current);

        //全屏
        ivCrossScreen = (ImageView) root.findViewById(R.id.iv_cross_screen);

        View retryBtn = root.findViewById(R.id.retry_btn);
        if (retryBtn != null) {
            retryBtn.setOnClickListener(mListener);
        }

        btnScreenshot = (ImageView) root.findViewById(R.id.btn_screenshot);
        // Reads screenshotListener at click time, so setScreenshotListener may be called at any
        // point after construction.
        btnScreenshot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenshotListener != null) {
                    screenshotListener.onClick(v);
                }
            }
        });

        addView(root);
    }

    private void reload() {
        if (mediaControl != null) {
            mediaControl.reload();
        }
    }


    /**
     * Rounds to the nearest second, and hours do not wrap. 3725400 ms gives 3725 s, shown as
     * 01:02:05. 59600 ms rounds to 60 s, shown as 01:00.
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000.0 + 0.5);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    public void show() {
        show(sDefaultTimeout);
    }

    private void disableUnsupportedButtons() {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(false);
        }
    }

    /**
     * Does nothing until prepared. It refreshes the icon and starts the progress loop at once. A
     * timeout of 0 skips scheduling FADE_OUT.
     */
    public void show(int timeout) {
        if (mCurrentStatus != STATUS_PREPARED) return;

        updatePausePlay();
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
        }
    }

    /**
     * Returns the current position in ms, or 0 when there is no control or the user is dragging.
     * The bar is set in thousandths: position 30000 of 120000 gives 250. When the duration is not
     * positive, the bar is left as is, but mDuration and both time labels are still updated.
     */
    private long refreshProgress() {
        if (mediaControl == null || mDragging) {
            return 0;
        }
        int position = mediaControl.getCurrentPosition();
        long duration = mediaControl.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
                mProgress.setSecondaryProgress(secondaryProgress);
            }
        }
        mDuration = duration;

        if (mEndTime != null)
            mEndTime.setText(generateTime(mDuration));
        if (mCurrentTime != null)
            mCurrentTime.setText(generateTime(position));

        return position;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        // A first press of headset hook, play/pause or space toggles playback and is consumed.
        // Stop pauses and is consumed. Back and menu pass through without showing the controls,
        // and any other key shows them and then passes through.
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {
            doPauseResume();
            show(sDefaultTimeout);
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mediaControl != null) {
                mediaControl.pause();
                updatePausePlay();
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            return super.dispatchKeyEvent(event);
        } else {
            show(sDefaultTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the play icon whenever there is no control or it is not playing.
     */
    protected void updatePausePlay() {
        if (mediaControl != null && mediaControl.isPlaying()) {
            if (mPauseButton != null) {
                mPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_white);
            }
        } else {
            if (mPauseButton != null) {
                mPauseButton.setImageResource(R.drawable.ic_play_circle_filled_white);
            }
        }
    }

    /**
     * Toggles based on the live isPlaying state, then refreshes the progress loop and the icon.
     */
    public void doPauseResume() {
        if (mediaControl == null) {
            Toast.makeText(getContext(),"视频未加载完成，请稍后",Toast.LENGTH_SHORT).show();
            return;
        }

        if (mediaControl.isPlaying()) {
            mediaControl.pause();
        } else {
            mediaControl.start();
        }
        show(sDefaultTimeout);
        updatePausePlay();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        // When disabling, disableUnsupportedButtons also disables the pause button.
        if (!enabled) {
            disableUnsupportedButtons();
        }
        super.setEnabled(enabled);
    }

    @Override
    public void onLoad() {
        mCurrentStatus = STATUS_LOAD;
        loadView.setVisibility(VISIBLE);
        // The control bar stays visible while loading. Only the error panel is hidden.
        controlLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String what) {
        // Leaves the error state in place, so later show() calls do nothing until onPrepared.
        mCurrentStatus = STATUS_ERROR;
        errorView.setVisibility(View.VISIBLE);

        loadView.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared(IMediaPlayer.MediaControl mediaControl) {
        mCurrentStatus = STATUS_PREPARED;
        // From here on, user actions and the progress loop reach the player through this handle.
        this.mediaControl = mediaControl;

        loadView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);

        show(sDefaultTimeout);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Scales 0–100 to the bar's 0–1000 range. The value is applied on the next
        // refreshProgress.
        secondaryProgress = percent * 10;
    }

    @Override
    public void onPause() {
        show(sDefaultTimeout);
    }

    @Override
    public void onStart() {
        show(sDefaultTimeout);
    }

    /**
     * Removes pending progress and fade messages so the self-rescheduling loop stops once the view
     * leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.removeMessages(FADE_OUT);
        }
    }

    public void setOnScreenListener(View.OnClickListener listener) {
        // A null listener is ignored, so this cannot clear one set earlier.
        if (ivCrossScreen != null && listener != null) {
            ivCrossScreen.setOnClickListener(listener);
        }
    }

    public void setScreenshotListener(View.OnClickListener screenshotListener) {
        this.screenshotListener = screenshotListener;
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

}
