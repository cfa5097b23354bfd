/*
 * Connects directly to the camera on the local network to download snapshots, reusing the parent's
 * packet reading and heartbeat logic. It builds a fixed HTTPS URL from the device's IP address and
 * sends headers carrying basic authorization from the device context and the streaming context's
 * player id.
 */
package com.midetec.camera.network.downloadimage;

import com.midetec.camera.network.TPStreamingContext;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;

import java.util.HashMap;
import java.util.Map;

public class TPLocalImageStreamClient extends AbstractImageStreamClient {
    private static final SDKLogger logger = SDKLogger.getLogger(TPLocalImageStreamClient.class);

    private static final String HTTPS_PREFIX = "https://";
    protected static final String HEADER_PLAYER_ID = "X-PLAYER-ID";
    private static final String DOWNLOAD_SNAPSHOT_URL_PATH = "/vod/data/picturestream";
    private static final int PORT_NUMBER = 17443;
    /**
     * Read once from the IOT context in the constructor, then used for both the URL and the
     * authorization header.
     */
    private DeviceContext deviceContext;

    public TPLocalImageStreamClient(TPStreamingContext streamingContext, IOTContext iotContext) {
        super(streamingContext, iotContext);
        deviceContext = iotContext.getDeviceContext();
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        addBasicAuthorizationTo(headers, deviceContext);
        // The player id is added as given, so a null id is stored in the map as a null value.
        headers.put(HEADER_PLAYER_ID, tpStreamingContext.getPlayerId());
        return headers;
    }

    @Override
    protected StreamNetworkType getStreamNetworkType() {
        return StreamNetworkType.LOCAL;
    }

    @Override
    protected String getUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(HTTPS_PREFIX)
                .append(deviceContext.getIPAddress())
                .append(":")
                .append(PORT_NUMBER)
                .append(DOWNLOAD_SNAPSHOT_URL_PATH);
        return builder.toString();
    }


}
