package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.List;

import app.core.AppController;

/**
 * Collects page views and events and hands them to Firebase Analytics on flush. Events held when
 * no application is set yet stay queued until a later flush; clear drops them (used on logout).
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final List<Bundle> pending = new ArrayList<>();
    private final List<String> pendingNames = new ArrayList<>();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String event, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        add(event, params);
    }

    public void trackPage(String pageId) {
        trackPageView(pageId);
    }

    public void trackPageView(String pageId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, pageId);
        add(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /** The device removed from the settings screen, by its type and model (null when unknown). */
    public static void trackDeleteDevice(BaseALIoTDevice device) {
        Bundle params = new Bundle();
        params.putString("device_type", device == null ? null : device.getDeviceType());
        params.putString("device_model", device == null ? null : device.getDeviceModel());
        INSTANCE.add("delete_device", params);
    }

    private synchronized void add(String name, Bundle params) {
        pendingNames.add(name);
        pending.add(params);
    }

    public synchronized void flush() {
        if (AppController.getApplication() == null || pending.isEmpty()) {
            return;
        }
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppController.getApplication());
        for (int i = 0; i < pending.size(); i++) {
            analytics.logEvent(pendingNames.get(i), pending.get(i));
        }
        clear();
    }

    public synchronized void clear() {
        pendingNames.clear();
        pending.clear();
    }
}
