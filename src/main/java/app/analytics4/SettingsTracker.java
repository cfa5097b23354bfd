/*
 * Reports settings changes to analytics: each static method wraps its arguments in named
 * EventValuePair parameters and passes them, with a fixed category and action, to
 * Analytics.logEntityEvent keyed by the entity name.
 */
package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

public class SettingsTracker {

    /**
     * The boxed enable and delay values are wrapped exactly as given, with no null check here.
     */
    public static void setAutoOff(String entityName, Boolean enable, Integer delay_min) {
        EventValuePair enableParam = new EventValuePair("enable", enable);
        EventValuePair delayParam = new EventValuePair("delay_min", delay_min);
        Analytics.logEntityEvent("auto_off", "auto_off_config", entityName, enableParam, delayParam);
    }

    public static void setDefaultState(String entityName, String type, Boolean onStatus) {
        EventValuePair typeParam = new EventValuePair("type", type);
        EventValuePair onParam = new EventValuePair("on", onStatus);
        Analytics.logEntityEvent("settings", "default_state", entityName, typeParam, onParam);
    }
}
