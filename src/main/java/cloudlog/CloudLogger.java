/*
 * Lines are collected as "tag,message" in one shared buffer guarded by its own lock. The first
 * line added to an empty buffer schedules a send after delayMillis on a single-thread scheduler.
 * That send empties the buffer and posts its text as one text/plain body to baseUrl, with network
 * errors ignored. Lines that arrive before the send only join the pending batch.
 */
package cloudlog;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import logger.LogChannel;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The cloud log channel: collects lines and posts them in batches to the log server. */
public class CloudLogger implements LogChannel {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private final String baseUrl;
    private final long delayMillis;
    private final OkHttpClient client = new OkHttpClient();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final StringBuilder pending = new StringBuilder();

    private CloudLogger(String baseUrl, long delayMillis) {
        this.baseUrl = baseUrl;
        this.delayMillis = delayMillis;
    }

    public static CloudLogger create(Context context, String baseUrl, long delayMillis) {
        return new CloudLogger(baseUrl, delayMillis);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Lines are accepted only when a base URL was given; priority and tag play no part.
        return baseUrl != null;
    }

    @Override
    public void log(int priority, String tag, String message) {
        synchronized (pending) {
            // A non-empty buffer means a send is already scheduled; with delayMillis 500, lines at
            // 0 ms and 200 ms go out together at 500 ms.
            boolean scheduled = pending.length() > 0;
            pending.append(tag).append(',').append(message).append('\n');
            if (!scheduled) {
                executor.schedule(this::send, delayMillis, TimeUnit.MILLISECONDS);
            }
        }
    }

    private void send() {
        String batch;
        synchronized (pending) {
            batch = pending.toString();
            // Emptying the buffer under the lock makes the next log call schedule a new batch.
            pending.setLength(0);
        }
        Request request = new Request.Builder().url(baseUrl).post(RequestBody.create(batch, TEXT)).build();
        try (Response ignored = client.newCall(request).execute()) {
        } catch (IOException ignored) {
        }
    }
}
