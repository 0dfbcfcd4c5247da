/*
 * Plays navigation voice output on Android. PCM byte buffers go through an AudioTrack. Sound files
 * go through a foreground MediaPlayer that blocks the caller until playback ends, or through a
 * second MediaPlayer that prepares and starts asynchronously. Text synthesis and TTS settings go
 * to a native engine through the handle kept from construction. init must run before any playback,
 * since it creates the players, the AudioTrack and all listeners; cleanup releases them. Each
 * playback path requests audio focus first, and a shared counter pairs each grant with one
 * release. The blocking path in playSound waits on a shared monitor, released by the completion or
 * error callback, forceStop or notifyAudioThread(false).
 */
package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One shared instance is reached through getInstance. The public constructor makes further
 * instances, each with its own native handle.
 */
public final class TTSPlayer {

    // 使用android提供的AudioTrack类播放声音文件
    // 默认使用MediaPlayer类播放
    private static boolean mAudioTrackModel = false;

    /**
     * Monitor that playSound waits on and that the completion, error, forceStop and
     * notifyAudioThread paths notify; mNotifyThread is checked and changed under it.
     */
    private final Object mSynObject = new Object();
    /**
     * Set only at the end of init and cleared first in cleanup; most playback and setting methods
     * check it and only log when it is false.
     */
    private boolean mInited = false;
    private AudioTrack mAudioTrack = null;
    private MediaPlayer mMediaPlayer = null;
    private MediaPlayer mBackgroundMediaPlayer = null;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = null;
    private AudioManager mAudioManager = null;
    /**
     * Minimum AudioTrack buffer in bytes for 16 kHz mono 16-bit output, recorded by init; the
     * track itself gets three times this value or 8000 bytes, whichever is larger.
     */
    private int mBufferSize = 0;
    private int mStreamType = AudioManager.STREAM_MUSIC;
    /**
     * True from prepareAsync until onPrepared or the background error callback runs; while true,
     * playSoundInBackground refuses new requests with SOUND_PLAY_NOT_AVAILABLE.
     */
    private boolean mBackgroundSoundPrepared = false;

    // 是否需要进程休眠同步数据
    private volatile boolean mNeedPlaySound = true;
    // 通知线程之一，线程数据同步需要
    private volatile boolean mNotifyThread = true;
    /**
     * Cleared while a playSound caller waits and set again by whichever path wakes it, or at the
     * end of playSound; isTTSPlayingCompleted reports it.
     */
    private volatile boolean mIsTTSPlayingCompleted = true;
    // TTS播放结束监听
    private MediaPlayer.OnCompletionListener mOnCompletionListener = null;
    private MediaPlayer.OnErrorListener mOnErrorListener = null;

    // 是否需要请求audio focus
    private boolean mEnableRequestAudioFocus = true;
    // 记录当前占有AudioFocus的次数，每次请求成功则加1，释放则减1
    private int mAudioFocusCounter = 0;

    /**
     * Player volume in the range 0.0 to 1.0, as clamped by setPlayerVolume; applied to a player at
     * each play and restored by onFocusGain after ducking.
     */
    private float mLeftVolume = 1.0f;
    private float mRightVolume = 1.0f;
    // 失去AudioFocus时的处理策略
    private int mFocusLossStrategy = 0;
    // 播放请求时，该播放请求需要的AudioFocus持有时间
    private int mDurationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;

    /**
     * When not null, appended to every text passed to playTTSText before it reaches the native
     * engine; null appends nothing.
     */
    private String mAppendTailText = null;
    // TTS播放方式。普通模式
    private static final int TTS_PLAY_MODE_NORMAL = 1; // 普通模式
    private static final int TTS_PLAY_MODE_VOIP = 2; // VoIP模式

    /**
     * Last mode applied through setSoundPlayingStrategy; it starts as normal mode, so asking for
     * normal mode first leaves the AudioManager untouched.
     */
    private int mSoundPlayingStrategy = TTS_PLAY_MODE_NORMAL;

    /**
     * Delay in milliseconds before focus is given back once the counter reaches zero; zero or less
     * releases it at once.
     */
    private long mDelayedAbandonFocusTime = 0L;

    /**
     * Native engine handle from nativeAlloc, passed to every native call.
     */
    private long mHandle = 0L;

    /**
     * enableOfflineTTS is only passed on to nativeAlloc together with this object; the shared
     * instance passes true, the public no-argument constructor false.
     */
    protected TTSPlayer(boolean enableOfflineTTS) {
        mHandle = nativeAlloc(this, enableOfflineTTS);
    }

    public TTSPlayer() {
        this(false);
    }

    public static TTSPlayer getInstance() {
        return SingletonHolder.ttsPlayer;
    }

    /**
     * The holder class defers building the shared instance, and so the native allocation, until
     * the first getInstance call; class initialization runs it only once.
     */
    private static class SingletonHolder {
        public static final TTSPlayer ttsPlayer = new TTSPlayer(true);
    }

