package com.jaltatia.libmediaapi.live;

import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback;

/**
 * Static entry points of the live view keyed by a device id string. The display and stream calls
 * hand on to PreviewMediaAPI; the relay limits are the idle times after which a preview that plays
 * over a relay connection is stopped, reported to the display callbacks' relayPreviewTimeLimit in
 * seconds.
 */
public class LiveMediaAPI {

    /** The relay limit while several devices play at once (the multi-screen preview): 5 minutes. */
    private static final int MULTI_DEVICE_TIMEOUT_SECONDS = 300;

    /** The relay limit while one device plays: 10 minutes. */
    private static final int SINGLE_DEVICE_TIMEOUT_SECONDS = 600;

    public static int getMultiDeviceTimeoutSeconds() {
        return MULTI_DEVICE_TIMEOUT_SECONDS;
    }

    public static int getSingleDeviceTimeoutSeconds() {
        return SINGLE_DEVICE_TIMEOUT_SECONDS;
    }

    public static void addSteamDisplayCommonCallback(String id, StreamDisplayCommonCallback callback) {
        PreviewMediaAPI.addSteamDisplayCommonCallback(id, callback);
    }

    public static void destroyAllDisplayAndStream() {
        PreviewMediaAPI.destroyAllDisplayAndStream();
    }
}
