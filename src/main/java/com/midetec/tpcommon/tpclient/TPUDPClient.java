/*
 * Sends a request to a device as a single UDP exchange on port 9999, using the same TPClientUtils
 * encoding as the TCP client, and returns the decoded reply. The address comes from the parent
 * context when there is one, else from the device context. Unlike the TCP and HTTP clients it has
 * no cloud fallback, and any exception is simply returned in the response.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.transport.SocketProvider;
import com.midetec.network.transport.tcp.TCPResponse;
import com.midetec.network.transport.tcp.TCPSocketProvider;
import com.midetec.network.transport.udp.UDPClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TPUDPClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLogger(TPUDPClient.class);

    /**
     * Read once from the UDP config when the class loads, so that config must exist by then.
     */
    private final static int timeout = Configuration.getConfig().getNetwork().getUDPConfig().getTimeout();

    public TPUDPClient(IOTRequest iotRequest, Object request) {
        super(iotRequest,request);
    }

    private SocketProvider getSocketProvider()
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        SocketProvider provider = null;
        String udpSocketProvider = Configuration.getConfig().getNetwork().getUDPConfig().getUDPSocketProvider();
        // A configured provider class is loaded by reflection and must offer a static no-argument
        // getInstance.
        if (!Utils.isEmpty(udpSocketProvider)) {
            Class<SocketProvider> klass = (Class<SocketProvider>) Class
                    .forName(udpSocketProvider);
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
            DeviceContext deviceContext = IOTUtils.getParentContext(iotRequest);
            if(deviceContext == null) {
                deviceContext = IOTUtils.getDeviceContext(iotRequest);
            }

            logger.logInfoFormatted("IP Address: %s, Request: %s",
                    deviceContext.getIPAddress() , request);

            SocketProvider socketProvider = getSocketProvider();


            UDPClient udpClient = new UDPClient(
                    deviceContext.getIPAddress(), 9999,
                    TPClientUtils.encode(request.getBytes()), socketProvider);
            udpClient.setTimeout(timeout);

            com.midetec.network.transport.tcp.TCPResponse response = udpClient.sendAndReceive();
            // The exception is checked before the data, the reverse of the TCP client, so a
            // response holding both counts as a failure and TPHybridClient will then retry over
            // TCP.
            if (response.getException() != null) {
                return new TPDeviceResponse(null, response.getException(), null);
            }
            if (response.getData() != null) {

                byte[] bytes = TPClientUtils.decode(response.getData());
                // The reply is logged as received, without JSON parsing, so non-JSON text still
                // comes back as data.
                String responseString = new String(bytes);
                logger.logInfoFormatted("IP Address: %s, Response: %s",
                        deviceContext.getIPAddress(), responseString);

                return new TPDeviceResponse(null, null, responseString);
            } else {
                return new TPDeviceResponse();
            }


        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return new TPDeviceResponse(null, e, null);
        }

    }

}
