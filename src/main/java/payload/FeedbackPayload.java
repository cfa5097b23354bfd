/*
 * Collects nine string values through setters. toString serialises them with Gson, so each JSON
 * key is the field name as declared. No getters exist, so toString is the only way values leave
 * the object.
 */
package payload;

import com.google.gson.Gson;

/** The app and device facts sent with a feedback form, written out as JSON. */
public class FeedbackPayload {

    /**
     * Unset fields stay null, and Gson's default output omits null fields, so they are left out of
     * the JSON entirely.
     */
    private String appName;
    private String date;
    private String deviceId;
    private String environment;
    private String themeName;
    private String deviceType;
    private String buildNumber;
    /**
     * Renaming a field renames its JSON key; this one is written as "buildNumber2".
     */
    private String buildNumber2;
    private String deviceModel;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setBuildNumber2(String buildNumber2) {
        this.buildNumber2 = buildNumber2;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public String toString() {
        // Reads the fields at call time, so a value set after one call appears in the next.
        return new Gson().toJson(this);
    }
}
