package com.jaltatia.libmediaapi.live;

import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback;
import com.jaltatia.libtpmediamanager.PreviewDisplayManager;

import stream.StreamClient;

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

    /** Stops the device's live recording, if one runs; an unknown or null id does nothing. */
    public static void stopRecord(String id) {
        StreamClient client = PreviewDisplayManager.getInstance().getClient(id);
        if (client != null) {
            client.stopRecord();
        }
    }

    /**
     * Whether the device's live picture draws the detection regions (the boxes around what the
     * camera detects). The live display here draws no picture (StreamClient counts the frames
     * without rendering them), so there is no overlay to switch and the option changes nothing.
     */
    public static void setDetectRegionOption(String id, boolean enable) {
    }

    /**
     * Whether the detection regions carry their text labels; like setDetectRegionOption, it has no
     * overlay to apply to in this build's display.
     */
    public static void setUseDetectTextLabel(String id, boolean use) {
    }
}
