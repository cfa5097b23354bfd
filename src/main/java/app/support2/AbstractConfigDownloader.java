/*
 * Fetches a published checksum and, when the MD5 cache has no entry for it, the content it
 * describes, then hands the content to the subclass through onContentDownloaded. startDownload
 * requests the checksum first, and its trimmed body keys the cache. Only on a cache miss is the
 * content fetched, checked against the MD5 hex of its text and stored before the callback. Both
 * requests are enqueued on one client, so the callback runs on an OkHttp worker thread rather than
 * the caller's. A network failure, a non-success status, a missing body or a mismatch is only
 * logged, and the subclass is not called.
 */
package app.support2;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.util.AppLog;

import app.util2.Codec;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a config file with its published MD5: content already cached under that MD5 is reused, otherwise it is fetched and cached, then handed to the subclass.
 */
public abstract class AbstractConfigDownloader {
    private static final String TAG = "AbstractConfigDownloader";

    private final Md5PrefCache md5Cache;

    protected AbstractConfigDownloader(Md5PrefCache md5Cache) {
        this.md5Cache = md5Cache;
    }

    public abstract String getContentUrl();

    public abstract String getChecksumUrl();

    public abstract void onContentDownloaded(String content, String md5);

    public void startDownload() throws KeyStoreException, NoSuchAlgorithmException {
        final OkHttpClient client = new SslClientFactory().createHttpClient();
        fetch(client, getChecksumUrl(), new BodyListener() {
            @Override
            public void onBody(String body) {
                // Trimming drops the trailing newline or spaces of the checksum file, so the cache
                // key and the comparison use the bare hex.
                final String md5 = body.trim();
                String cached = md5Cache.getCachedValue(md5);
                if (cached != null) {
                    onContentDownloaded(cached, md5);
                    return;
                }
                fetch(client, getContentUrl(), new BodyListener() {
                    @Override
                    public void onBody(String content) {
                        // The comparison ignores case, so an upper-case published hex still
                        // matches the computed one.
                        if (!md5.equalsIgnoreCase(Codec.md5Hex(content))) {
                            AppLog.warn(TAG, "Downloaded content does not match its checksum");
                            return;
                        }
                        // The cache is written only after the check passes, so content that failed
                        // it can never come back later as a cache hit.
                        md5Cache.putCachedValue(md5, content);
                        onContentDownloaded(content, md5);
                    }
                });
            }
        });
    }

    private void fetch(OkHttpClient client, String url, final BodyListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLog.warn(TAG, "Download failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early return for
                // a failed status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        AppLog.warn(TAG, "Download failed with HTTP " + response.code());
                        return;
                    }
                    listener.onBody(body.string());
                }
            }
        });
    }

    private interface BodyListener {
        void onBody(String body);
    }
}
