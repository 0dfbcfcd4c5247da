// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry serves.
package cn.finalteam.rxgalleryfinal.bean;

/**
 * One picked medium: its file and when it was taken (seconds since the epoch, as text, as the
 * report rows read it; the caller reads the field by name).
 */
public class MediaBean {

    private final String originalPath;
    private final String createDate;

    public MediaBean(String originalPath, String createDate) {
        this.originalPath = originalPath;
        this.createDate = createDate;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
