// Stand-in for the Tencent face/real-name auth SDK (com.tencent.authsdk): the face check is a vendor
// service that is not here, so every run reports failure (no identity, no token) on the main thread.
package com.tencent.authsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.authsdk.callback.IdentityCallback;

public class AuthSDKApi {

    private AuthSDKApi() {
    }

    public static void startMainPage(Activity activity, AuthConfig config, final IdentityCallback callback) {
        final Intent result = new Intent().putExtra("extra_identity_status", false);
        new Handler(Looper.getMainLooper()).post(() -> callback.onIdentityResult(result));
    }
}
