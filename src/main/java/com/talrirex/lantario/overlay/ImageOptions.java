/*
 * Options for an image layer, storing the image URL through setUrl and, if given, a bounds string.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;

public class ImageOptions extends FunctionOptions<ImageOptions> {

    public ImageOptions(String id, String url) {
        super(id);
        super.setUrl(url);
    }
    public ImageOptions(String id, String bounds, String url) {
        super(id, bounds);
        super.setUrl(url);
    }
}
