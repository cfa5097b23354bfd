/*
 * Carries the account id, device id, snapshot id, snapshot size and snapshot stream for an
 * "updatePreview" call. Fields are set through setters or through with-methods that delegate to
 * them and return this same instance for chaining. Nothing is validated or defaulted, so unset
 * fields stay null.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

import java.io.InputStream;

public class UpdatePreviewRequest extends Request {
    private Long accountId;
    private String deviceId;
    private String snapshotId;
    private Long snapshotSize;
    /**
     * Only the reference is kept; this class never reads or closes the stream, and it does not
     * compare the stream with snapshotSize.
     */
    private InputStream snapshotStream;

    public Long getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the same fixed operation name for every instance.
     */
    @Override
    public String getMethod() {
        return "updatePreview";
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public Long getSnapshotSize() {
        return snapshotSize;
    }

    public InputStream getSnapshotStream() {
        return snapshotStream;
    }

    public void setAccountId(Long l) {
        this.accountId = l;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setSnapshotId(String str) {
        this.snapshotId = str;
    }

    public void setSnapshotSize(Long l) {
        this.snapshotSize = l;
    }

    public void setSnapshotStream(InputStream inputStream) {
        this.snapshotStream = inputStream;
    }

    /**
     * The with-methods change this object in place rather than copying it, so a shared instance
     * sees every chained value.
     */
    public UpdatePreviewRequest withAccountId(Long l) {
        setAccountId(l);
        return this;
    }

    public UpdatePreviewRequest withDeviceId(String str) {
        setDeviceId(str);
        return this;
    }

    public UpdatePreviewRequest withSnapshotId(String str) {
        setSnapshotId(str);
        return this;
    }

    public UpdatePreviewRequest withSnapshotSize(Long l) {
        setSnapshotSize(l);
        return this;
    }

    public UpdatePreviewRequest withSnapshotStream(InputStream inputStream) {
        setSnapshotStream(inputStream);
        return this;
    }
}
