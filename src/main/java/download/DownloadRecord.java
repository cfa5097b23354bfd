package download;

/**
 * A clip to cut from a camera's recordings: the device, the user id the recordings are kept under,
 * the time range in seconds with its length, the snapshot shown for it and its display time.
 */
public class DownloadRecord {
    private final String deviceId;
    private final int userId;
    private final long startTime;
    private final long endTime;
    private final long duration;
    private final String snapshotUri;
    private final String displayTime;

    public DownloadRecord(String deviceId, int userId, long startTime, long endTime, long duration, String snapshotUri, String displayTime) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.snapshotUri = snapshotUri;
        this.displayTime = displayTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
