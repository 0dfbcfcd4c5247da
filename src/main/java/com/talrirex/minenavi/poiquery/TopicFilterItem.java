package com.talrirex.minenavi.poiquery;

/**
 * A topic filter of an offline search result, as the engine returns it.
 * Filled by the native engine, which is not part of this build.
 */
public class TopicFilterItem {
}
