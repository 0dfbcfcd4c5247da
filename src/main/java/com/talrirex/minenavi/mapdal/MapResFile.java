package com.talrirex.minenavi.mapdal;

/**
 * Where a resource the engine asks for lies inside the app package: file name, byte offset and
 * length.
 */
public class MapResFile {
    public String fileName;
    public long offset;
    public long length;
}
