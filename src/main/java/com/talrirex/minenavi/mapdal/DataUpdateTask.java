package com.talrirex.minenavi.mapdal;

/**
 * A data update task of the offline data store, as the engine returns it (Datastore).
 * Filled by the native engine, which is not part of this build.
 */
public class DataUpdateTask {
}
