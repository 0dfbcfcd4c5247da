/*
 * Chainable builder of marker fields that getMarker turns into a new ImplMarker on each call;
 * equals and hashCode use all four fields, treating two nulls as equal.
 */
package com.lantario.minemapsdk.annotations;

import com.lantario.minemapsdk.geometry.ImplLatLng;

/** Stand-in for the map renderer SDK's marker options: position, title, snippet and icon. */
public class ImplMarkerOptions extends ImplBaseMarkerOptions {

    ImplLatLng position;
    String title;
    String snippet;
    ImplIcon icon;

    public ImplMarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public String getSnippet() {
        return snippet;
    }

    public ImplMarkerOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ImplMarkerOptions setPosition(ImplLatLng position) {
        this.position = position;
        return this;
    }

    public ImplLatLng getPosition() {
        return position;
    }

    public ImplMarkerOptions icon(ImplIcon icon) {
        this.icon = icon;
        return this;
    }

    public ImplIcon getIcon() {
        return icon;
    }

    @Override
    public ImplMarker getMarker() {
        return new ImplMarker(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImplMarkerOptions)) {
            return false;
        }
        ImplMarkerOptions other = (ImplMarkerOptions) o;
        return eq(position, other.position) && eq(title, other.title) && eq(snippet, other.snippet) && eq(icon, other.icon);
    }

    static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = position == null ? 0 : position.hashCode();
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (snippet == null ? 0 : snippet.hashCode());
        return 31 * result + (icon == null ? 0 : icon.hashCode());
    }
}
