package app.analytics3;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AppController;

/**
 * Logs an analytics event to Firebase Analytics under its category, with the action and the value pairs as parameters.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String category, String action, EventValuePair... values) {
        log(category, action, null, null, values);
    }

    /** Logs an event of one device: its id goes with the event as "device_id". */
    public static void logDeviceEvent(String category, String action, String deviceId, EventValuePair... values) {
        log(category, action, "device_id", deviceId, values);
    }

    /** Logs an event of one entity (a device, rule or template by name), the name sent as the event label. */
    public static void logEntityEvent(String category, String action, String entityName, EventValuePair... values) {
        log(category, action, "event_label", entityName, values);
    }

    public static void logEventWithLabel(String category, String action, String label) {
        log(category, action, "event_label", label);
    }

    private static void log(String category, String action, String extraKey, String extraValue, EventValuePair... values) {
        Application application = AppController.getApplication();
        if (application == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("event_action", action);
        if (extraKey != null) {
            params.putString(extraKey, extraValue);
        }
        for (EventValuePair value : values) {
            if (value.getKey() != null) {
                params.putString(value.getKey(), String.valueOf(value.getValue()));
            }
        }
        FirebaseAnalytics.getInstance(application).logEvent(category, params);
    }

    public static String switchStatus(boolean isChecked) {
        return isChecked ? "on" : "off";
    }
}
