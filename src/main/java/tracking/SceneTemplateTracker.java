package tracking;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Logs what is done with the scenes and automations listed on a device's smart actions. */
public class SceneTemplateTracker {

    /** An automation was switched on or off from its list row. */
    public static void trackAutomationToggled(boolean enabled) {
        Analytics.logEvent("automation", "toggle", new EventValuePair("status", Analytics.switchStatus(enabled)));
    }
}
