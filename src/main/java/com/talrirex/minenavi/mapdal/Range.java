package com.talrirex.minenavi.mapdal;

/**
 * A range from lower to upper, e.g. of segment indexes or zoom levels.
 */
public class Range {
    public int lower;
    public int upper;
}
