/*
 * Builds the URL and headers for pulling a mixed audio/video stream, live or recorded, from a
 * camera on the local network. getUrl chooses scheme, port and path from the stream type and HTTPS
 * flag, then appends the query that getParameters builds from the streaming context's codecs,
 * resolution, child device id and recording start time. getHeaders adds authorization for the
 * addressed device plus optional frame-type and player-id headers. As in the speaker client, a
 * class B child device is reached through its parent's IP.
 */
package com.midetec.camera.network;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.FrameType;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.camera.impl.VideoResolution;

import java.util.HashMap;
import java.util.Map;

public class TPLocalStreamingClient extends TPHttpStreamingClient {
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final String LIVE_STREAM_HTTP_URL_PATH = "/stream/mixed";
    private static final String CVR_STREAM_HTTPS_URL_PATH = "/vod/data/mixstream";
    private static final String LIVE_STREAM_HTTPS_URL_PATH = "/https/stream/mixed";
    protected static final String STREAM_TYPE_KEY = "streamType";
    protected static final String STREAM_TYPE_IFRAME = "I-Frame";
    protected static final String HEADER_PLAYER_ID = "X-PLAYER-ID";
    private static SDKLogger logger = SDKLogger.getLogger(TPLocalStreamingClient.class);

    private static final int HTTP_PORT = 8080;
    private static final int HTTPS_PORT = 19443;
    private static final int CVR_HTTPS_PORT = 17443;

    private DeviceContext deviceContext;
    private DeviceContext childDeviceContext;

    /**
     * childDeviceContext stays null unless the device is a class B child. When it is set, its id
     * goes into the deviceId parameter while deviceContext points to the parent, if there is one.
     */
    public TPLocalStreamingClient(TPStreamingContext streamingContext, IOTContext iotContext) {
        super(streamingContext, iotContext);
        deviceContext = iotContext.getDeviceContext();
        if(DeviceFactory.isClassBChildDevice(this.iotContext.getDeviceContext())) {
            this.childDeviceContext = deviceContext;
            if (childDeviceContext.getParentDeviceContext() != null) {
                deviceContext = deviceContext.getParentDeviceContext();
            }
        }
    }


    /**
     * Parameters appear in the fixed order video, resolution, audio, deviceId, start_time, and
     * each is omitted when unset. With the context defaults this yields
     * video=H264&resolution=<resolution value>&audio=AAC.
     */
    private String getParameters() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(tpStreamingContext.getVideo())) {
            sb.append("video=");
            sb.append(tpStreamingContext.getVideo());
        }
        VideoResolution resolution = tpStreamingContext.getResolution();
        if (resolution != null) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append("resolution=");
            sb.append(resolution.getValue());
        }

        if (!TextUtils.isEmpty(tpStreamingContext.getAudio())) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append("audio=");
            sb.append(tpStreamingContext.getAudio());
        }

        if (childDeviceContext != null && DeviceFactory.isClassBChildDevice(childDeviceContext)) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append("deviceId=");
            sb.append(childDeviceContext.getDeviceId());
        }

        if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append("start_time=");
            // cvrStartTime is kept in milliseconds and sent in whole seconds. Integer division
            // drops the remainder, so 5000999 gives start_time=5000.
            sb.append(tpStreamingContext.getCvrStartTime() / 1000);
        }

        return sb.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        addBasicAuthorizationTo(headers, deviceContext);

        // Asks for key frames only when the context's frame type is IFRAME; with FULL_FRAME no
        // streamType header is sent.
        if (tpStreamingContext.getFrameType() == FrameType.IFRAME) {
            headers.put(STREAM_TYPE_KEY, STREAM_TYPE_IFRAME);
        }

        // The player id is sent as a header only for recorded playback. Unlike the speaker client,
        // no Host header is set here.
        if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
            headers.put(HEADER_PLAYER_ID, tpStreamingContext.getPlayerId());
        }

        return headers;
    }

    @Override
    protected StreamNetworkType getStreamNetworkType() {
        return StreamNetworkType.LOCAL;
    }

    @Override
    public String getUrl() {
        String host = deviceContext.getIPAddress();
        String prefix = HTTP_PREFIX;
        String urlPath = LIVE_STREAM_HTTP_URL_PATH;
        int port = HTTP_PORT;

        // There are three cases. Live with HTTPS uses https on 19443 at /https/stream/mixed.
        // Recorded playback always uses https on 17443 at /vod/data/mixstream, whatever the HTTPS
        // flag. Everything else stays on http at 8080 with /stream/mixed.
        if (tpStreamingContext != null && tpStreamingContext.isEnableHttps() && StreamType.VIDEO_ON_DEMAND != tpStreamingContext.getStreamType()) {
            prefix = HTTPS_PREFIX;
            port = HTTPS_PORT;
            urlPath = LIVE_STREAM_HTTPS_URL_PATH;
        } else {
            if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
                prefix = HTTPS_PREFIX;
                port = CVR_HTTPS_PORT;
                urlPath = CVR_STREAM_HTTPS_URL_PATH;
            }
        }

        // The '?' is appended even when getParameters returns an empty string, giving a URL that
        // ends in '?'.
        return prefix + host + ":" + port + urlPath + "?" + getParameters();
    }
}
