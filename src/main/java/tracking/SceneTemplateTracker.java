package tracking;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Logs what is done with the scenes and automations listed on a device's smart actions. */
public class SceneTemplateTracker {

    /** An automation was switched on or off from its list row. */
    public static void trackAutomationToggled(boolean enabled) {
        Analytics.logEvent("automation", "toggle", new EventValuePair("status", Analytics.switchStatus(enabled)));
    }

    public static void reportShortcutSaved() {
        Analytics.logEvent("shortcut", "save");
    }

    public static void reportAutomationSaved() {
        Analytics.logEvent("automation", "save");
    }

    public static void reportShortcutDeleted() {
        Analytics.logEvent("shortcut", "delete");
    }

    public static void reportAutomationDeleted() {
        Analytics.logEvent("automation", "delete");
    }
}
