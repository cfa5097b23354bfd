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
        Application application = AppController.getApplication();
        if (application == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("event_action", action);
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
