package request;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.progress.DownloadListener;
import app.support2.SslClientFactory;
import app.video.AppInfo;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one HLS clip into a single file under the app's cloud video folder: reads the clip's
 * playlist text, fetches its segments in playlist order over the app's download client (relative
 * addresses resolved against the clip's address), decrypts the segments the playlist marks as
 * AES-128 and appends them to the file. onStart runs on the caller's thread, the other callbacks on
 * the main thread; after cancel none follows.
 */
public class Downloader {
    private static final String TAG_KEY = "#EXT-X-KEY:";
    private static final String TAG_MEDIA_SEQUENCE = "#EXT-X-MEDIA-SEQUENCE:";
    private static final Pattern ATTRIBUTE_PATTERN = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    private final String taskId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private volatile Call currentCall;
    private String filePath;

    public Downloader(String taskId) {
        this.taskId = taskId;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The file the clip is written to; null before start.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @param fileName the name of the joined file
     * @param playlist the clip's media playlist text
     * @param uri      the clip's address, against which relative segment and key addresses resolve
     * @param key      the clip's AES key (Base64), given beside the clip; when null, the key is read
     *                 from the address the playlist names
     */
    public void start(final String fileName, final String playlist, final String uri, final String key,
                      final DownloadListener listener) {
        File dir = new File(AppInfo.getStorageDir(), "cloudvideo");
        final File output = new File(dir, fileName);
        filePath = output.getAbsolutePath();
        running = true;
        listener.onStart();
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    download(playlist, uri, key, output, listener);
                    if (running) {
                        running = false;
                        handler.post(() -> listener.onResult(filePath, 0));
                    }
                } catch (final Exception e) {
                    //noinspection ResultOfMethodCallIgnored
                    output.delete();
                    if (running) {
                        running = false;
                        handler.post(() -> listener.onError(e));
                    }
                }
            }
        };
        thread.setName("Downloader-" + taskId);
        thread.start();
    }

    /**
     * Stops the download after the segment being fetched; the partial file is deleted.
     */
    public void cancel() {
        running = false;
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void download(String playlist, String uri, String key, File output, DownloadListener listener)
            throws Exception {
        List<Segment> segments = parsePlaylist(playlist);
        File dir = output.getParentFile();
        if (dir != null && !dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        OkHttpClient client = new SslClientFactory().createHttpClient();
        byte[] keyBytes = key != null ? Base64.decode(key, Base64.DEFAULT) : null;
        String keyBytesUri = null;
        final int total = segments.size();
        try (OutputStream out = new FileOutputStream(output)) {
            for (int i = 0; i < total && running; i++) {
                Segment segment = segments.get(i);
                byte[] data = fetch(client, resolve(uri, segment.url));
                if ("AES-128".equals(segment.method)) {
                    if (key == null && (keyBytesUri == null || !keyBytesUri.equals(segment.keyUri))) {
                        keyBytes = fetch(client, resolve(uri, segment.keyUri));
                        keyBytesUri = segment.keyUri;
                    }
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                            new IvParameterSpec(segment.iv));
                    data = cipher.doFinal(data);
                } else if (segment.method != null && !"NONE".equals(segment.method)) {
                    throw new IOException("unsupported encryption " + segment.method);
                }
                out.write(data);
                final int done = i + 1;
                // The playlist gives no byte sizes, so progress is counted in segments.
                handler.post(() -> listener.onProgress(total, done, 1));
            }
        }
        if (!running) {
            //noinspection ResultOfMethodCallIgnored
            output.delete();
        }
    }

    private byte[] fetch(OkHttpClient client, String url) throws IOException {
        Call call = client.newCall(new Request.Builder().url(url).build());
        currentCall = call;
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return body.bytes();
        } finally {
            currentCall = null;
        }
    }

    private static String resolve(String base, String address) {
        if (address == null) {
            throw new IllegalArgumentException("the playlist names no key address");
        }
        if (base == null || address.startsWith("http://") || address.startsWith("https://")) {
            return address;
        }
        return URI.create(base).resolve(address).toString();
    }

    /**
     * The segments of a media playlist, each with the encryption the key tag before it names; a key
     * tag without IV gives each segment its media sequence number as IV.
     */
    private static List<Segment> parsePlaylist(String playlist) {
        List<Segment> segments = new ArrayList<>();
        long sequence = 0;
        String method = null;
        String keyUri = null;
        byte[] iv = null;
        for (String rawLine : playlist.split("\\r?\\n")) {
            String line = rawLine.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith(TAG_MEDIA_SEQUENCE)) {
                sequence = Long.parseLong(line.substring(TAG_MEDIA_SEQUENCE.length()).trim());
            } else if (line.startsWith(TAG_KEY)) {
                method = null;
                keyUri = null;
                iv = null;
                Matcher matcher = ATTRIBUTE_PATTERN.matcher(line.substring(TAG_KEY.length()));
                while (matcher.find()) {
                    String value = matcher.group(2);
                    if (value.startsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    switch (matcher.group(1)) {
                        case "METHOD":
                            method = value;
                            break;
                        case "URI":
                            keyUri = value;
                            break;
                        case "IV":
                            iv = toIv(new BigInteger(value.substring(2), 16));
                            break;
                        default:
                            break;
                    }
                }
            } else if (!line.startsWith("#")) {
                segments.add(new Segment(line, method, keyUri, iv != null ? iv : toIv(BigInteger.valueOf(sequence))));
                sequence++;
            }
        }
        return segments;
    }

    private static byte[] toIv(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] iv = new byte[16];
        int length = Math.min(bytes.length, 16);
        System.arraycopy(bytes, bytes.length - length, iv, 16 - length, length);
        return iv;
    }

    private static class Segment {
        final String url;
        final String method;
        final String keyUri;
        final byte[] iv;

        Segment(String url, String method, String keyUri, byte[] iv) {
            this.url = url;
            this.method = method;
            this.keyUri = keyUri;
            this.iv = iv;
        }
    }
}
