// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry serves.
package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * The thumbnail loader of the gallery grid.
 */
public enum ImageLoaderType {
    GLIDE
}
