// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves.
package com.zhihu.matisse.engine;

/**
 * The thumbnail loader of the picker's grid. The system picker that stands in draws its own
 * thumbnails, so an engine is only carried through the chain.
 */
public interface ImageEngine {
}
