/*
 * A mutable activity-event item with no constructor arguments, so its fields keep Java defaults
 * (null, zero, false) until their setters run. The interface's ids map onto the title and subtitle
 * fields. Its handled and dismissed flags map onto the pending and muted fields.
 */
package app.dormenex.ui;

import app.event2.ActivityEventItem;

import com.midetec.iot.devices.DeviceContext;

public class ClipItemInfoImpl implements ActivityEventItem {

    private String title;
    private String subtitle;
    private long timestamp;
    private String thumbnailUrl;
    private boolean cloudStored;
    private DeviceContext deviceContext;
    private boolean pending;
    private boolean muted;

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    @Override
    public void setHandled(boolean state) {
        this.pending = state;
    }

    @Override
    public boolean isHandled() {
        // Reads the field that setHandled writes, and is false before any call.
        return pending;
    }

    @Override
    public boolean isDismissed() {
        return muted;
    }

    @Override
    public void setDismissed(boolean state) {
        this.muted = state;
    }

    @Override
    public String getEventId() {
        // The event id is whatever setSubtitle stored, and is null if it was never called.
        return subtitle;
    }

    @Override
    public String getSystemInfoId() {
        // The system-info id is the value that setTitle stored.
        return title;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isCloudStored() {
        return cloudStored;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setCloudStored(boolean cloudStored) {
        this.cloudStored = cloudStored;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
