/*
 * Wraps an ImplProjectedMeters that gives a northing and an easting. Values are read through the
 * impl, and hashCode and parcel handling are delegated to it.
 */
package com.talrirex.lantario.geometry;

import android.os.Parcel;

import com.lantario.minemapsdk.geometry.ImplProjectedMeters;

public class ProjectedMeters {
    private ImplProjectedMeters impl;

    public ProjectedMeters(ImplProjectedMeters impl) {
        this.impl = impl;
    }

    public ImplProjectedMeters getImpl() {
        return this.impl;
    }

    public ProjectedMeters(double northing, double easting) {
        this.impl = new ImplProjectedMeters(northing, easting);
    }

    /**
     * Builds a new impl from the other's impl rather than storing the same reference.
     */
    public ProjectedMeters(ProjectedMeters other) {
        this.impl = new ImplProjectedMeters(other.impl);
    }

    public double getNorthing() {
        return impl.getNorthing();
    }

    public double getEasting() {
        return impl.getEasting();
    }

    /**
     * getClass rather than instanceof means a subclass instance never equals a plain
     * ProjectedMeters. Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0,
     * unlike ==.
     */
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ProjectedMeters that = (ProjectedMeters) o;

        return Double.compare(that.getEasting(), getEasting()) == 0
                && Double.compare(that.getNorthing(), getNorthing()) == 0;
    }

    public int hashCode() {
        return impl.hashCode();
    }

    public String toString() {
        return "ProjectedMeters [northing=" + getNorthing() + ", easting=" + getEasting() + "]";
    }

    public int describeContents() {
        return impl.describeContents();
    }

    public void writeToParcel(Parcel dest, int flags) {
        impl.writeToParcel(dest, flags);
    }
}
