// Stand-in for the app's backend (the real server can't be had): the app's releases. The update
// check answers the newest release the server holds, and the release's APK is served from here.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class UpgradeApi {
    /** One release: what the update check tells about it, and its APK. */
    public static class Release {
        public final int versionCode;
        public final String version;
        public final String description;
        public final int isForced;
        public final byte[] apk;

        public Release(int versionCode, String version, String description, int isForced, byte[] apk) {
            this.versionCode = versionCode;
            this.version = version;
            this.description = description;
            this.isForced = isForced;
            this.apk = apk;
        }
    }

    private final DatingServer server;
    /** the releases held, by version code */
    public final NavigableMap<Integer, Release> releases = new ConcurrentSkipListMap<>();

    public UpgradeApi(DatingServer server) {
        this.server = server;
        server.route("health-companion/upgrade/android", true, call -> newest());
    }

    /** Holds the release and serves its APK at files/apk/{versionCode}.apk. */
    public void publish(Release release) {
        releases.put(release.versionCode, release);
        server.route(apkPath(release.versionCode), true, call -> serveApk(call.exchange, release.versionCode));
    }

    static String apkPath(int versionCode) {
        return "files/apk/" + versionCode + ".apk";
    }

    /** The newest release with its APK's size and URL; with none held, no data (nothing newer). */
    JsonObject newest() {
        Map.Entry<Integer, Release> newest = releases.lastEntry();
        if (newest == null) {
            return DatingServer.ok(null);
        }
        Release release = newest.getValue();
        JsonObject datas = new JsonObject();
        datas.addProperty("versionCode", release.versionCode);
        datas.addProperty("version", release.version);
        datas.addProperty("description", release.description);
        datas.addProperty("isForced", release.isForced);
        datas.addProperty("appSize", String.format("%.1fM", release.apk.length / 1048576.0));
        datas.addProperty("downloadUrl", server.baseUrl() + apkPath(release.versionCode));
        return DatingServer.ok(datas);
    }

    /** Sends the APK's bytes; a release no longer held answers as a missing file. */
    JsonObject serveApk(HttpExchange exchange, int versionCode) {
        Release release = releases.get(versionCode);
        if (release == null) {
            return DatingServer.fail("文件不存在");
        }
        DatingServer.serveBytes(exchange, "application/vnd.android.package-archive", release.apk);
        return null;
    }
}
