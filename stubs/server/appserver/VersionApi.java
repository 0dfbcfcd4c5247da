// Part of the backend stand-in (see AppServer): service "version", the latest app version, and the
// update package it names, a small generated placeholder archive served under /files/.
package appserver;

import static appserver.AppServer.ok;
import static appserver.Store.str;

import appserver.AppServer.Call;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class VersionApi {

    private VersionApi() {
    }

    static void register(AppServer server) {
        Store store = server.store();
        store.files.put(str(store.version, "file"), placeholderPackage(str(store.version, "BBXH")));
        server.route("version/getLatestVersion", call -> latestVersion(store, call));
    }

    /** data: BBH, BBXH, YHGN, ISFORCE and XZLJ, the package's URL on this server. */
    private static JsonObject latestVersion(Store store, Call call) {
        JsonObject data = store.version.deepCopy();
        data.addProperty("XZLJ", call.baseUrl + AppServer.FILES + data.remove("file").getAsString());
        JsonObject reply = ok("成功");
        reply.add("data", data);
        return reply;
    }

    private static byte[] placeholderPackage(String versionName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder update package " + versionName + " from the local app server.\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
