/*
 * Collects feedback fields through chained setters and turns them into a UserFeedback in build.
 * Each value is copied only when it is present: comments and timezone when non-empty, app info
 * only when name and version are both non-empty, and devices only when the list is non-null and
 * non-empty. The phone's manufacturer, model and OS release are always added. Each call to build
 * creates a fresh UserFeedback, and the setters just overwrite the previous value.
 */
package com.jaltatia.hellotp.features.feedback;

import android.os.Build;
import android.text.TextUtils;

import com.midetec.iot.App;
import com.midetec.iot.UserDevice;
import com.midetec.iot.userfeedback.model.UserFeedback;

import java.util.List;

/**
 * A builder for UserFeedback Objects
 */
class UserFeedbackBuilder {

    private String comments;
    private String appName;
    private String appVersion;
    private String timezoneId;

    private List devices;

    private void applyAppInfo(UserFeedback feedback) {
        // Both parts are required, so a name with a null or empty version produces no App at all,
        // rather than a partial one.
        if(!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appVersion)) {
            App app = new App();
            app.setAppName(appName);
            app.setAppVersion(appVersion);
            // The app type is fixed and is set only together with the name and version.
            app.setAppType("android");
            feedback.setApp(app);
        }
    }

    private void applyComments(UserFeedback feedback) {
        if(!TextUtils.isEmpty(comments))
            feedback.setComments(comments);
    }

    private void applyDevices(UserFeedback feedback) {
        // A null list and an empty list both leave the devices on the feedback unset.
        if(devices != null && !devices.isEmpty()) {
            feedback.setDevices(devices);
        }
    }

    private void applyTimezone(UserFeedback feedback) {
        if(!TextUtils.isEmpty(timezoneId))
            feedback.setTimezoneId(timezoneId);
    }

    /**
     * Filled from android.os.Build on every call, independent of any setter.
     */
    private void applyUserDevice(UserFeedback feedback) {

        UserDevice userDevice = new UserDevice();

        userDevice.setManufacturer(Build.MANUFACTURER);
        userDevice.setModel(Build.MODEL);
        userDevice.setOsVersion(Build.VERSION.RELEASE);

        feedback.setUserDevice(userDevice);
    }

    public UserFeedback build() {

        UserFeedback feedback = new UserFeedback();

        applyUserDevice(feedback);
        applyComments(feedback);
        applyAppInfo(feedback);
        applyTimezone(feedback);
        applyDevices(feedback);

        return feedback;
    }

    public UserFeedbackBuilder setAppInfo(String appName, String appVersion) {
        this.appName = appName;
        this.appVersion = appVersion;
        return this;
    }

    public UserFeedbackBuilder setComments(String comments) {
        this.comments = comments;
        return this;
    }

    public UserFeedbackBuilder setDevices(List devices) {
        this.devices = devices;
        return this;
    }

    public UserFeedbackBuilder setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
        return this;
    }
}
