/*
 * Holds one cached preview snapshot (a bitmap, the image URL and a timestamp that SnapshotManager
 * stores in milliseconds and checks for age) and builds the HTTPS image URL from a server host, a
 * path and three query parameters.
 */
package camera.snapshot;

import android.graphics.Bitmap;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.network.common.URLBuilder;

/**
 * A snapshot cached by SnapshotManager: the image url and its timestamp.
 */
public class CachedSnapshot {
    private static final String tag = "a";

    private Bitmap bitmap;
    private long timestamp;
    private String url;

    public CachedSnapshot(Bitmap bitmap, long timestamp, String url) {
        this.bitmap = bitmap;
        this.timestamp = timestamp;
        this.url = url;
    }

    public static String buildImageUrl(String api_server_url, String path, String token, String terminalId, String clientId) {
        // Stays empty if building fails, so callers that test for an empty URL skip the download.
        String imageUrl = "";
        try {
            URLBuilder ub = new URLBuilder("https://" + api_server_url + path + ".jpg");
            ub.addParameter("token", token);
            ub.addParameter("terminalId", terminalId);
            ub.addParameter("clientId", clientId);
            imageUrl = ub.build().toString();
        } catch (Exception e) {
            AppLog.error(tag, "Get url fail", e);
        }
        return imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
