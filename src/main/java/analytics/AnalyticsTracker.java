/*
 * Every tracking call, instance or static, builds a Bundle and passes it with an event name to
 * add, which appends both to two parallel lists. flush replays them to Firebase in the order they
 * were added and then empties both lists. The static helpers all go through the one INSTANCE, so
 * every screen's events share a single queue. Bulb detail events all share one shape, an action, a
 * device id and a value, built in trackBulb.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.List;

import app.core.AppController;

import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

/**
 * Collects page views and events and hands them to Firebase Analytics on flush. Events held when
 * no application is set yet stay queued until a later flush; clear drops them (used on logout).
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * Parameters of each queued event: index i here pairs with index i of pendingNames, so the two
     * lists must change together, as add and clear do.
     */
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
        // The page id goes under Firebase's own screen name parameter and screen view event, not a
        // custom event name.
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

    /**
     * Synchronized so a name and its parameters are appended as a pair; concurrent callers without
     * the lock could misalign the two lists.
     */
    private synchronized void add(String name, Bundle params) {
        pendingNames.add(name);
        pending.add(params);
    }

    public synchronized void flush() {
        // The empty check also skips getting the Firebase instance when there is nothing to send.
        if (AppController.getApplication() == null || pending.isEmpty()) {
            return;
        }
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppController.getApplication());
        for (int i = 0; i < pending.size(); i++) {
            analytics.logEvent(pendingNames.get(i), pending.get(i));
        }
        // Clearing inside the same lock means an add made during a flush waits until the flush
        // ends, then lands in the emptied queue instead of being dropped unsent.
        clear();
    }

    public synchronized void clear() {
        pendingNames.clear();
        pending.clear();
    }

    public static void trackDetailPageView() {
        INSTANCE.trackPageView("bulb_detail");
    }

    public static void trackShareClick() {
        INSTANCE.trackEvent("bulb_detail", "share_click");
    }

    public static void trackFeedbackClick() {
        INSTANCE.trackEvent("bulb_detail", "feedback_click");
    }

    public static void trackPower(String deviceIdMd5, boolean on) {
        trackBulb("power", deviceIdMd5, on ? "on" : "off");
    }

    public static void trackBrightness(String deviceIdMd5, int brightness) {
        trackBulb("brightness", deviceIdMd5, String.valueOf(brightness));
    }

    public static void trackCommonDevice(String deviceIdMd5, boolean common) {
        trackBulb("common_device", deviceIdMd5, String.valueOf(common));
    }

    /** A value card of the plug's energy section opened, with the value it showed. */
    public static void trackCurrentPowerClick(String deviceIdMd5, int currentPower) {
        trackBulb("current_power_click", deviceIdMd5, String.valueOf(currentPower));
    }

    public static void trackMonthEnergyClick(String deviceIdMd5, int monthEnergy) {
        trackBulb("month_energy_click", deviceIdMd5, String.valueOf(monthEnergy));
    }

    public static void trackTodayEnergyClick(String deviceIdMd5, int todayEnergy) {
        trackBulb("today_energy_click", deviceIdMd5, String.valueOf(todayEnergy));
    }

    public static void trackMoreInfoClick(String deviceIdMd5) {
        // This action has no value, so the bundle holds null under the value key.
        trackBulb("more_info_click", deviceIdMd5, null);
    }

    /** A device of the group detail list opened. */
    public static void trackDeviceClick(String deviceIdMd5) {
        Bundle params = new Bundle();
        params.putString("action", "device_click");
        params.putString("device_id", deviceIdMd5);
        INSTANCE.add("group_detail", params);
    }

    public static void trackPresetEdit(String deviceIdMd5, LightStateBean preset) {
        // Null when no preset is given; otherwise hue, saturation and colour temperature joined by
        // commas, e.g. getters returning 30, 80 and 2700 give "30,80,2700".
        trackBulb("preset_edit", deviceIdMd5, preset == null ? null
                : preset.getHue() + "," + preset.getSaturation() + "," + preset.getColorTemp());
    }

    /** The bulb's time in use today, as the usage card shows it. */
    public static void trackUsage(String deviceIdMd5, ThingUsage usage) {
        // Null when there is no usage or it has no time usage, so a missing record logs a null
        // value instead of throwing.
        trackBulb("usage", deviceIdMd5, usage == null || usage.getTimeUsage() == null ? null
                : String.valueOf(usage.getTimeUsage().getToday()));
    }

    private static void trackBulb(String action, String deviceIdMd5, String value) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("device_id", deviceIdMd5);
        params.putString("value", value);
        INSTANCE.add("bulb_detail", params);
    }
}
