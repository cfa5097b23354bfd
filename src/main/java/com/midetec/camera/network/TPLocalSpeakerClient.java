/*
 * Builds the request target for pushing audio to a camera's speaker over the local network, as a
 * TPHttpStreamingClient subclass. The constructor picks which device context to address. getUrl
 * and getHeaders both read that context and the same HTTPS flag, so the URL and the Host header
 * agree on IP and port. getParameters supplies the query string of child deviceId and playerId.
 */
package com.midetec.camera.network;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TPLocalSpeakerClient extends TPHttpStreamingClient {
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final String HTTP_URL_PATH = "/speaker/audio/%sblock";
    private static final String HTTPS_URL_PATH = "/https/speaker/audio/%sblock";
    private static final String CONTENT_TYPE = "multipart/x-mixed-replace;boundary=audio-boundary--";
    private static SDKLogger logger = SDKLogger.getLogger(TPLocalSpeakerClient.class);

    private static final int HTTP_PORT = 8081;
    private static final int HTTPS_PORT = 18443;

    private DeviceContext deviceContext;
    private DeviceContext childDeviceContext;

    /**
     * For a class B child device that has a parent, requests go to the parent's IP and
     * credentials. The child is kept in childDeviceContext so its id can be sent as deviceId. A
     * child without a parent is addressed directly.
     */
    public TPLocalSpeakerClient(TPStreamingContext streamingContext, IOTContext iotContext) {
        super(streamingContext, iotContext);
        deviceContext = iotContext.getDeviceContext();
        if (DeviceFactory.isClassBChildDevice(this.iotContext.getDeviceContext())) {
            this.childDeviceContext = deviceContext;
            if (childDeviceContext.getParentDeviceContext() != null) {
                deviceContext = deviceContext.getParentDeviceContext();
            }
        }
    }

    /**
     * Joins deviceId, then playerId, with '&', skipping each when absent. Returns an empty string
     * when neither is set; with only playerId p1 it gives playerId=p1.
     */
    private String getParameters() {
        StringBuilder sb = new StringBuilder();
        if (childDeviceContext != null && DeviceFactory.isClassBChildDevice(childDeviceContext)) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append("deviceId=");
            sb.append(childDeviceContext.getDeviceId());
        }
        String playerId = getStreamingContext().getPlayerId();
        if (!TextUtils.isEmpty(playerId)) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append("playerId=");
            sb.append(playerId);
        }
        return sb.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Port follows the same HTTPS rule as getUrl, so the Host header names the port that is
        // actually connected to.
        int port = HTTP_PORT;
        if (tpStreamingContext != null && tpStreamingContext.isEnableHttps()) {
            port = HTTPS_PORT;
        }
        addBasicAuthorizationTo(headers, deviceContext);
        // Host takes the IP of deviceContext, the same target that getUrl connects to.
        headers.put("Host", deviceContext.getIPAddress() + ":" + port);
        headers.put("X-APP-ID", "YOUR_APP_ID");
        headers.put("Content-Type", CONTENT_TYPE);
        return headers;
    }

    @Override
    protected StreamNetworkType getStreamNetworkType() {
        return StreamNetworkType.LOCAL;
    }

    @Override
    public String getUrl() {
        // The codec name is lowercased into the path, so audio G711 becomes
        // /speaker/audio/g711block.
        String urlPath = String.format(Locale.US, HTTP_URL_PATH, tpStreamingContext.getAudio().toLowerCase());
        String prefix = HTTP_PREFIX;
        String host = deviceContext.getIPAddress();
        int port = HTTP_PORT;
        if(tpStreamingContext != null && tpStreamingContext.isEnableHttps()) {
            prefix = HTTPS_PREFIX;
            port = HTTPS_PORT;
            urlPath = String.format(Locale.US, HTTPS_URL_PATH, tpStreamingContext.getAudio().toLowerCase());
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(prefix + host + ":" + port + urlPath);
        String parameters = getParameters();
        // The '?' is added only when there are parameters, so a URL without any ends at the path.
        if (!TextUtils.isEmpty(parameters)) {
            urlBuilder.append("?" + parameters);
        }

        return urlBuilder.toString();
    }
}
