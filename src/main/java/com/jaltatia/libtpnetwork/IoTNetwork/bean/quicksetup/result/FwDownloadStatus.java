package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result;

/**
 * The app's view of a firmware download: a status code, the download progress and the install time.
 */
public class FwDownloadStatus {

    private int errorCode;
    private int downloadProgress;
    private int installTime;

    public FwDownloadStatus(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getInstallTime() {
        return installTime;
    }

    public void setInstallTime(int installTime) {
        this.installTime = installTime;
    }
}
