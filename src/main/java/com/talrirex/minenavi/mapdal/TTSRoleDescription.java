package com.talrirex.minenavi.mapdal;

/**
 * A voice role of the engine's TTS (NaviSession.TTSEnumRoles).
 * Filled by the native engine, which is not part of this build.
 */
public class TTSRoleDescription {
}
