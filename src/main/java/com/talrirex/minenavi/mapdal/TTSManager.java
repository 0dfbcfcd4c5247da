package com.talrirex.minenavi.mapdal;

import android.media.AudioManager;

/**
 * The engine's speech output settings: the audio stream, the voice role and the pauses before and
 * after each prompt. The voice roles come with the engine's TTS data, which this build does not
 * have, so none are listed.
 */
public final class TTSManager {

    /** Told by the engine when the spoken audio stream changes. */
    public interface TTSStreamDataChangeListener {
    }

    private static AudioManager sAudioManager;
    private static int sStreamType = AudioManager.STREAM_MUSIC;
    private static volatile boolean sForceStop;
    private static TTSRoleDescription sRole;
    private static long sDelayBefore;
    private static long sDelayAfter;

    private TTSManager() {
    }

    public static void init(AudioManager audioManager, int streamType) {
        sAudioManager = audioManager;
        sStreamType = streamType;
        sForceStop = false;
    }

    /** Stops any prompt still playing: the players check isForceStop. */
    public static void cleanup() {
        sForceStop = true;
        sAudioManager = null;
    }

    public static boolean isForceStop() {
        return sForceStop;
    }

    public static TTSRoleDescription[] enumTTSRoles() {
        return new TTSRoleDescription[0];
    }

    public static TTSRoleDescription getRole() {
        return sRole;
    }

    public static void setRole(TTSRoleDescription role) {
        sRole = role;
    }

    public static void resetRole() {
        sRole = null;
    }

    public static void setDelayedDurationBeforePlayTTS(long millis) {
        sDelayBefore = millis;
    }

    public static void setDelayedDurationAfterPlayTTS(long millis) {
        sDelayAfter = millis;
    }
}
