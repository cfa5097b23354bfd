/*
 * Holds a user's feedback text plus the app, the phone device, a time zone id and a device list,
 * each stored and returned as given with no checks.
 */
package com.midetec.iot.userfeedback.model;

import com.midetec.iot.App;
import com.midetec.iot.UserDevice;
import java.util.List;

/**
 * Feedback a user sends: comments, app, phone, time zone and the devices it is about.
 */
public class UserFeedback {

    private String comments;
    private App app;
    private UserDevice userDevice;
    private String timezoneId;
    /**
     * devices is a raw List, so its element type is unchecked: any object can be added, and
     * readers must cast each element themselves and get a ClassCastException if the cast is wrong.
     */
    private List devices;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public UserDevice getUserDevice() {
        return userDevice;
    }

    public void setUserDevice(UserDevice userDevice) {
        this.userDevice = userDevice;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public List getDevices() {
        return devices;
    }

    public void setDevices(List devices) {
        this.devices = devices;
    }
}
