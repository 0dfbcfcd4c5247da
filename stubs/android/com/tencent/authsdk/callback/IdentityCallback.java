// Stand-in for the Tencent face/real-name auth SDK (com.tencent.authsdk): the result callback.
package com.tencent.authsdk.callback;

import android.content.Intent;

public interface IdentityCallback {
    void onIdentityResult(Intent data);
}
