// Stand-in for the Mapbar SDK's GUID helper (com.mapbar.android.guid): a fresh random GUID.
package com.mapbar.android.guid;

import android.content.Context;

import java.util.UUID;

public class GUIDController {

    private GUIDController() {
    }

    public static String getRandomGUID(Context context) {
        return UUID.randomUUID().toString();
    }
}
