package app.recording;

import android.net.Uri;

/**
 * One report from VideoRecorder to its IntCallback: the recorded time so far, a finished file,
 * or a status code with the file it concerns (if any).
 */
public class CameraImageHelper {

    private final int statusType;
    private final int statusValue;
    private final Uri url;
    private final String extra;
    private final Long progress;

    /**
     * Progress report: the milliseconds recorded so far.
     */
    public CameraImageHelper(long progressMs) {
        this(0, 0, null, null, progressMs);
    }

    /**
     * Status without a file: 1.
     */
    public CameraImageHelper(int code) {
        this(1, code, null, null, null);
    }

    /**
     * A finished file: its uri and the timestamp its name was made from.
     */
    public CameraImageHelper(Uri uri, String timestamp) {
        this(0, 0, uri, timestamp, null);
    }

    /**
     * Status with the file that was kept: 2.
     */
    public CameraImageHelper(Uri uri, String timestamp, int code) {
        this(2, code, uri, timestamp, null);
    }

    /**
     * Status with the file that was kept and its recorded length: 3.
     */
    public CameraImageHelper(Uri uri, String timestamp, int code, long durationMs) {
        this(3, code, uri, timestamp, durationMs);
    }

    private CameraImageHelper(int statusType, int statusValue, Uri url, String extra, Long progress) {
        this.statusType = statusType;
        this.statusValue = statusValue;
        this.url = url;
        this.extra = extra;
        this.progress = progress;
    }

    public int statusType() {
        return statusType;
    }

    public int statusValue() {
        return statusValue;
    }

    public Uri url() {
        return url;
    }

    public String extra() {
        return extra;
    }

    public Long progress() {
        return progress;
    }
}
