/*
 * Image stream client that reaches a camera's picture stream through a UPnP-mapped external
 * address. The constructor chooses the device to connect to, which is the parent for a class B
 * child that has one, and resolves that device's IP and external port once. getUrl, getParameters
 * and getHeaders then build the HTTPS request from those fields, adding the child's deviceId as a
 * query parameter. The overridden connect and getData only add debug logging around the superclass
 * calls. The UPnP network type and connection provider are supplied by the last two overrides.
 */
package app.camera.stream3;

import android.text.TextUtils;

import app.upnp.UpnpManager;

import com.jaltatia.hellotp.features.device.camera.network.upnp.provider.UpnpURLConnectionProvider;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.camera.network.downloadimage.AbstractImageStreamClient;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;
import com.midetec.network.transport.URLConnectionProvider;

import java.util.HashMap;
import java.util.Map;

public class UpnpImageStreamClient extends AbstractImageStreamClient {
    /**
     * Device context to connect. It's the parent device if this is a class B child camera
     * with a parent, the current device otherwise
     */
    private DeviceContext deviceContext;

    /**
     * The current device context if the current device is a class B child camera, null otherwise.
     */
    private DeviceContext childDeviceContext;

    /**
     * Both values are set only in the constructor, so if no mapping is known at that point, this
     * instance never builds a URL.
     */
    private String host;
    private int port;

    public UpnpImageStreamClient(TPStreamingContext tpStreamingContext, IOTContext iotContext) {
        super(tpStreamingContext, iotContext);

        deviceContext = iotContext.getDeviceContext();
        // This reads the same context that deviceContext was given on the line above.
        if (DeviceFactory.isClassBChildDevice(this.iotContext.getDeviceContext())) {
            childDeviceContext = deviceContext;
            // A class B child with no parent keeps itself as the connection target, but
            // childDeviceContext is still set, so the deviceId parameter is still added.
            if (childDeviceContext.getParentDeviceContext() != null) {
                deviceContext = deviceContext.getParentDeviceContext();
            }
        }

        host = UpnpManager.getInstance().getIp(deviceContext);
        port = UpnpManager.getInstance().getExtPort(deviceContext, 17443);
    }

    @Override
    protected String getUrl() {
        // With no host, or with a port that is not positive, no URL is built and the empty string
        // is returned instead.
        if (TextUtils.isEmpty(host) || port <= 0) {
            return "";
        }

        String deviceIdParameter = getParameters();
        if (deviceIdParameter.isEmpty()) {
            return "https://" + host + ":" + port + "/vod/data/picturestream";
        } else {
            return "https://" + host + ":" + port + "/vod/data/picturestream" + "?" + deviceIdParameter;
        }
    }

    private String getParameters() {
        StringBuilder deviceIdParameter = new StringBuilder();
        if (childDeviceContext != null && DeviceFactory.isClassBChildDevice(childDeviceContext)) {
            if (deviceIdParameter.length() > 0) {
                deviceIdParameter.append("&");
            }
            deviceIdParameter.append("deviceId=").append(childDeviceContext.getDeviceId());
        }
        return deviceIdParameter.toString();
    }

    @Override
    protected Map getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Authorization is added for deviceContext, which is the parent in the child case, not the
        // child itself.
        addBasicAuthorizationTo(headers, deviceContext);
        headers.put("X-PLAYER-ID", tpStreamingContext.getPlayerId());
        return headers;
    }

    @Override
    public MediaStreamResponse connect() {
        MediaStreamResponse response =  super.connect();
        AppLog.debug("TPUpnpImageStreamClient", "code " + response.getResponseCode() + " status " + response.getResponseStatus() +
                " exception " + response.getException() + " natType " + response.getStreamNatType());
        return response;
    }

    @Override
    public MediaStreamResponse getData() {
        AppLog.debug("TPUpnpImageStreamClient", "getData natType" + getStreamNetworkType());
        return super.getData();
    }

    @Override
    protected StreamNetworkType getStreamNetworkType() {
        return StreamNetworkType.UPNP;
    }

    @Override
    protected URLConnectionProvider getURLConnectionProvider() {
        return new UpnpURLConnectionProvider();
    }
}
