/*
 * Builds a URL query fragment such as "&isHighContrastMode=true", where the value follows
 * AccessibilitySettings' accessibility-enabled flag.
 */
package app.accessibility2;

import app.accessibility.AccessibilitySettings;

public class HighContrastUrlParams {

    public static String getQueryParam() {
        return "&isHighContrastMode="
                + isHighContrastMode();
    }

    public static String isHighContrastMode() {
        return (AccessibilitySettings.INSTANCE.isAccessibilityEnabled())
                ? "true"
                : "false";
    }
}
