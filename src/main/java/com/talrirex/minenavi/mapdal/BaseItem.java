package com.talrirex.minenavi.mapdal;

/**
 * Base of the items a search result holds; type tells which kind of item it is.
 */
public class BaseItem {
    public int type;

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
