/*
 * Holds a mutable pairing of an app widget id with a device id string, read and changed through
 * plain getters and setters with no validation.
 */
package com.jaltatia.hellotp.appwidget.camera;

public class CameraWidgetData {

    private int widgetId;
    private String deviceId;

    public CameraWidgetData(int widgetId, String deviceId) {
        this.widgetId = widgetId;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }
}
