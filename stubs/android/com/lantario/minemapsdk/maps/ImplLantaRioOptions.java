package com.lantario.minemapsdk.maps;

import com.lantario.minemapsdk.camera.ImplCameraPosition;

/** Stand-in for the map renderer SDK's map options: the camera the map starts with. */
public class ImplLantaRioOptions {

    private ImplCameraPosition camera;

    public ImplLantaRioOptions camera(ImplCameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public ImplCameraPosition getCamera() {
        return camera;
    }
}
