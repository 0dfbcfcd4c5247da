/*
 * Static gateway to native speed-camera handling. It filters the built-in cameras, toggles voice,
 * lists cameras and keeps a user camera list that can be added to, replaced, removed and saved.
 * Native events arrive through one internal handler, registered on the first addEventHandler call,
 * which relays each event to every registered handler. User cameras reach native code as
 * coordinates, type, speed limit, name and user data. Add and replace return integer codes.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class CameraSystem {
    public static final int MAX_USER_CAMERA_NUMBER = 99;

    private static final String TAG = "[CameraSystem]";

    public interface CameraEventHandler {
        void onCameraEvent(int eventID, Object arg);
    }

    /**
     * Created lazily by the first addEventHandler call; innerEventHandler reads it while
     * dispatching.
     */
    private static ArrayList<CameraEventHandler> eventHandlers;

    public static void addEventHandler(CameraEventHandler eventHandler) {
        // The first add both creates the list and hands innerEventHandler to native code. The list
        // is never reset, so native registration happens only once however many handlers are
        // added.
        if (eventHandlers == null) {
            eventHandlers = new ArrayList<CameraEventHandler>();
            nativeSetHandler(innerEventHandler);
        }
        // Duplicates are not filtered, so a handler added twice is called twice for each event.
        eventHandlers.add(eventHandler);
    }

    public static void removeEventHandler(CameraEventHandler eventHandler) {
        // ArrayList.remove drops only the first matching occurrence of the handler.
        eventHandlers.remove(eventHandler);
    }

    public static void setFilterMode(int filterMode) {
        Logger.i(4, TAG, "[setFilterMode] -> mode = " + filterMode);
        nativeSetFilterMode(filterMode);
    }

    public static void setFilter(int[] cameraId, boolean set) {
        // A null id array is ignored rather than passed to native code.
        if (cameraId != null) {
            nativeSetFilter(cameraId, set);
        }
    }

    public static void enableVoice(boolean enable) {
        Logger.i(4, TAG, "[enableVoice] -> enable = " + enable);
        nativeEnableVoice(enable);
    }

    public static CameraData[] getCameras() {
        CameraData[] result = nativeGetCameras();
        Logger.i(4, TAG, "[getCameras] -> result size = " + result.length);
        return result;
    }

    public static void setCameraFilterDistance(int meters) {
        nativeSetCameraFilterDistance(meters);
    }

    public static int getUserCameraNum() {
        int num = nativeGetUserCameraNum();
        Logger.i(4, TAG, "[getUserCameraNum] -> num = " + num);
        return num;
    }

    public static UserCameraData getUserCamera(int index) {
        Logger.i(4, TAG, "[getUserCamera] -> index = " + index);
        UserCameraData result = null;
        // Requests one camera at index; any result length other than exactly 1 gives null.
        UserCameraData[] cameraData = nativeGetUserCamera(index, 1);
        if (cameraData.length == 1) {
            result = cameraData[0];
        }
        return result;
    }

    public static UserCameraData[] getUserCameras(int start, int number) {
        Logger.i(4, TAG, "[getUserCameras] -> start = " + start + ", number = " + number);
        UserCameraData[] cameraDatas = nativeGetUserCamera(start, number);
        return cameraDatas;
    }

    public static int addUserCamera(UserCameraData cameraData) {
        if (cameraData != null) {
            // The position is split into x and y; type, speedLimit (a short), name and userData
            // pass through unchanged.
            int result = nativeAddUserCamera(cameraData.position.x, cameraData.position.y,
                    cameraData.type, cameraData.speedLimit, cameraData.name, cameraData.userData);
            Logger.i(4, TAG, "[addUserCamera] -> errorCode = " + result);
            return result;
        } else {
            Logger.w(TAG, "[addUserCamera] UserCameraData is null!");
            // A null camera returns 2 without calling native code, which is the same value as
            // ErrorCode.userCameraInvalidIndex.
            return 2;
        }
    }

    public static boolean removeUserCamera(int index) {
        // Selects the camera by its position in the user list; removeUserCameraById selects it by
        // camera id instead.
        boolean result = nativeRemoveUserCamera(index);
        Logger.i(4, TAG, "[removeUserCamera] -> res = " + result);
        return result;
    }

    public static boolean removeUserCameraById(int id) {
        boolean result = nativeRemoveUserCameraById(id);
        Logger.i(4, TAG, "[removeUserCameraById] -> res = " + result);
        return result;
    }

    public static int replaceUserCamera(int index, UserCameraData cameraData) {
        if (cameraData != null) {
            // Flattens the camera the same way as addUserCamera, with index choosing which entry
            // is overwritten.
            int result = nativeReplaceUserCamera(index, cameraData.position.x,
                    cameraData.position.y, cameraData.type, cameraData.speedLimit, cameraData.name,
                    cameraData.userData);
            Logger.i(4, TAG, "[replaceUserCamera] -> errorCode = " + result);
            return result;
        } else {
            Logger.w(TAG, "[replaceUserCamera] UserCameraData is null!");
            return 2;
        }
    }

    public static boolean saveUserCamera2File() {
        return nativeSaveUserCamera2File();
    }


    private static native void nativeSetHandler(CameraEventHandler eventHandler);
    private static native void nativeSetFilterMode(int filterMode);
    private static native void nativeSetFilter(int[] cameraId, boolean set);
    private static native void nativeEnableVoice(boolean enable);
    private static native void nativeSetCameraFilterDistance(int meter);
    private static native CameraData[] nativeGetCameras();
    private static native int nativeGetUserCameraNum();
    private static native UserCameraData[] nativeGetUserCamera(int index, int number);
    private static native int nativeAddUserCamera(int x, int y, int type, short speed, String name, String userData);
    private static native boolean nativeRemoveUserCamera(int index);
    private static native boolean nativeRemoveUserCameraById(int cameraID);
    private static native int nativeReplaceUserCamera(int index, int x, int y, int type,
                                              short speed, String name, String userData);
    private static native boolean nativeSaveUserCamera2File();

    /**
     * The single handler given to native code. It loops over a copy of eventHandlers, so a handler
     * may add or remove handlers during a callback without disturbing the loop.
     */
    private static CameraEventHandler innerEventHandler = new CameraEventHandler() {
        @Override
        public void onCameraEvent(int eventID, Object arg) {
            Iterator<CameraEventHandler> iterator = new ArrayList<CameraEventHandler>(eventHandlers).iterator();
            while (iterator.hasNext()) {
                CameraEventHandler eventHandler = iterator.next();
                eventHandler.onCameraEvent(eventID, arg);
            }
        }
    };

    /**
     * These are declared as inner classes but hold only compile-time constants, so they are read
     * as CameraSystem.FilterMode.simple and similar without any instance.
     */
    public class FilterMode {
        public static final int simple = 0;
        public static final int standard = 2;
        public static final int all = 3;
    }

    public class CameraEvent {
        public static final int none = 0;
        public static final int overspeed = 1;
        public static final int broadcastText = 2;
        public static final int speedCameraZoneEntered = 5;
        public static final int speedCameraZoneLeft = 6;
        public static final int speedCameraZoneDataUpdated = 7;
        public static final int speedCameraZoneCanceled = 8;
        //超速提示开始
        public static final int overSpeedReminderStart = 9;
        //超速提示结束
        public static final int overSpeedReminderEnd = 10;
    }

    public class ErrorCode {
        public static final int noError = 0;
        public static final int userCameraNoUserFile = 1;
        public static final int userCameraInvalidIndex = 2;
        public static final int userCameraFull = 3;
        public static final int userCameraGrabFailed = 4;
        public static final int userCameraRepeat = 5;
        public static final int userCameraInvalidId = 6;
        public static final int userCameraInvalidPos = 7;
        public static final int userCameraInvalidType = 8;
    }
}
