/*
 * Carries one camera quick-response file as an id, its content as text and a time value, with no
 * logic.
 */
package com.midetec.iot.devices.common;

/**
 * A quick-response audio file of a camera.
 */
public class QuickResponseFile {

    private Integer fileId;
    /**
     * Kept as one String, and this class does not decode or check it.
     */
    private String fileContent;
    private Integer fileTime;

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public Integer getFileTime() {
        return fileTime;
    }

    public void setFileTime(Integer fileTime) {
        this.fileTime = fileTime;
    }
}
