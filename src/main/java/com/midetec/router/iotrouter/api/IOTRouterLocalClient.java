/*
 * Sends a router SOAP request straight to the router over HTTPS with basic authentication. When
 * the router can't be reached and the router context is marked remote, it falls back to the cloud
 * client. The router URL uses the context's IP address, or the fixed host name when that is empty,
 * on port 10443. Timeouts are read from configuration when the class loads, and an optional
 * connection provider class named in configuration is loaded by reflection on each send. HTTP 200
 * bodies are unmarshalled into responseClz; other codes become an IOTRuntimeException built from
 * the SOAP fault string.
 */
package com.midetec.router.iotrouter.api;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.network.transport.http.SoapClient;
import com.midetec.network.xml.soap.SOAPMessage;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;

public class IOTRouterLocalClient extends AbstractIOTRouterClient {

    public static final String ROUTER_URL = "https://%s:10443/services/device_manager/";
    public static final String TPLINKWIFI = "tplinkwifi.net";
    private static SDKLogger logger = SDKLogger.getLogger(IOTRouterLocalClient.class);
    /**
     * Both timeouts are read once, at class load, so later configuration changes do not affect
     * them.
     */
    public static final int CONNECTION_TIMEOUT = Configuration.getConfig().getNetwork().getHttpConfig().getConnectionTimeout();
    public static final int READ_TIMEOUT = Configuration.getConfig().getNetwork().getHttpConfig().getReadTimeout();

    public IOTRouterLocalClient(IOTRequest iotRequest,
                                String soapAction,
                                Object request,
                                Class responseClz) {
        super(iotRequest, soapAction, request, responseClz);
    }

    /**
     * The configured class must have a public static no-argument getInstance() that returns a
     * URLConnectionProvider. With no class configured this returns null.
     */
    private URLConnectionProvider getURLConnectionProvider() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        String configValue = Configuration.getConfig().getNetwork().getHttpConfig().getHttpUrlConnectionProvider();
        if (!Utils.isEmpty(configValue)) {
            Class clz = Class.forName(configValue);
            Method getInstance = clz.getMethod("getInstance");
            return (URLConnectionProvider) getInstance.invoke(null);
        }
        return null;
    }

    public String getRouterUrl() {
        DeviceContext deviceContext = IOTRouterUtils.getRouterContext(iotRequest.getIotContext());
        String ipAddress = deviceContext.getIPAddress();
        return String.format(ROUTER_URL, Utils.isEmpty(ipAddress) ? TPLINKWIFI : ipAddress);
    }

    @Override
    public IOTRouterResponse send() {
        IOTRouterResponse response = null;
        try {
            String xml = SoapHelper.marshall(request);
            HttpClient router = new SoapClient(iotRequest.getRequestId(), getRouterUrl(), soapAction, xml);
            router.addBasicAuthorization(IOTRouterUtils.getRouterContext(iotRequest.getIotContext()).getUsername(), IOTRouterUtils.getRouterContext(iotRequest.getIotContext()).getPassword());
            // A provider that fails to load is only logged, and the request goes out without the
            // setter being called.
            try {
                router.setUrlConnectionProvider(getURLConnectionProvider());
            } catch (Exception e) {
                logger.logErrorWithException(iotRequest.getRequestId(), e);
            }
            router.setConnectionTimeout(CONNECTION_TIMEOUT);
            router.setReadTimeout(READ_TIMEOUT);
            HttpResponse httpResponse = router.sendRequest();
            if (httpResponse.getException() != null) {
                Exception e = httpResponse.getException();
                // Fallback applies to any socket timeout, or any other IOException whose message
                // is null or doesn't start with the HTTP 500 text. An HTTP 500 means the router
                // answered, so it is reported as an error and not retried through the cloud.
                if ((e instanceof SocketTimeoutException) || ((e instanceof IOException) && (e.getMessage() == null || !e.getMessage().startsWith("Server returned HTTP response code: 500")))) {
                    if (IOTRouterUtils.getRouterContext(iotRequest.getIotContext()).isRemote()) {
                        logger.logInfo(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                        // The cloud client marshals the request again, and its response replaces
                        // this one entirely, including its request XML.
                        response = new IOTRouterCloudClient(iotRequest, soapAction, request, responseClz).send();
                    } else {
                        response = new IOTRouterResponse(xml, null, null, e, null);
                    }
                } else {
                    response = new IOTRouterResponse(xml, null, null, e, null);
                }
            } else {
                if (httpResponse.getResponseCode() == 200) {
                    String data = httpResponse.getData();
                    if (!Utils.isEmpty(data)) {
                        response = new IOTRouterResponse(xml, data, null, null, SoapHelper.unmarshall(data, responseClz));
                    } else {
                        // An empty 200 body yields a response that holds only the request XML.
                        response = new IOTRouterResponse(xml);
                    }
                } else if (httpResponse.getResponseCode() != 200) {
                    // Any non-200 reply is treated as a SOAP fault, and its fault string becomes
                    // the message of an error with code -99024.
                    String message = SOAPMessage.extractFaultString(httpResponse.getData());
                    IOTRuntimeException e = new IOTRuntimeException(-99024, message);
                    response = new IOTRouterResponse(xml, null, null, e, null);
                }
            }
        } catch (Exception e) {
            response = new IOTRouterResponse(null, null, null, e, null);
        }
        return response;
    }
}
