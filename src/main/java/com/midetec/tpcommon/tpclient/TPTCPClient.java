/*
 * Sends a request to a device over a TCP socket on port 9999 and returns the decoded reply as a
 * TPDeviceResponse. The JSON request is encoded with TPClientUtils.encode and sent through a
 * socket provider chosen from the TCP config, and the reply bytes are decoded back to text. The
 * address comes from the parent context when the request has one. An I/O failure on a device
 * marked remote hands the request to TPCloudClient, while other failures are returned inside the
 * response.
 */
package com.midetec.tpcommon.tpclient;

import com.google.gson.JsonElement;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.transport.SocketProvider;
import com.midetec.network.transport.tcp.TCPClient;
import com.midetec.network.transport.tcp.TCPResponse;
import com.midetec.network.transport.tcp.TCPSocketProvider;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class TPTCPClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLogger(TPTCPClient.class);

    /**
     * Read once when the class is loaded, so later config changes are not seen, and loading needs
     * the network and TCP config to be present; readTimeout below works the same way.
     */
    public static final int connectionTimeout =
            Configuration.getConfig().getNetwork().getTCPConfig().getConnectionTimeout();

    public static final int readTimeout =
            Configuration.getConfig().getNetwork().getTCPConfig().getReadTimeout();

    public TPTCPClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    /**
     * Uses the provider class named in the TCP config, loaded by reflection through its static
     * no-argument getInstance, and otherwise the default TCPSocketProvider instance.
     */
    private SocketProvider getSocketProvider()
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        SocketProvider provider = null;
        String tcpSocketProvider = Configuration.getConfig().getNetwork().getTCPConfig().getTCPSocketProvider();
        if (!Utils.isEmpty(tcpSocketProvider)) {
            Class<SocketProvider> klass = (Class<SocketProvider>) Class
                    .forName(tcpSocketProvider);
            Method method = klass.getMethod("getInstance", null);
            provider = (SocketProvider) method.invoke(null, null);
        } else {
            provider = TCPSocketProvider.getInstance();
        }
        return provider;
    }

    @Override
    public TPDeviceResponse send() {

        try {
            String request = Utils.toJSON(this.request);
            // The pretty-printed copy is only for the log; the compact JSON is what gets encoded
            // and sent.
            String requestPayload = Utils.toPrettyJSON(this.request);
            logger.logInfo(iotRequest.getRequestId(),
                    "\nIP Address: " + iotContext.getDeviceContext().getIPAddress() +
                            ", \nRequest: " + requestPayload);
            SocketProvider socketProvider = getSocketProvider();
            /**
             * Use the parent context's address when there is one, else the device's own
             */
            DeviceContext deviceContext = IOTUtils.getParentContext(iotRequest);
            if(deviceContext == null) {
                deviceContext = IOTUtils.getDeviceContext(iotRequest);
            }

            TCPClient tcpClient = new TCPClient<>(iotRequest.getRequestId(),
                    deviceContext.getIPAddress(), 9999,
                    TPClientUtils.encode(request.getBytes()), socketProvider);
            tcpClient.setReadTimeout(readTimeout);
            tcpClient.setConnectionTimeout(connectionTimeout);

            com.midetec.network.transport.tcp.TCPResponse response = tcpClient.sendAndReceive();
            // Data is checked before the exception, so a response holding both is treated as a
            // success.
            if (response.getData() != null) {
                byte[] bytes = TPClientUtils.decode(response.getData());
                String responseString = new String(bytes);
                // Parsing to JsonElement only formats the log line, but a reply that is not JSON
                // throws here and the catch returns that exception even though data arrived.
                String responsePayload = Utils.toPrettyJSON(Utils.fromJSON(responseString, JsonElement.class));
                logger.logInfo(iotRequest.getRequestId(), "\nIP Address: " + deviceContext.getIPAddress() +
                        ", \nResponse: " + responsePayload);
                return new TPDeviceResponse(null, null, responseString);
            } else if (response.getException() != null) {
                Exception exception = response.getException();
                // Any IOException, which covers timeouts and refused connections, can trigger the
                // cloud fallback when the device is marked remote.
                if (exception instanceof SocketTimeoutException || exception instanceof IOException || exception instanceof ConnectException) {
                    if (Utils.get(deviceContext.isRemote(), false)) {
                        logger.logInfo(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                        AbstractTPClient transport = new TPCloudClient(this.iotRequest, this.request);
                        return transport.send();
                    }
                }
                return new TPDeviceResponse(null, response.getException(), null);
            } else {
                // Reached when the transport returned neither data nor an exception.
                return new TPDeviceResponse();
            }


        } catch (Exception e) {
            return new TPDeviceResponse(null, e, null);
        }

    }

}
