/*
 * Chooses a camera size from the list the camera reports; preview and picture sizes use the same
 * rule through pick, and one lazily made shared instance serves all callers.
 */
package com.example.baselibrary.util;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera preview and picture sizes.
 */
public class CameraParamUtil {

    private static CameraParamUtil instance;

    public static CameraParamUtil getInstance() {
        // The instance keeps no state, so a second one would behave just like the first.
        if (instance == null) {
            instance = new CameraParamUtil();
        }
        return instance;
    }

    public Camera.Size getPreviewSize(List<Camera.Size> sizes, int minWidth, float rate) {
        return pick(sizes, minWidth, rate);
    }

    public Camera.Size getPictureSize(List<Camera.Size> sizes, int minWidth, float rate) {
        return pick(sizes, minWidth, rate);
    }

    /**
     * The smallest size at least minWidth wide whose width/height ratio is within 0.2 of rate;
     * failing that, the widest size.
     */
    private Camera.Size pick(List<Camera.Size> sizes, int minWidth, float rate) {
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            // Example: minWidth 1000, rate 1.78: 1280x720 (1.78) passes, 1024x768 (1.33) fails by
            // 0.45, and among passing sizes the narrowest wins.
            if (s.width >= minWidth && Math.abs((float) s.width / s.height - rate) <= 0.2f
                    && (best == null || s.width < best.width)) {
                best = s;
            }
        }
        if (best != null) {
            return best;
        }
        // Fallback when nothing matched: the widest size. With an empty list best stays null and
        // null is returned.
        for (Camera.Size s : sizes) {
            if (best == null || s.width > best.width) {
                best = s;
            }
        }
        return best;
    }

    public boolean isSupportedPictureFormats(List<Integer> formats, int format) {
        // A null format list counts as unsupported rather than throwing.
        return formats != null && formats.contains(format);
    }
}
