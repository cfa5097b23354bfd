/*
 * Streams camera video, speaker audio and video on demand over HTTP or HTTPS through a UPnP-mapped
 * external port of the device. The constructor picks the device context to address, which is the
 * parent for a class B child device. It then asks UpnpManager for that device's IP and for the
 * external port mapped to the stream type's internal port. getUrl and getHeaders build each
 * request from that host and port plus the streaming context. Both return an empty result when
 * either value is unresolved.
 */
package app.upnp;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.camera.network.upnp.provider.UpnpURLConnectionProvider;
import com.midetec.camera.network.TPHttpStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.FrameType;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.camera.impl.VideoResolution;
import com.midetec.network.transport.URLConnectionProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UpnpHttpStreamingClient extends TPHttpStreamingClient {

    private final String tag = UpnpHttpStreamingClient.class.getSimpleName();

    private DeviceContext deviceContext;
    /**
     * Set only for class B child devices; it keeps the child's id for the deviceId query parameter
     * while deviceContext may point at the parent.
     */
    private DeviceContext childDeviceContext;

    private String host;
    private int port;

    // internal port of the stream, mapped to an external port by UPnP
    private int getStreamPort() {
        // Speaker and video-on-demand streams use their own internal ports; live streams and any
        // other type fall back to 19443.
        if (StreamType.SPEAKER == tpStreamingContext.getStreamType()) {
            return 18443;
        } else if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
            return 17443;
        }
        return 19443;
    }

    /**
     * Called only from the constructor, so host and port stay fixed for the client's lifetime; an
     * empty host or a port of zero or less counts as unresolved later.
     */
    private void loadHostAndPort() {
        host = UpnpManager.getInstance().getIp(deviceContext);
        port = UpnpManager.getInstance().getExtPort(deviceContext, getStreamPort());
    }

    public UpnpHttpStreamingClient(TPStreamingContext streamingContext, IOTContext iotContext) {
        super(streamingContext, iotContext);
        deviceContext = iotContext.getDeviceContext();
        // The swap to the parent must happen before loadHostAndPort so that IP and external port
        // come from the parent; if the parent is null, both fields keep the child context.
        if (DeviceFactory.isClassBChildDevice(this.iotContext.getDeviceContext())) {
            //for B class child device get parent deviceContext
            childDeviceContext = deviceContext;
            if(childDeviceContext.getParentDeviceContext() != null) {
                deviceContext = deviceContext.getParentDeviceContext();
            }
        }
        loadHostAndPort();
    }

    /**
     * Builds the query string without a leading "?", putting "&" before a parameter only when the
     * builder already has content. Example: a live stream with video "main", audio "aac" and no
     * resolution gives "video=main&audio=aac".
     */
    private String getParameters() {
        StringBuilder sb = new StringBuilder();
        if (childDeviceContext != null && DeviceFactory.isClassBChildDevice(childDeviceContext)) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append("deviceId=").append(childDeviceContext.getDeviceId());
        }
        // For speaker streams the playerId follows the same "&" rule as the other parameters.
        if (StreamType.SPEAKER == tpStreamingContext.getStreamType()) {
            String playerId = getStreamingContext().getPlayerId();
            if (!TextUtils.isEmpty(playerId)) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append("playerId=").append(playerId);
            }
        } else {
            if (!TextUtils.isEmpty(tpStreamingContext.getVideo())) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append("video=").append(tpStreamingContext.getVideo());
            }
            VideoResolution resolution = tpStreamingContext.getResolution();
            if (resolution != null) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append("resolution=").append(resolution.getValue());
            }
            if (!TextUtils.isEmpty(tpStreamingContext.getAudio())) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append("audio=").append(tpStreamingContext.getAudio());
            }
            if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Integer division by 1000 truncates, so a CVR start time of 1500999 is sent as
                // start_time=1500.
                sb.append("start_time=").append(tpStreamingContext.getCvrStartTime() / 1000L);
            }
        }
        return sb.toString();
    }

    @Override
    protected URLConnectionProvider getURLConnectionProvider() {
        return new UpnpURLConnectionProvider();
    }

    @Override
    protected StreamNetworkType getStreamNetworkType() {
        return StreamNetworkType.UPNP;
    }

    @Override
    protected String getUrl() {
        if (TextUtils.isEmpty(host) || port <= 0) {
            return "";
        }
        String protocol = "http://";
        String path;
        // Speaker paths embed the lowercased audio format, e.g. audio "AAC" gives
        // "/speaker/audio/aacblock"; video on demand always uses https, live streams only when
        // https is enabled.
        if (StreamType.SPEAKER == tpStreamingContext.getStreamType()) {
            if (null != tpStreamingContext && tpStreamingContext.isEnableHttps()) {
                protocol = "https://";
                path = String.format(Locale.US,"/https/speaker/audio/%sblock", tpStreamingContext.getAudio().toLowerCase());
            } else {
                path = String.format(Locale.US,"/speaker/audio/%sblock", tpStreamingContext.getAudio().toLowerCase());
            }
        } else if (null != tpStreamingContext && StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
            protocol = "https://";
            path = "/vod/data/mixstream";
        } else {
            if (null != tpStreamingContext && tpStreamingContext.isEnableHttps()) {
                protocol = "https://";
                path = "/https/stream/mixed";
            } else {
                path = "/stream/mixed";
            }
        }
        String params = getParameters();
        if (params.isEmpty()){
            return protocol + host + ":" + port + path;
        } else {
            return protocol + host + ":" + port + path + "?" + params;
        }
    }

    @Override
    protected Map getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Matches the check in getUrl, so an unresolved endpoint yields no headers, not even
        // authorization.
        if (TextUtils.isEmpty(host) || port <= 0) {
            return headers;
        }

        // Credentials come from deviceContext, which is the parent for a class B child device.
        addBasicAuthorizationTo(headers, deviceContext);

        if (StreamType.SPEAKER == tpStreamingContext.getStreamType()) {
            headers.put("Host", host + ":" + port);
            headers.put("X-APP-ID", "YOUR_APP_ID");
            headers.put("Content-Type", "multipart/x-mixed-replace;boundary=audio-boundary--");
        } else {
            // Non-speaker streams ask for I-frames only when the frame type is IFRAME, and video
            // on demand also sends the player id as a header instead of a query parameter.
            if (FrameType.IFRAME == tpStreamingContext.getFrameType()) {
                headers.put("streamType", "I-Frame");
            }
            if (StreamType.VIDEO_ON_DEMAND == tpStreamingContext.getStreamType()) {
                headers.put("X-PLAYER-ID", tpStreamingContext.getPlayerId());
            }
        }
        return headers;
    }
}
