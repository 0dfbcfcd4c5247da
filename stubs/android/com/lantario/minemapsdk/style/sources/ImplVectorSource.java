package com.lantario.minemapsdk.style.sources;

/** Stand-in for the map renderer SDK's vector tile source: keeps its tile set (nothing is fetched). */
public class ImplVectorSource extends ImplSource {

    private final ImplTileSet tileSet;

    public ImplVectorSource(String id, ImplTileSet tileSet) {
        super(id);
        this.tileSet = tileSet;
    }

    public ImplTileSet getTileSet() {
        return tileSet;
    }
}
