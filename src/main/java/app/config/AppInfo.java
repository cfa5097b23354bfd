/*
 * Static pass-throughs that expose app identity values from AppContextHolder and theme values from
 * ThemeProvider, so callers need neither holder directly.
 */
package app.config;

import com.jaltatia.libbaseui.base.core.ThemeProvider;

import sh0.IoTClientUtil;

public class AppInfo {
    public static String getAppVersionName() {
        return appcontext.AppContextHolder.getAppVersionName();
    }

    public static String getThemeName() { return ThemeProvider.getInstance().getThemeName();}

    public static int getThemeId() { return ThemeProvider.getInstance().getThemeId(); }

    public static String getAppBuildNumber() {
        return appcontext.AppContextHolder.getAppBuildNumber();
    }

    public static String getAppFlavor() {
        return appcontext.AppContextHolder.getAppFlavor();
    }

    public static String getAppEnvironment() {
        return appcontext.AppContextHolder.getAppEnvironment();
    }

    public static String getAppPlatform() {
        return appcontext.AppContextHolder.getAppPlatform();
    }

    /**
     * Readiness means the IoT client reports a live connection; AppConfig and RuleManager both
     * rely on this.
     */
    public static boolean isAppReady() {
        return IoTClientUtil.isIoTConnected();
    }
}