    protected void setTTSStreamDataChangeListener(TTSManager.TTSStreamDataChangeListener listener) {
        nativeSetTTSStreamDataChangeListener(mHandle, listener);
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened, which lets getAssetFile
     * try the next extension.
     */
    private static AssetFileDescriptor openAssetFile(AssetManager assetManager, String path){
        try {
            return assetManager.openFd(path);
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves a sound name to an asset descriptor. A name ending in .png or .ogg is opened as
     * given. Any other name is looked up under navicore, first with .png and then with .ogg; e.g.
     * turn_left tries navicore/turn_left.png, then navicore/turn_left.ogg. Returns null when
     * nothing opens, which callers turn into FileNotFoundException.
     */
    private static AssetFileDescriptor getAssetFile(String path){
        AssetFileDescriptor ret = null;
        Context context = NativeEnv.getContext();
        AssetManager assetManager = context.getAssets();
        try{
            if(path.endsWith(SUFFIX_PNG) || path.endsWith(SUFFIX_OGG)){
                // An IOException here is caught below, so this case also ends with null.
                return assetManager.openFd(path);
            }

            // 未带后缀时，先尝试navicore下的.png，再尝试.ogg
            StringBuilder builder = new StringBuilder();
            builder.append("navicore");
            builder.append("/");
            builder.append(path);
            builder.append(SUFFIX_PNG);
            ret = openAssetFile(assetManager, builder.toString());

            if(ret == null){
                // Cuts off the four characters of .png so the same prefix can take .ogg.
                builder.setLength(builder.length() - 4);
                ret = openAssetFile(assetManager, builder.append(SUFFIX_OGG).toString());
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Streams a PCM buffer to the AudioTrack, blocking until all bytes are written or a write
     * returns zero or less. The track is set up in init for 16 kHz mono 16-bit samples, so data
     * must be in that format. Focus is released in the finally block whether writing succeeds or
     * throws.
     */
    protected void play(byte[] data) {

        if(mInited) {
            int focusRet = requestAudioFocus();
            // Writes only with a track that init built successfully and with focus granted. When
            // the track is unusable but focus was granted, the grant is still returned so the
            // counter stays balanced.
            if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED && focusRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                int ret = 0;

                try {
                    // Flushing drops any data left from an earlier buffer before this one starts.
                    mAudioTrack.flush();
                    mAudioTrack.play();

                    // write may accept fewer bytes than offered, so the offset advances by each
                    // return value until the whole buffer is queued; e.g. 6400 bytes accepted as
                    // 4096 and then 2304 take two passes.
                    for (int offset = 0; offset < data.length;) {
                        ret = mAudioTrack.write(data, offset, data.length - offset);
                        if (ret > 0) {
                            offset += ret;

                        } else if (focusRet == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Logger.d(1, TAG, "[play] Error return from write(byte[]), code: " + focusRet);
                            break;
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    abandonAudioFocus();
                }
            } else if (focusRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                abandonAudioFocus();
            }
        } else {
            Logger.e(TAG, "[play] -> Uninitialized!");
        }
    }

    /**
     * Writes the given PCM bytes to welcome.wav in the root directory, after a 44-byte RIFF/WAVE
     * header declaring mono, 16 bits per sample and 16000 Hz. Multi-byte fields are little-endian:
     * for 32000 bytes of content the RIFF size 32036 is stored as 0x24, 0x7D, 0x00, 0x00 and the
     * data size as 0x00, 0x7D, 0x00, 0x00. An existing file is overwritten, and any exception is
     * only printed.
     */
    private static void writeFile(byte[] content){
        byte[] header = new byte[44];
        byte byteRate = 16;// 量化位数
        long totalAudioLen = content.length;
        // The RIFF size counts everything after the first 8 bytes: the 36 remaining header bytes
        // plus the data.
        long totalDataLen = totalAudioLen + 36;
        long longSampleRate = 16000;
        long sampleRate = longSampleRate;
        int channels = 1;// 音频通道
        long byteRate1 = 8000;
        int blockALIGN = 4;
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (totalDataLen & 0xff);// 数据大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);

        // 下面一行是标准的语音识别输入语音数据文件的格式
        header[8] = 'W'; // WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';

        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // Format 1 marks uncompressed PCM.
        header[20] = 1; // format = 1
        header[21] = 0;
        header[22] = (byte) channels; // 音频通道数
        header[23] = 0;

        header[24] = (byte) (sampleRate & 0xff);
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        header[28] = (byte) (byteRate1 & 0xff);
        header[29] = (byte) ((byteRate1 >> 8) & 0xff);
        header[30] = (byte) ((byteRate1 >> 16) & 0xff);
        header[31] = (byte) ((byteRate1 >> 24) & 0xff);

        // 块大小
        header[32] = (byte) (blockALIGN & 0xff);
        header[33] = (byte) ((blockALIGN >> 8) & 0xff);
        // 每个样本多少位
        header[34] = byteRate;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';

        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);

        String welcomeFileName = NativeEnv.getRootDirectory() + "/" + "welcome.wav";
        File welcomeFile = new File(welcomeFileName);
        try {
            FileOutputStream fos = new FileOutputStream(welcomeFile);

            fos.write(header); // 先写File格式文件，也就是先写欢迎语的格式文件

            fos.write(content);
            fos.flush();

            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Starts a sound file on the background player without blocking: it returns once asynchronous
     * preparation has begun, and onPrepared starts playback. Returns SOUND_PLAY_NO_ERROR, also
     * when a force stop cancels the request; SOUND_PLAY_NOT_FOUND for a missing file or asset or a
     * rejected data source; SOUND_PLAY_READ_FAILED for other I/O errors; SOUND_PLAY_NOT_AVAILABLE
     * while busy or without focus; SOUND_PLAY_NOT_INITIALIZED before init.
     */
    public int playSoundInBackground(String fileName) {
        int requestResult = SOUND_PLAY_NO_ERROR;

        if(mInited) {
            int focusRet = requestAudioFocus();
            // Busy means playing or still preparing; the background player takes one request at a
            // time.
            if (!mBackgroundMediaPlayer.isPlaying() && !mBackgroundSoundPrepared && focusRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                try {
                    // reset returns the player to the idle state so a new data source can be set
                    // after an earlier sound.
                    mBackgroundMediaPlayer.reset();

                    mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);

                    mBackgroundMediaPlayer.setAudioStreamType(mStreamType);
                    // A leading slash marks a file-system path; any other name goes through the
                    // asset lookup.
                    if(fileName.startsWith("/")) {
                        FileInputStream fileInputStream = new FileInputStream(fileName);
                        try {
                            mBackgroundMediaPlayer.setDataSource(fileInputStream.getFD());
                        } finally {
                            // The stream is closed right after setDataSource, since MediaPlayer
                            // does not need the descriptor kept open once that call returns.
                            fileInputStream.close();
                        }
                    }else{
                        AssetFileDescriptor fd = getAssetFile(fileName);
                        if(fd == null){
                            throw new FileNotFoundException(fileName);
                        }else {
                            mBackgroundMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                            fd.close();
                        }
                    }
                    // A force stop raised during setup cancels the request and returns the focus
                    // taken above.
                    if (TTSManager.isForceStop()) {
                        Logger.d(1, "[playSoundInBackground] force stop");
                        abandonAudioFocus();
                        return requestResult;
                    } else {

                        mBackgroundMediaPlayer.prepareAsync();
                        // The flag stays set until onPrepared or the error listener clears it.
                        mBackgroundSoundPrepared = true;
                    }
                } catch (FileNotFoundException e) {
                    requestResult = SOUND_PLAY_NOT_FOUND;
                    e.printStackTrace();
                    abandonAudioFocus();

                } catch (IllegalArgumentException e) {
                    requestResult = SOUND_PLAY_NOT_FOUND;
                    e.printStackTrace();
                    abandonAudioFocus();

                } catch (IOException e) {
                    requestResult = SOUND_PLAY_READ_FAILED;
                    e.printStackTrace();
                    abandonAudioFocus();
                }
            } else {
                requestResult = SOUND_PLAY_NOT_AVAILABLE;
                // Focus is returned only if it was granted, keeping the counter balanced.
                if (focusRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    abandonAudioFocus();
                }
            }
        } else {
            requestResult = SOUND_PLAY_NOT_INITIALIZED;
            Logger.e(TAG, "[playSoundInBackground] -> Uninitialized");
        }

        return requestResult;
    }

    /**
     * Reads the volatile flag without locking; it is false only while a playSound call is waiting
     * for its sound to end.
     */
    protected boolean isTTSPlayingCompleted(){
        Logger.d(1, TAG, "[isTTSPlayingCompeleted] " + mIsTTSPlayingCompleted);
        return mIsTTSPlayingCompleted;
    }

    /**
     * Plays a sound file on the foreground player and blocks the calling thread until the sound
     * finishes, fails, or is stopped by forceStop or notifyAudioThread(false). Preparation is
     * synchronous. The focus taken here is released by the completion or error listener, or
     * directly on the early returns and the I/O error path. Nothing plays while mNeedPlaySound is
     * false.
     */
    public void playSound(String fileName) {
        if(mInited) {
            Logger.d(TAG, "[playSound] before" + fileName);
            int focusRet = requestAudioFocus();
            if (mMediaPlayer != null && mNeedPlaySound && focusRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                try {
                    Logger.d(1, TAG, "[playSound] -> before prepare");

                    mMediaPlayer.reset();

                    mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                    mMediaPlayer.setOnErrorListener(mOnErrorListener);

                    // Stream type and volume are applied on every call, so changes from
                    // setStreamType and setPlayerVolume take effect with the next sound.
                    mMediaPlayer.setAudioStreamType(mStreamType);

                    mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
                    if(fileName.startsWith("/")) {
                        FileInputStream fileInputStream = new FileInputStream(fileName);
                        try {
                            mMediaPlayer.setDataSource(fileInputStream.getFD());
                        } finally {
                            fileInputStream.close();
                        }
                    }else{
                        AssetFileDescriptor fd = getAssetFile(fileName);
                        if(fd == null){
                            throw new FileNotFoundException(fileName);
                        }else {
                            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                            fd.close();
                        }
                    }

                    // Force stop is checked before the blocking prepare and again before start. An
                    // early return releases focus here because no completion callback will follow,
                    // and it leaves mIsTTSPlayingCompleted unchanged.
                    if (TTSManager.isForceStop()) {
                        Logger.d(1, TAG, "[playSound] -> force stop prepare");
                        abandonAudioFocus();
                        return;
                    }
                    mMediaPlayer.prepare();

                    if (TTSManager.isForceStop()) {
                        Logger.d(1, TAG, "[playSound] -> force stop start");
                        abandonAudioFocus();
                        return;
                    }
                    mMediaPlayer.start();

                    Logger.d(1, TAG, "[playSound] -> after prepare");
                    try {
                        // Rechecking mNeedPlaySound under the monitor lets a
                        // notifyAudioThread(false) that already ran skip the wait. Otherwise
                        // mNotifyThread is cleared and the loop waits until a notifier sets it
                        // true, so a wakeup without that flag sends the thread back to waiting.
                        synchronized (mSynObject)
                        {
                            Logger.d(TAG, "[playSound] -> enter " + mNeedPlaySound);
                            if(mNeedPlaySound) {
                                mIsTTSPlayingCompleted = false;
                                mNotifyThread = false;
                                Logger.d(TAG, "[playSound] -> before wait");
                                while (!mNotifyThread) {
                                    mSynObject.wait();
                                }
                                Logger.d(TAG, "[playSound] -> After wait");
                            }
                        }
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    abandonAudioFocus();
                }
                Logger.d(TAG, "[playSound] after");
            }else{
                // Reached when the player is missing, sounds are disabled or focus is refused; the
                // early return skips the final completion flag update.
                Logger.d(TAG, "[playSound] -> mediaPlayer is null");
                if (focusRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    abandonAudioFocus();
                }
                return;
            }
        } else {
            Logger.e(TAG, "[playSound] -> Uninitialized!");
        }
        // Marks completion after the wait ends, after an I/O error, and also when called before
        // init.
        mIsTTSPlayingCompleted = true;
    }

    /**
     * Hands the text, with any appended tail, to the native engine; this call does not check
     * mInited.
     */
    public void playTTSText(String text) {
        Logger.d(TAG, "[playTTSText] -> before " + text);
        if(mAppendTailText == null) {
            nativePlayTTSText(mHandle, text);
        }else{
            nativePlayTTSText(mHandle, text + mAppendTailText);
        }
        Logger.d(TAG, "[playTTSText] -> after");
    }

    /**
     * Moves the stream volume one step toward the target on each call, since adjustStreamVolume
     * changes it by a single step. E.g. current 5 and target 9 raises it to 6, so reaching a
     * distant level takes repeated calls. The system volume UI is shown on each change.
     */
    protected void setStreamVolume(int volume) {
        int curVolume = getStreamVolume();
        if(volume != curVolume) {
            if (mAudioManager != null) {
                int direction = 0;
                if(curVolume > volume){
                    direction = AudioManager.ADJUST_LOWER;
                }else if(curVolume < volume){
                    direction = AudioManager.ADJUST_RAISE;
                }
                mAudioManager.adjustStreamVolume(mStreamType, direction, AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    /**
     * Returns -1 before init, when no AudioManager is set.
     */
    protected int getStreamVolume() {
        int volume = -1;
        if (mAudioManager != null) {
            volume = mAudioManager.getStreamVolume(mStreamType);
        }
        return volume;
    }

    /**
     * Clamps both values into 0.0 to 1.0, e.g. 1.5 and -0.2 become 1.0 and 0.0, stores them and
     * applies them to the foreground player at once. The background player picks them up on its
     * next request. Ignored while the foreground player does not exist.
     */
    protected void setPlayerVolume(float leftVolume, float rightVolume) {
        if(mMediaPlayer != null) {
            Logger.d(TAG, "[setVolume] leftVolume = " + leftVolume + ", rightVolume = " + rightVolume);
            leftVolume = leftVolume > 0.0f ? leftVolume : 0.0f;
            rightVolume = rightVolume > 0.0f ? rightVolume : 0.0f;
            mLeftVolume = leftVolume <= 1.0f ? leftVolume : 1.0f;
            mRightVolume = rightVolume <= 1.0f ? rightVolume : 1.0f;
            mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    /**
     * Fills the first two slots of the caller's array, left then right; the array must hold at
     * least two elements.
     */
    protected void getPlayerVolume(float [] volume) {
        volume[0] = mLeftVolume;
        volume[1] = mRightVolume;
    }

    /**
     * Stops every output: the AudioTrack if it is playing, the foreground player together with any
     * blocked playSound caller, and the background player. It then drops all held focus at once by
     * resetting the counter. Each player's exceptions are logged, so one failing player does not
     * stop the rest of the shutdown.
     */
    public void forceStop() {
        Logger.d(TAG, "[forceStop] -> before");
        if (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                mAudioTrack.flush();
                mAudioTrack.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        if(mMediaPlayer != null) {
            try {
                if(mMediaPlayer.isPlaying()) {
                    Logger.d(TAG, "[forceStop] before stop mediaplayer");
                    mMediaPlayer.stop();
                    Logger.d(TAG, "[forceStop] after stop mediaplay");
                }
            }catch (Exception e) {
                Logger.e(TAG, "Error on operating the MediaPlayer!");
                e.printStackTrace();
            }

            // Runs under the monitor so it cannot interleave with playSound setting up its wait;
            // mIsTTSPlayingCompleted is set even when no caller was waiting.
            synchronized (mSynObject) {
                if(!mNotifyThread) {
                    Logger.d(TAG, "[forceStop] notify before");
                    mSynObject.notifyAll();
                    mNotifyThread = true;
                    Logger.d(TAG, "[forceStop] notify after");
                }
                mIsTTSPlayingCompleted = true;
            }
        }
        if(mBackgroundMediaPlayer != null){
            try {
            if(mBackgroundMediaPlayer.isPlaying()) {
                mBackgroundMediaPlayer.stop();
            }
            }catch (Exception e) {
                Logger.e(TAG, "Error on operating the background MediaPlayer!");
                e.printStackTrace();
            }
        }
        abandonAllAudioFocus();
        Logger.d(TAG, "[forceStop] -> after");
    }

    /**
     * Passing false stops the foreground player, wakes a waiting playSound caller and makes later
     * playSound calls skip playback until this is called again with true. Passing true only
     * re-enables playback.
     */
    protected void notifyAudioThread(boolean needPlaySound){
        if(mInited) {
            Logger.d(TAG, "[notifyAudioThread] -> before " + needPlaySound);
            mNeedPlaySound = needPlaySound;
            if (!mNeedPlaySound) {
                synchronized (mSynObject) {
                    // mMediaPlayer exists here, since mInited is true only between init and
                    // cleanup, and cleanup clears it before releasing the player.
                    if(mMediaPlayer.isPlaying()){
                        mMediaPlayer.stop();
                    }
                    if (!mNotifyThread) {
                        Logger.d(TAG, "[notifyAudioThread] notify before");
                        mSynObject.notifyAll();
                        mNotifyThread = true;
                        Logger.d(TAG, "[notifyAudioThread] notify after");
                    }
                    mIsTTSPlayingCompleted = true;
                }
            }
            Logger.d(TAG, "[notifyAudioThread] -> after " + needPlaySound);
        } else {
            Logger.e(TAG, "[notifyAudioThread] -> Uninitialized!");
        }
    }

    /**
     * When focus requests are disabled it reports a grant without asking the system and without
     * counting it, so the matching abandonAudioFocus calls find nothing to undo. Only a real grant
     * increments the counter.
     */
    private synchronized int requestAudioFocus(){
        if(mEnableRequestAudioFocus) {
            int ret = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, mStreamType, mDurationHint);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocusCounter++;
            }
            Logger.d(1, TAG, "[requestAudioFocus] counter = " + mAudioFocusCounter);
            return ret;
        }else{
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /**
     * Each call undoes one counted grant, and focus goes back to the system only when the counter
     * drops to zero. E.g. two overlapping sounds raise it to 2, and only the second release gives
     * focus back. With a positive delay the release is posted instead, and the task rechecks the
     * counter when it runs. Calls at zero are ignored.
     */
    private synchronized void abandonAudioFocus(){
        Logger.d(1, TAG, "[abandonAudioFocus] counter = " + mAudioFocusCounter);
        if(mAudioFocusCounter > 0) {
            mAudioFocusCounter--;
            if(mAudioFocusCounter == 0) {
                if(mDelayedAbandonFocusTime > 0){
                    NativeEnv.postDelayed(mDelayedAbandonFocusTask, mDelayedAbandonFocusTime);
                }else {
                    mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
                }
            }
        }
    }

    /**
     * Releases focus regardless of how many grants are counted and resets the counter to zero;
     * does nothing when none is held.
     */
    protected synchronized void abandonAllAudioFocus(){
        Logger.d(1, TAG, "[abandonAllAudioFocus] counter = " + mAudioFocusCounter);
        if(mAudioFocusCounter > 0) {
            mAudioFocusCounter = 0;
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    /**
     * Passing null stops appending.
     */
    protected void appendContentToTTSText(String append){
        this.mAppendTailText = append;
    }

    /**
     * init replaces this listener with its own, so a value set before init does not survive it.
     * The stored listener is the one passed both when requesting and when abandoning focus.
     */
    protected void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener){
        this.mOnAudioFocusChangeListener = listener;
    }

    /**
     * Strategy 0 stops all playback. Strategy 1 ducks both players to half the stored volume, e.g.
     * 0.8 becomes 0.4, without changing the stored values. Other values ignore the loss. The
     * AudioTrack is not ducked.
     */
    private void onFocusLoss(){
        switch(mFocusLossStrategy) {
            case 0:
                forceStop();
                break;
            case 1:
                if(mMediaPlayer != null){
                    mMediaPlayer.setVolume(mLeftVolume/2, mRightVolume/2);
                }
                if(mBackgroundMediaPlayer != null) {
                    mBackgroundMediaPlayer.setVolume(mLeftVolume / 2, mRightVolume / 2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Undoes only strategy 1 ducking by reapplying the stored volumes; after a strategy 0 stop,
     * nothing is resumed.
     */
    private void onFocusGain(){
        switch (mFocusLossStrategy){
            case 0:
                break;
            case 1:
                if(mMediaPlayer != null){
                    mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
                }
                if(mBackgroundMediaPlayer != null) {
                    mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets everything up once; a second call only logs. mFocusLossStrategy is reset to 0 here, so
     * setFocusLossStrategy has lasting effect only after init. The AudioManager passed in is used
     * without null checks by focus requests and setSoundPlayingStrategy.
     */
    public void init(AudioManager audioManager, int streamType) {
        if(!mInited) {
            Logger.d(TAG, "Before initializing");

            mAudioManager = audioManager;
            mStreamType = streamType;

            mFocusLossStrategy = 0;

            // The track buffer is three times the minimum size but at least 8000 bytes; e.g. a
            // minimum of 1280 gives 3840, which is raised to 8000. A failed construction leaves
            // the track null, and play then only balances focus.
            mBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            try {
                mAudioTrack = new AudioTrack(mStreamType, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(mBufferSize * 3, 8000), AudioTrack.MODE_STREAM);
            } catch (Exception e) {
                Logger.e(TAG, "Exception on initializing the TTS!");
                e.printStackTrace();
            }

            mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // All three loss kinds, including the one that allows ducking, go to
                    // onFocusLoss, and all three gain kinds go to onFocusGain.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_GAIN");
                            onFocusGain();
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS:
                            Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_LOSS");
                            onFocusLoss();
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_LOSS_TRANSIENT");
                            onFocusLoss();
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            onFocusLoss();
                            break;

                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_GAIN_TRANSIENT");
                            onFocusGain();
                            break;

                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                            Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                            onFocusGain();
                            break;
                        default:
                            break;
                    }
                }
            };

            mMediaPlayer = new MediaPlayer();

            mMediaPlayer.setAudioStreamType(mStreamType);
            mMediaPlayer.setVolume(mLeftVolume, mRightVolume);

            // Wakes the waiting playSound caller when the sound ends, then returns the focus that
            // call took.
            mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Logger.d(TAG, "[onCompletion] -> before");
                    synchronized (mSynObject) {
                        if (!mNotifyThread) {
                            Logger.d(TAG, "[onCompletion] -> before notify");
                            mSynObject.notifyAll();
                            mNotifyThread = true;
                            mIsTTSPlayingCompleted = true;
                            Logger.d(TAG, "[onCompletion] -> after notify");
                        }
                    }
                    abandonAudioFocus();
                    Logger.d(TAG, "[onCompletion] -> after");
                }
            };

            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; this listener therefore does the wakeup and the focus release
            // itself.
            mOnErrorListener = new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.e(TAG, "[onError] -> before what = " + what + ", extra = " + extra);
                    synchronized (mSynObject) {
                        if (!mNotifyThread) {
                            Logger.d(TAG, "[onError] -> before notify");
                            mSynObject.notifyAll();
                            mNotifyThread = true;
                            mIsTTSPlayingCompleted = true;
                            Logger.d(TAG, "[onError] -> after notify");
                        }
                    }
                    abandonAudioFocus();
                    Logger.e(TAG, "[onError] -> after");
                    return true;
                }
            };

            mBackgroundMediaPlayer = new MediaPlayer();
            // Starts the background sound once asynchronous preparation completes, unless a force
            // stop arrived meanwhile, in which case the focus is returned instead. Either way the
            // pending flag is cleared so new requests are accepted.
            mBackgroundMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (TTSManager.isForceStop()) {
                        Logger.d(1, "[onPrepared] background force stop");
                        mBackgroundSoundPrepared = false;
                        abandonAudioFocus();
                        return;
                    } else {
                        mp.start();
                        mBackgroundSoundPrepared = false;
                    }
                }
            });
            // Clears the pending flag so the player accepts another request after a failed
            // preparation.
            mBackgroundMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    abandonAudioFocus();
                    mBackgroundSoundPrepared = false;
                    Logger.e(TAG, "[playSoundInBackground] -> prepareAsync error, what = " + what + ", extra = " + extra );
                    return false;
                }
            });
            // Returns the focus taken by playSoundInBackground when the sound ends.
            mBackgroundMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    abandonAudioFocus();
                    Logger.d(TAG, "[onCompletion] -> background complete");
                }
            });

            // Both flags start true: sounds are allowed and no caller is waiting.
            mNeedPlaySound = true;
            mNotifyThread = true;
            mInited = true;
            Logger.d(TAG, "After initializing");
        } else {
            Logger.e(TAG, "TTS has been initialized somewhere!");
        }
    }

    /**
     * Clears mInited before anything else, so guarded calls are refused while resources go away.
     * It then stops all playback through forceStop, releases the track and both players, and drops
     * their references. A second call only logs, and init can run again afterwards because it
     * checks mInited.
     */
    protected void cleanup() {
        if(mInited) {
            Logger.d(TAG, "Before cleanup");
            mInited = false;
            forceStop();
            if (mAudioTrack != null) {
                Logger.d(1, TAG, "[cleanup] release AudioTrack");
                mAudioTrack.release();
                mAudioTrack = null;
            }

            if (mMediaPlayer != null) {
                Logger.d(1, TAG, "[cleanup] release MediaPlayer");
                try {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } catch (Exception e) {
                    Logger.e(TAG, "Error on operating the MediaPlayer!");
                    e.printStackTrace();
                }
            }

            if(mBackgroundMediaPlayer != null) {
                Logger.d(1, TAG, "[cleanup] release BackgroundMediaPlayer");
                try {
                    mBackgroundMediaPlayer.release();
                    mBackgroundMediaPlayer = null;
                } catch (Exception e) {
                    Logger.e(TAG, "Error on operating the background MediaPlayer!");
                    e.printStackTrace();
                }
            }
            Logger.d(TAG, "After cleanup");
        } else {
            Logger.e(TAG, "[cleanup] -> Uninitialized!");
        }
    }

    /**
     * 0 stops playback on focus loss, 1 halves player volume, and other values do nothing; init
     * resets it to 0.
     */
    public void setFocusLossStrategy(int strategy){
        this.mFocusLossStrategy = strategy;
    }

    /**
     * An IllegalStateException from either query is caught; that player, and any not yet queried,
     * then count as not playing.
     */
    protected boolean isMediaPlaying(){
        boolean mediaPlaying = false;
        boolean backgroundMediaPlaying = false;
        try {
            if (mMediaPlayer != null) {
                mediaPlaying = mMediaPlayer.isPlaying();
            }
            if (mBackgroundMediaPlayer != null) {
                backgroundMediaPlaying = mBackgroundMediaPlayer.isPlaying();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        return mediaPlaying || backgroundMediaPlaying;
    }

    protected void pausePlay(){
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
                mBackgroundMediaPlayer.pause();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * start is called on both players without checking whether either was paused. If the
     * foreground player throws IllegalStateException, the catch also skips the background player.
     */
    protected void resumePlay(){
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
            if (mBackgroundMediaPlayer != null) {
                mBackgroundMediaPlayer.start();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Stored only after init; when disabled, every play goes ahead without asking the system for
     * focus.
     */
    public void enableRequestAudioFocus(boolean enable){
        if(mInited) {
            this.mEnableRequestAudioFocus = enable;
        }else{
            Logger.e(TAG, "[enableRequestAudioFocus] -> Uninitialized");
        }
    }

    /**
     * Duration hint for later focus requests; the default is AUDIOFOCUS_GAIN_TRANSIENT.
     */
    public void setDurationHint(int hint){
        if(mInited) {
            this.mDurationHint = hint;
        }else{
            Logger.e(TAG, "[setDurationHint] -> Uninitialized");
        }
    }

    /**
     * 设置TTS播报模式
     */
    public void setSoundPlayingStrategy(int strategy){
        // Acts only on a change: 1 sets MODE_NORMAL and 2 sets MODE_IN_COMMUNICATION, while any
        // other value is stored without changing the mode. Needs the AudioManager from init.
        if(mSoundPlayingStrategy != strategy) {
            mSoundPlayingStrategy = strategy;
            switch (strategy){
                case TTS_PLAY_MODE_NORMAL:
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    break;
                case TTS_PLAY_MODE_VOIP:
                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    break;
                default:
                    break;
            }
        }
    }

    public int getSoundPlayingStrategy(){
        return mSoundPlayingStrategy;
    }

    /**
     * 需要延时释放AudioFocus时，设置延时时间。
     * 0为不延时，默认。
     */
    public void setDelayedAbandonAudioFocusTime(long timeMS){
        // Read by abandonAudioFocus at the moment the counter reaches zero.
        this.mDelayedAbandonFocusTime = timeMS;
    }

    /**
     * Posted when the last grant is released with a delay; it releases focus only if no new grant
     * has raised the counter in the meantime.
     */
    private Runnable mDelayedAbandonFocusTask = new Runnable() {
        @Override
        public void run() {
            if(mAudioFocusCounter == 0) {
                Logger.d(TAG, "abandonAudioFocus");
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            }
        }
    };

    public void setTTSVolume(int ttsVolume){
        if(mInited) {
            Logger.d(TAG, "[setTTSVolume] volume is " + ttsVolume);
            nativeSetTTSVolume(mHandle, ttsVolume);
        }else{
            Logger.e(TAG, "[setTTSVolume] Uninitialized!");
        }
    }

    public int getTTSVolume(){
        if(mInited) {
            int ttsVolume = nativeGetTTSVolume(mHandle);
            Logger.d(TAG, "[getTTSVolume] volume is " + ttsVolume);
            return ttsVolume;
        }else{
            Logger.e(TAG, "[getTTSVolume] Uninitialized!");
            // Before init, 100 is returned without asking the native engine.
            return 100;
        }
    }

    /**
     * 修改合成声音的相对基频。
     */
    public void setTTSPitchRelative(int value){
        nativeSetTTSPitchRelative(mHandle, value);
    }

    /**
     * TTS声音放大倍数
     * @param multi 倍数
     */
    public void enlargeTTSAmplitude(float multi){
        nativeEnlargeTTSAmplitude(mHandle, multi);
    }

    /**
     * Ignored before init. The players and focus requests use the new type from the next call on,
     * while the AudioTrack keeps the stream it was built with.
     */
    public void setStreamType(int streamType){
        if(mMediaPlayer != null){
            mStreamType = streamType;
        }
    }

    /**
     * 设置使用AudioTrack或MediaPlayer播放声音
     */
    public void enablePlayWithAudioTrack(boolean enable){
        // The flag is static, so all instances share it, and it changes only after init; the
        // native engine is told of each change.
        if(mMediaPlayer != null){
            mAudioTrackModel = enable;
            nativeEnablePlayWithAudioTrack(mHandle, mAudioTrackModel);
        }
    }

    /**
     * 设置使用TTS数据回调方式处理TTS数据
     */
    public void enableCallbackTTSStream(boolean enable){
        nativeEnableCallbackTTSStream(mHandle, enable);
    }

    /**
     * 返回是否使用了TTS数据回调方式处理TTS数据
     */
    public boolean isCallbackTTSStreamEnabled(){
        return nativeIsCallbackTTSStreamEnabled(mHandle);
    }

    private static final String TAG = "[TTSPlayer]";
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
    private static final int FREQUENCE = 16000;
    private static final int AUDIO_MODE = AudioTrack.MODE_STREAM;
    /**
     * Both suffixes are four characters long, which getAssetFile relies on when swapping one for
     * the other.
     */
    private static final String SUFFIX_PNG = ".png";
    private static final String SUFFIX_OGG = ".ogg";

    // playSoundInBackground的返回值
    private static final int SOUND_PLAY_NO_ERROR = 0;
    private static final int SOUND_PLAY_NOT_FOUND = 1;
    private static final int SOUND_PLAY_NOT_AVAILABLE = 2;
    private static final int SOUND_PLAY_NOT_INITIALIZED = 3;
    private static final int SOUND_PLAY_READ_FAILED = 4;


    /*
        JNI
     */
    private static native long nativeAlloc(TTSPlayer thiz, boolean enableOfflineTTS);

    private native void nativePlayTTSText(long handle, String text);

    private static native void nativeSetTTSVolume(long handle, int ttsVolume);

    private static native int nativeGetTTSVolume(long handle);

    private static native void nativeSetTTSPitchRelative(long handle, int value);

    private static native void nativeEnlargeTTSAmplitude(long handle, float volume);

    private static native void nativeEnablePlayWithAudioTrack(long handle, boolean enable);

    private static native void nativeEnableCallbackTTSStream(long handle, boolean enable);

    private static native boolean nativeIsCallbackTTSStreamEnabled(long handle);

    private static native void nativeSetTTSStreamDataChangeListener(long handle, TTSManager.TTSStreamDataChangeListener ttsStreamListener);
}
