package com.talrirex.minenavi.navi;

import android.graphics.Point;

/**
 * A speed camera the user adds to the engine's camera system.
 */
public class UserCameraData {
    public int type;
    /** Degrees times 100000. */
    public Point position;
    public short speedLimit;
    public String name;
    public String userData;
}
