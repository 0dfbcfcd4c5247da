// Stand-in for the Tencent face/real-name auth SDK (com.tencent.authsdk): the ID card read by a passed
// check. The stand-in never passes one, so it carries nothing.
package com.tencent.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCardInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
