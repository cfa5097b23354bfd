package com.midetec.notifications.channels.push;

import com.midetec.notifications.channels.push.android.AndroidPayload;
import com.midetec.notifications.channels.push.ios.IOSPayload;
import lombok.Getter;

/**
 * Generic payload definition that is used to send via app server.
 */
public class AppServerPushPayload {

    @Getter
    private AndroidPayload android;

    @Getter
    private IOSPayload ios;

    public void setAndroid(AndroidPayload android) {
        this.android = android;
    }

    public void setIos(IOSPayload ios) {
        this.ios = ios;
    }
}
