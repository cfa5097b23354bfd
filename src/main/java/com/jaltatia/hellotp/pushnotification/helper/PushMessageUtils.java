package com.jaltatia.hellotp.pushnotification.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.JsonParseException;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.notifications.model.Notification;
import com.midetec.notifications.channels.push.IotEvent;

/**
 * Helpers for the push registration sent to the app server and the push messages it sends back.
 */
public class PushMessageUtils {

    /**
     * The installed app's version code, or null when the package manager cannot find it.
     */
    public static Integer getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The notification a push message's "notification" value holds (JSON), or null when it does
     * not parse.
     */
    public static Notification parseNotification(String text) {
        try {
            return JsonUtils.fromJSON(text, Notification.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The event a push message's "KASAEvent" value holds (JSON), or null when it does not parse.
     */
    public static IotEvent parseIotEvent(String text) {
        try {
            return JsonUtils.fromJSON(text, IotEvent.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * An event is handled only when it names its type and name.
     */
    public static boolean isValid(IotEvent iotEvent) {
        return iotEvent.getType() != null && iotEvent.getName() != null;
    }
}
