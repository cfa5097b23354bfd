/*
 * Tracks one download's state and percent progress while acting as the StreamFetchListener for a
 * stream fetch. Each change is pushed to an optional MediatorLiveData, and final outcomes go to an
 * optional DownloadListener as DataResult objects. The size, URI and count getters read from the
 * DownloadInfo when one was given and from the task's own fields otherwise. Identity depends on
 * the constructor used: file-name tasks match by device id hash, info tasks by their DownloadInfo,
 * and the rest by device id hash and sizes. release drops the observers and request and deletes
 * any local file.
 */
package download;

import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.libtpappcommonmedia.exception.MediaException;

import app.media.stream.StreamFetchListener;
import app.media.stream.StreamRequest;
import media.storage.MediaStorage;

import java.util.List;
import java.util.Objects;

public class DownloadTask implements StreamFetchListener {
    /**
     * DOWNLOADING is set while fetch callbacks arrive, FAILED after an error and FINISHED after
     * onComplete. DOWNLOADED is set by the info and full-field constructors and is the only state
     * for which updateStartTime records a time.
     */
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOADED = 2;
    public static final int FAILED = 3;
    public static final int FINISHED = 4;

    private int state;
    /**
     * Wall-clock milliseconds of the last entry into DOWNLOADED, or -1 if the task never entered
     * it.
     */
    private long lastTime = -1;
    /**
     * Percent from 0 to 100; onProgress caps it at 99, so only onComplete reports 100.
     */
    private int progress = 0;
    private int total;
    private long flags;
    private long fileSize;
    private long totalSize;
    private String deviceIdMd5;
    private String localPath;
    private String fileUri;
    private String fileName;

    private DownloadInfo info;
    private StreamRequest request;
    private Exception error;
    private MediatorLiveData liveData;
    private DownloadListener listener;

    private int[] indexes;

    /** The clip this task cuts from the camera's recordings; null for a memory's file. */
    private DownloadRecord record;
    /** The record types chosen when the clip was cut. */
    private List<Integer> selection;

    /**
     * The task starts DOWNLOADED with lastTime stamped, and its sizes and URI come from info
     * through the getters.
     */
    public DownloadTask(DownloadInfo info) {
        this.deviceIdMd5 = info.getDeviceIdMd5();
        this.info = info;
        this.state = DOWNLOADED;
        updateStartTime();
    }

    /**
     * The state stays 0, which matches no state constant, until a callback or setState changes it.
     */
    public DownloadTask(DownloadRecord record) {
        this.deviceIdMd5 = record.getDeviceId();
        this.record = record;
    }

    /**
     * Tasks built here compare and hash by device id hash alone, whatever their file name.
     */
    public DownloadTask(String deviceIdMd5, String fileName){
        this.deviceIdMd5 = deviceIdMd5;
        this.fileName = fileName;
    }

    /**
     * onProgress measures from fileSize up to totalSize, in units of one thousandth of the
     * reported size.
     */
    public DownloadTask(String md5, int total, long fileSize, long totalSize, long flags, String localPath, String fileUri){
        this.deviceIdMd5 = md5;
        this.total = total;
        this.fileSize = fileSize;
        this.totalSize = totalSize;
        this.flags = flags;
        this.localPath = localPath;
        this.fileUri = fileUri;
        this.state = DOWNLOADED;
        updateStartTime();
    }

    public boolean hasFileName() {
        return fileName != null;
    }

    /*
     * @param data the error reported while fetching the stream.
     * @return whether the error was handled here.
     */
    private boolean handleError(Exception data){
        // Returns true only for a MediaException with one of three listed codes, so that onError
        // skips its generic handling. The exception message is passed on as the file URI; any
        // other exception returns false.
        boolean interrupt = false;
        if(data instanceof MediaException){
            int errorCode = ((MediaException)data).getErrorCode();
            String fileUri = data.getMessage();
            // This code reports a URI-only result, which DataResult treats as success when the URI
            // is non-null; state and progress are left unchanged.
            if(errorCode == -3200005) {
                if(listener != null) {
                    listener.onResult(new DataResult(deviceIdMd5, fileUri));
                }
                interrupt = true;
            }
            else if(errorCode == -3200003 || errorCode == -3200004){
                this.state = FAILED;
                this.progress = 0;
                if(liveData != null) {
                    liveData.setValue(this);
                }
                if(listener != null) {
                    listener.onResult(new DataResult(deviceIdMd5, fileUri, data));
                }
                interrupt = true;
            }
        }
        return interrupt;
    }

    /**
     * The stored error is cleared, but state, progress and info are kept. When a local path
     * exists, the file there is deleted through MediaStorage, so call this only once that file is
     * no longer needed.
     */
    public void release(){
        this.liveData = null;
        this.request = null;
        this.listener = null;
        this.error = null;
        if(localPath != null) {
            MediaStorage.deleteFile(localPath);
        }
    }

