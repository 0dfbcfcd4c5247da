/*
 * Static helpers that work on a package's files on disk: unpacking its downloaded zip into a
 * directory, and deleting the temporary .mb file together with every file listed in the database.
 */
package com.talrirex.lantario.offline;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 离线数据包文件的解压与删除。
 */
class Tools {

    /**
     * 把 zip 包解压到目录 dir；失败返回 false。
     */
    static boolean upZipFile(File zipFile, String dir, DBDataItem item, DBDataItemAttr[] attrs) {
        File root = new File(dir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            // One buffer is reused for every entry to copy data in 8 KB chunks.
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(root, entry.getName());
                // Rejects any entry whose resolved path is not inside dir, such as "../x"; the
                // IOException is caught below, so the call returns false, and any files already
                // written stay in place.
                if (!out.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates the parent directories first, since a zip may list a file before, or
                // without, its directory entry.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // Reads only the current entry; read returns -1 at the end of the entry, which
                    // ends the loop.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除数据包的下载文件与包中的各文件。
     */
    static void removeFile(DBDataItem item, DBDataItemAttr[] attrs) {
        // Deletes the downloaded package named after the item's dir under tmp; File.delete returns
        // false when the file is missing, and that result is not checked.
        new File(Constant.APPPATH + "/tmp/" + item.getDir() + ".mb").delete();
        for (DBDataItemAttr attr : attrs) {
            // Each listed path is resolved relative to APPPATH.
            new File(Constant.APPPATH, attr.getFile()).delete();
        }
    }
}
