package com.lantario.minemapsdk.camera;

/** Stand-in for the map renderer SDK's camera update: turns the current camera into the new one. */
public interface ImplCameraUpdate {

    ImplCameraPosition getCameraPosition(ImplCameraPosition current);
}
