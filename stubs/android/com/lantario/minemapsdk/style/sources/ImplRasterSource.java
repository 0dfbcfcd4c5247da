package com.lantario.minemapsdk.style.sources;

/** Stand-in for the map renderer SDK's raster tile source: keeps its tile set and tile size. */
public class ImplRasterSource extends ImplSource {

    private final ImplTileSet tileSet;
    private final int tileSize;

    public ImplRasterSource(String id, ImplTileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }

    public ImplTileSet getTileSet() {
        return tileSet;
    }

    public int getTileSize() {
        return tileSize;
    }
}
