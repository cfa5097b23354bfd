/*
 * Carries the outcome of one download for a device id hash: a file URI on success, an exception on
 * failure, or both when a failure still names a file. Both isFailed and getError treat a missing
 * URI as failure even when no exception was stored.
 */
package download;

public class DataResult {
    private final String deviceIdMd5;
    private String fileUri;
    private Exception error;

    public DataResult(String deviceIdMd5, String fileUri) {
        this.deviceIdMd5 = deviceIdMd5;
        this.fileUri = fileUri;
    }

    public DataResult(String deviceIdMd5, Exception error){
        this.deviceIdMd5 = deviceIdMd5;
        this.error = error;
    }

    public DataResult(String deviceIdMd5, String fileUri, Exception error){
        this.deviceIdMd5 = deviceIdMd5;
        this.fileUri = fileUri;
        this.error = error;
    }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    /**
     * With neither an error nor a URI, a new "no file uri" exception is built on each call. This
     * makes getError non-null exactly when isFailed is true.
     */
    public Exception getError() {
        if(error == null && fileUri == null){
            return new Exception("no file uri");
        }
        return error;
    }

    public String getFileUri() {
        return fileUri;
    }

    public boolean isFailed() {
        return error != null || fileUri == null;
    }

    @Override
    public String toString() {
        return "DownloadResult{" +
                "deviceIdMD5='" + deviceIdMd5 + '\'' +
                ", fileUri='" + fileUri + '\'' +
                ", exception=" + error +
                '}';
    }
}
