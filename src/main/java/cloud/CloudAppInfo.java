/*
 * Holds the app type and terminal UUID fixed at construction. Platform, app version and terminal
 * name are read from AppInfo and DeviceInfo2 on every getter call, so they reflect current values,
 * and getTerminalMeta returns the constant "1".
 */
package cloud;

import com.jaltatia.common.DeviceInfo2;

import app.config.AppInfo;

/**
 * The app and terminal details a cloud login sends, read from the running app and device.
 */
public class CloudAppInfo {
    private final String appType;
    private final String terminalUUID;

    public CloudAppInfo(String appType, String terminalUUID) {
        this.appType = appType;
        this.terminalUUID = terminalUUID;
    }

    public String getPlatform() {
        return AppInfo.getAppPlatform();
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return AppInfo.getAppVersionName();
    }

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public String getTerminalName() {
        return DeviceInfo2.INSTANCE.getDeviceName();
    }

    public String getTerminalMeta() {
        return "1";
    }
}
