/*
 * Exposes application settings as static getters over AppContextHolder.config and
 * MediaCapabilities. Most string getters replace a null value with an empty string, so callers can
 * use the result without null checks. The boolean "FlagOff" methods come in pairs: each plain
 * variant negates MediaCapabilities.isForbidP2P and each B variant negates isForbidRelay. As a
 * result, all plain variants share one answer and all B variants share another.
 */
package app.config2;

import android.text.TextUtils;

import app.media2.MediaCapabilities;

import app.context.AppContextHolder;

public class AppConfig {
    public static String getAccessKey() {
        String accessKey = AppContextHolder.config.getAccessKey();
        return accessKey == null ? "" : accessKey;
    }

    public static String getDisplayUserName() {
        String loginCloudUserName = getLoginCloudUserName();
        // getLoginCloudUserName already turns null into "", so both a null and an empty name fall
        // back to "Public".
        return !TextUtils.isEmpty(loginCloudUserName) ? loginCloudUserName : "Public";
    }

    public static String getEnvironment() {
        String environment = AppContextHolder.config.getEnvironment();
        return environment == null ? "" : environment;
    }

    public static String getLoginCloudUserName() {
        String loginCloudUserName = AppContextHolder.config.getLoginCloudUserName();
        return loginCloudUserName == null ? "" : loginCloudUserName;
    }

    public static String getLoginToken() {
        String loginToken = AppContextHolder.config.getLoginToken();
        return loginToken == null ? "" : loginToken;
    }

    public static String getMediaLoginPassword() {
        String mediaLoginPassword = AppContextHolder.config.getMediaLoginPassword();
        return mediaLoginPassword == null ? "" : mediaLoginPassword;
    }

    public static String getCipcServerUrl() {
        // Unlike the other string getters, this one returns the config value with no null-to-empty
        // replacement.
        return AppContextHolder.config.getCipcServerUrl();
    }

    public static String getSecret() {
        String secret = AppContextHolder.config.getSecret();
        return secret == null ? "" : secret;
    }

    public static String getServerUrl() {
        String serverUrl = AppContextHolder.config.getServerUrl();
        return serverUrl == null ? "" : serverUrl;
    }

    public static boolean isCipcEnabled() {
        return AppContextHolder.config.isCipcEnable();
    }

    public static boolean isStreamFlagOff() {
        // True whenever P2P is not forbidden; the Playback, Talk, Download and Audio plain
        // variants compute the same value.
        return !MediaCapabilities.isForbidP2P();
    }

    public static boolean isStreamBFlagOff() {
        // True whenever relay is not forbidden; every other B variant returns this same value.
        return !MediaCapabilities.isForbidRelay();
    }

    public static boolean isPlaybackFlagOff() {
        return !MediaCapabilities.isForbidP2P();
    }

    public static boolean isPlaybackBFlagOff() {
        return !MediaCapabilities.isForbidRelay();
    }

    public static boolean isTalkFlagOff() {
        return !MediaCapabilities.isForbidP2P();
    }

    public static boolean isTalkBFlagOff() {
        return !MediaCapabilities.isForbidRelay();
    }

    public static boolean isMqttEnabled() {
        return AppContextHolder.config.isMqttEnable();
    }

    public static boolean isOldProcessEnabled() {
        return AppContextHolder.config.isOldProcessEnable();
    }

    public static boolean isDownloadFlagOff() {
        return !MediaCapabilities.isForbidP2P();
    }

    public static boolean isRelayRefactorCanaryUser() {
        return AppContextHolder.config.isRelayRefactorCanaryUser();
    }

    public static boolean isDownloadBFlagOff() {
        return !MediaCapabilities.isForbidRelay();
    }

    public static boolean isAudioFlagOff() {
        return !MediaCapabilities.isForbidP2P();
    }

    public static boolean isAudioBFlagOff() {
        return !MediaCapabilities.isForbidRelay();
    }
}
