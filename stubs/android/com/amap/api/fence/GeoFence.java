// Stand-in for the AMap geofence SDK (com.amap.api.fence): one round fence, sent in the broadcast
// extras under "fence".
package com.amap.api.fence;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only the ids, center and radius, with no public getters, whereas AMap's GeoFence offers
 * getters such as getFenceId and getCustomId.
 */
public class GeoFence implements Parcelable {
    final String fenceId;
    final String customId;
    final double latitude;
    final double longitude;
    final float radius;

    GeoFence(String fenceId, String customId, double latitude, double longitude, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            return new GeoFence(in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readFloat());
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
