/*
 * Fetches the MFA cloud config over HTTP on a newly started thread. It compares the MD5 hex digest
 * of the body text with the expected value and passes the text to
 * MfaCloudConfigRepository.saveConfig only when the response succeeded, has a body and matches.
 * The listener hears true only after the save call. An unsuccessful status, a missing body, a
 * digest mismatch, or an IOException or IllegalArgumentException raised inside the call gives
 * false. Each call to download builds its own OkHttpClient.
 */
package com.jaltatia.hellotp.features.accountmanagement;

import app.util2.Codec;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the MFA cloud config on a background thread, checks it against the given MD5 and
 * stores it in the repository.
 */
public class MfaConfigDownloader {

    public interface MfaDownloadListener {
        void onDownloadResult(boolean success);
    }

    private final MfaCloudConfigRepository repository;
    private final String url;
    private final String md5;

    public MfaConfigDownloader(MfaCloudConfigRepository repository, String url, String md5) {
        this.repository = repository;
        this.url = url;
        this.md5 = md5;
    }

    /**
     * The listener is called on the background thread, not the main thread, so a listener that
     * updates views has to switch threads itself.
     */
    public void download(final MfaDownloadListener listener) {
        new Thread(() -> listener.onDownloadResult(downloadAndStore())).start();
    }

    private boolean downloadAndStore() {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            String json = body.string();
            // A null md5 skips the check entirely. The comparison ignores case, so upper- and
            // lower-case hex digests compare equal.
            if (md5 != null && !md5.equalsIgnoreCase(Codec.md5Hex(json))) {
                return false;
            }
            repository.saveConfig(json);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
