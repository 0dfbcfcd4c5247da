// Part of the backend stand-in (see AppServer): the server's data, held in memory and loaded at start
// from the JSON data files beside it (test resources, /appserver/<name>.json on the classpath).
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Store {

    /** Police accounts by police number (JYBH): the fields the login reply gives, JYMM = MD5 of the password. */
    public final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Road lists by brigade code (BMDM), in the shape of LoginBean.roadMessage. */
    public final JsonObject roads;
    /** The latest app version: the VersionInfo fields, and "file", the package's name under /files/. */
    public final JsonObject version;
    /** SMS codes issued and not yet used, by police number. */
    public final Map<String, String> verifyCodes = new HashMap<>();
    /** Logged-in devices by police number: the login arguments and loginTime. */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** Files served under /files/, by name. */
    public final Map<String, byte[]> files = new HashMap<>();

    Store() {
        JsonObject data = read("data");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            accounts.put(account.get("JYBH").getAsString(), account);
        }
        roads = data.getAsJsonObject("roads");
        version = data.getAsJsonObject("version");
    }

    /** Loads the data file /appserver/NAME.json from the classpath. */
    public static JsonObject read(String name) {
        return JsonParser.parseString(new String(file(name + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The file /appserver/NAME beside the data files, from the classpath. */
    public static byte[] file(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/appserver/" + name)) {
            if (in == null) {
                throw new IllegalStateException("/appserver/" + name + " is not on the classpath");
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A record's field as text, "" when absent. */
    public static String str(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** MD5 of the UTF-8 bytes as lowercase hex, as the app's request token and passwords are. */
    public static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
