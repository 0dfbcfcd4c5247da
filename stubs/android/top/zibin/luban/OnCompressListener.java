// Stand-in for Luban 1.1.x (top.zibin.luban), which no registry serves.
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, when each image's compression starts and how it ended.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
