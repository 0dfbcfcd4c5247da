package com.lantario.minemapsdk.maps;

/** Stand-in for the map renderer SDK's map-ready callback. */
public interface ImplOnMapReadyCallback {

    void onMapReady(ImplLantaRio implLantaRio);
}