    // listener
    @Override
    public void onStart() {
        // Resets progress so a restarted fetch does not show the previous run's value.
        this.state = DOWNLOADING;
        this.progress = 0;
        if(liveData != null) {
            liveData.setValue(this);
        }
    }

    @Override
    public void onComplete(String uri) {
        this.state = FINISHED;
        this.progress = 100;
        if(liveData != null) {
            liveData.setValue(this);
        }
        if(listener != null) {
            listener.onResult(new DataResult(deviceIdMd5, uri));
        }
    }

    @Override
    public void onProgress(long size) {
        this.state = DOWNLOADING;
        // Example: fileSize 200, totalSize 1200 and a reported size of 700000 give (700 - 200) *
        // 100 / 1000 = 50. Equal sizes make span 0 and give -1, and any negative result, such as a
        // size below the start, leaves progress unchanged.
        long span = getTotalSize() - getFileSize();
        int progress = span == 0 ? -1 : (int) (((size / 1000) - getFileSize()) * 100 / span);
        if(progress >= 0) {
            this.progress = Math.min(progress, 99);
        }
        if(liveData != null) {
            liveData.setValue(this);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(Exception data) {
        // Handled codes return early, so state, error and notifications stay as handleError left
        // them.
        if(handleError(data)){
            return;
        }
        this.state = FAILED;
        this.progress = 0;
        // The error is stored as given, even if null, while the listener gets a substitute "common
        // error" so its DataResult always carries an exception.
        this.error = data;
        if(liveData != null) {
            liveData.setValue(this);
        }
        if(listener != null) {
            if(data == null){
                data = new Exception("common error");
            }
            listener.onResult(new DataResult(deviceIdMd5, data));
        }
    }

    public String getDeviceIdMd5() {
        if(info != null) {
            return info.getDeviceIdMd5();
        }
        return deviceIdMd5;
    }

    public String getFileUri() {
        if(info != null) {
            return info.getFileUri();
        }
        return fileUri;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * With info set, getTotal returns its format, getFileSize its offset and getTotalSize its
     * size.
     */
    public int getTotal() {
        if(info != null) {
            return info.getFormat();
        }
        return total;
    }

    public long getFileSize() {
        if(info != null) {
            return info.getOffset();
        }
        return fileSize;
    }

    public long getTotalSize() {
        if(info != null) {
            return info.getSize();
        }
        return totalSize;
    }

    public Exception getError() {
        return error;
    }

    /**
     * Only the first request is kept; later calls are ignored until release clears it.
     */
    public void setRequestIfAbsent(StreamRequest request) {
        if (this.request == null) {
            this.request = request;
        }
    }

    public StreamRequest getRequest() {
        return request;
    }

    /**
     * Only DOWNLOADED stamps lastTime; every other state keeps the previous stamp.
     */
    public void setState(int state) {
        this.state = state;
        updateStartTime();
    }

    public int getState() {
        return state;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setLiveData(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadTask that = (DownloadTask) o;
        // Two tasks with file names are equal by device id hash alone, and a file-name task never
        // equals one without a name. Two info tasks compare their DownloadInfo. Otherwise both
        // tasks must lack info and match on fileSize, totalSize and device id hash, so two record
        // tasks for one device, both with sizes 0, are equal. hashCode follows the same branches.
        if(this.hasFileName() && that.hasFileName()) {
            return this.deviceIdMd5.equals(that.deviceIdMd5);
        }
        else if(this.hasFileName() || that.hasFileName()){
            return false;
        }
        if(info != null && that.info != null){
            return info.equals(that.info);
        }
        return info == null && that.info == null && fileSize == that.fileSize &&
               totalSize == that.totalSize && deviceIdMd5.equals(that.deviceIdMd5);
    }

    @Override
    public int hashCode() {
        if(hasFileName()){
            return Objects.hash(deviceIdMd5);
        }
        else if(info != null){
            return info.hashCode();
        }
        return Objects.hash(deviceIdMd5, fileSize, totalSize);
    }

    private void updateStartTime(){
        if(this.state == DOWNLOADED){
            this.lastTime = System.currentTimeMillis();
        }
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getFileName() {
        return fileName;
    }

    public int[] getIndexes() {
        return indexes;
    }

    public void setIndexes(int[] indexes) {
        this.indexes = indexes;
    }

    public String getLocalPath() {
        return localPath;
    }

    public DownloadInfo getInfo() {
        return info;
    }

    public DownloadRecord getRecord() {
        return record;
    }

    public void setSelection(List<Integer> selection) {
        this.selection = selection;
    }
}
