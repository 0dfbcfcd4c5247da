package com.lantario.minemapsdk.geometry;

import android.os.Parcel;

/** Stand-in for the map renderer SDK's visible-region value type (the renderer can't be had). */
public class ImplVisibleRegion {

    public final ImplLatLng farLeft;
    public final ImplLatLng farRight;
    public final ImplLatLng nearLeft;
    public final ImplLatLng nearRight;
    public final ImplLatLngBounds implLatLngBounds;

    public ImplVisibleRegion(ImplLatLng nearLeft, ImplLatLng nearRight, ImplLatLng farLeft, ImplLatLng farRight,
                             ImplLatLngBounds implLatLngBounds) {
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.implLatLngBounds = implLatLngBounds;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        farLeft.writeToParcel(out, flags);
        farRight.writeToParcel(out, flags);
        nearLeft.writeToParcel(out, flags);
        nearRight.writeToParcel(out, flags);
    }

    @Override
    public int hashCode() {
        return ((farLeft.hashCode() + 90) + ((farRight.hashCode() + 90) * 1000) + ((nearLeft.hashCode() + 180) * 1000000)
                + ((nearRight.hashCode() + 180) * 1000000000));
    }
}
