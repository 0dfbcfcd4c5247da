// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The Glide thumbnail engine; see {@link ImageEngine}.
 */
public class GlideEngine implements ImageEngine {
}
