package app.support2;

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

/** Fetches a config file's published MD5, then the file itself (or its copy cached under that MD5), and hands the content to the subclass. */
public abstract class AbstractConfigDownloader {

    private final Md5PrefCache md5Cache;

    protected AbstractConfigDownloader(Md5PrefCache md5Cache) {
        this.md5Cache = md5Cache;
    }

    public abstract String getContentUrl();

    public abstract String getChecksumUrl();

    public abstract void onContentDownloaded(String content, String md5);

    public void startDownload() throws KeyStoreException, NoSuchAlgorithmException {
        final OkHttpClient client = new SslClientFactory().createHttpClient();
        fetch(client, getChecksumUrl(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = readBody(response);
                if (body == null || body.trim().isEmpty()) {
                    return;
                }
                final String md5 = body.trim();
                String cached = md5Cache.getCachedValue(md5);
                if (cached != null) {
                    onContentDownloaded(cached, md5);
                    return;
                }
                fetch(client, getContentUrl(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String content = readBody(response);
                        if (content == null || !md5.equalsIgnoreCase(Codec.md5Hex(content))) {
                            return;
                        }
                        md5Cache.putCachedValue(md5, content);
                        onContentDownloaded(content, md5);
                    }
                });
            }
        });
    }

    private static void fetch(OkHttpClient client, String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    private static String readBody(Response response) throws IOException {
        try (Response r = response) {
            ResponseBody body = r.body();
            return r.isSuccessful() && body != null ? body.string() : null;
        }
    }
}
