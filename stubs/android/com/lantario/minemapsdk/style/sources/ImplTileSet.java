package com.lantario.minemapsdk.style.sources;

/** Stand-in for the map renderer SDK's tile set: a TileJSON version and its tile URL templates. */
public class ImplTileSet {

    private final String tilejson;
    private final String[] tiles;

    public ImplTileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = tiles;
    }

    public String getTilejson() {
        return tilejson;
    }

    public String[] getTiles() {
        return tiles;
    }
}
