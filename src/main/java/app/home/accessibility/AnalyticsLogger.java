/*
 * Both logging methods have empty bodies, so calls record nothing.
 */
package app.home.accessibility;

import java.util.List;

public class AnalyticsLogger {

    public static void logSelection(String deviceId, List dimensions) {
    }

    public static void logDeselection(String deviceId, List dimensions) {
    }

}
