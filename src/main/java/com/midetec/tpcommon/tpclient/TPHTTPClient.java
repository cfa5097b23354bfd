/*
 * Sends one request object to a device's local HTTPS endpoint and turns the reply into a
 * TPDeviceResponse. send serializes the request to JSON, wraps it with encodeRequest as a form
 * body, adds credentials and posts it, then unwraps the reply bytes with decodeResponse. Timeouts
 * come from the HTTP section of the configuration when it is present, and an optional connection
 * provider is loaded by class name. When a device marked remote fails locally with an I/O error,
 * the same request goes to TPCloudClient instead, and every other failure comes back inside the
 * response rather than being thrown.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.devices.common.DeviceCipher;
import com.midetec.iot.devices.common.DeviceCipherHelper;
import com.midetec.iot.exceptions.UnauthorizedException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.network.transport.http.HttpResponseType;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;

import org.apache.commons.codec.binary.Base64;

import app.logging2.AppLog;

public class TPHTTPClient extends AbstractTPClient {

    private static SDKLogger logger = SDKLogger.getLogger(TPHTTPClient.class);

    /**
     * Defaults to 10 * 1000 = 10000 ms; the constructor replaces it with the HTTP config value
     * when that section exists, and readTimeout below works the same way.
     */
    public static int connectionTimeout = 10 * 1000;

    public static int readTimeout = 10 * 1000;
    private String urlPath;
    private int port;

    /**
     * Same as passing encrypt = false, so requests go to /data/LINKIE.json.
     */
    public TPHTTPClient(IOTRequest iotRequest, Object request) {
        this(iotRequest, request, false);
    }

    /**
     * Undoes encodeRequest apart from the URL step: Base64-decodes the body, reverses the device
     * byte encoding with TPClientUtils.decode, and builds text with the platform default charset.
     */
    public static String decodeResponse(byte[] b) {
        b = Base64.decodeBase64(b);
        b = TPClientUtils.decode(b);
        return new String(b);
    }

    /**
     * Applies TPClientUtils.encode, then Base64, then URL encoding so that Base64 characters such
     * as '+', '/' and '=' survive as the value of the single form field named content.
     */
    public static String encodeRequest(String request) {
        byte[] bytes = request.getBytes();
        bytes = TPClientUtils.encode(bytes);
        bytes = Base64.encodeBase64(bytes);
        return "content=" + URLEncoder.encode(new String(bytes));
    }

    /**
     * Loads the provider class named in the HTTP config and calls its static no-argument
     * getInstance by reflection. Returns null when no name is configured, and send then leaves the
     * client's provider unset; lookup or invocation failures propagate to the catch in send.
     */
    private URLConnectionProvider getUrlConnectionProvider()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        URLConnectionProvider provider = null;
        String httpUrlConnectionProvider = null;
        if (Configuration.getConfig().getNetwork() != null && Configuration.getConfig().getNetwork().getHttpConfig() != null) {
            httpUrlConnectionProvider = Configuration.getConfig().getNetwork().getHttpConfig().getHttpUrlConnectionProvider();
        }

        if (!Utils.isEmpty(httpUrlConnectionProvider)) {
            logger.logDebug(iotRequest.getRequestId(), "urlConnectionProviderPath: " + httpUrlConnectionProvider);
            Class<URLConnectionProvider> klass = (Class<URLConnectionProvider>) Class
                    .forName(httpUrlConnectionProvider);
            Method method = klass.getMethod("getInstance", null);
            provider = (URLConnectionProvider) method.invoke(null, null);
        }
        return provider;
    }

    public int getPort() {
        return port;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    /**
     * The encrypt flag only picks the endpoint path, and the port starts at 10443 either way; both
     * can be changed later through the setters because send reads them through getPort and
     * getUrlPath.
     */
    public TPHTTPClient(IOTRequest iotRequest, Object request, boolean encrypt) {
        super(iotRequest, request);
        if (Configuration.getConfig().getNetwork() != null && Configuration.getConfig().getNetwork().getHttpConfig() != null) {
            this.connectionTimeout = Configuration.getConfig().getNetwork().getHttpConfig().getConnectionTimeout();
            this.readTimeout = Configuration.getConfig().getNetwork().getHttpConfig().getReadTimeout();
        }
        this.setUrlPath(encrypt ? "/data/LINKIE2.json" : "/data/LINKIE.json");
        this.setPort(10443);
    }

    @Override
    public TPDeviceResponse send() {

        String request = Utils.toJSON(this.request);
        logger.logInfo(iotRequest.getRequestId(), "IP Address: " + iotContext.getDeviceContext().getIPAddress() + " Request: " + request);

        try {

            HttpClient httpClient = new HttpClient(iotRequest.getRequestId(),
                    "https://" + iotContext.getDeviceContext().getIPAddress() + ":" + getPort() + getUrlPath());
            httpClient.setRequest(encodeRequest(request));
            httpClient.setUnencryptedRequest(request);
            // Raw bytes are requested because the reply is Base64 text that decodeResponse must
            // unwrap.
            httpClient.setResponseType(HttpResponseType.BYTES);
            httpClient.setRequestMethod("POST");

            DeviceCipherHelper deviceCipherHelper = new DeviceCipherHelper();
            DeviceCipher deviceCipher = iotContext.getDeviceContext().getDeviceCipher();

            AppLog.logInfo("DebugCamera: TPHTTPClient userName = " + iotContext.getDeviceContext().getUsername());
            AppLog.logInfo("DebugCamera: TPHTTPClient password = ******");

            // A device with a defined cipher type gets its Basic credentials built by the helper
            // from username, password and cipher; other devices use the client's plain Basic
            // authorization.
            if (deviceCipherHelper.isDeviceCipherTypeDefined(deviceCipher)) {
                httpClient.addHeader("Authorization",
                        "Basic " + deviceCipherHelper.getBasicAuthorizationHeaderCredentials(iotContext.getDeviceContext().getUsername(), iotContext.getDeviceContext().getPassword(), deviceCipher));
            } else {
                httpClient.addBasicAuthorization(iotContext.getDeviceContext().getUsername(), iotContext.getDeviceContext().getPassword());
            }

            httpClient.setContentType("application/x-www-form-urlencoded");
            httpClient.setConnectionTimeout(this.connectionTimeout);
            httpClient.setReadTimeout(this.readTimeout);
            httpClient.setTestContext(IOTUtils.getTestContext(this.iotRequest));
            URLConnectionProvider urlConnectionProvider = this.getUrlConnectionProvider();
            if (urlConnectionProvider != null) {
                httpClient.setUrlConnectionProvider(urlConnectionProvider);
            }
            HttpResponse response = httpClient.post();
            if (response.getException() != null) {
                Exception exception = response.getException();
                // SocketTimeoutException and ConnectException are both IOException subclasses, so
                // any I/O failure qualifies for the cloud fallback.
                if (exception instanceof SocketTimeoutException || exception instanceof IOException || exception instanceof ConnectException) {
                    if (Utils.get(iotContext.getDeviceContext().isRemote(), false)) {
                        logger.logInfo(iotRequest.getRequestId(), "Local transport connection failed. Switching to cloud ... ");
                        // The cloud client receives the original request object, not the encoded
                        // text, and its response is returned as is.
                        AbstractTPClient transport = new TPCloudClient(this.iotRequest, this.request);
                        return transport.send();
                    }
                }
                // Non-I/O failures, and I/O failures on devices not marked remote, return the
                // exception with no data.
                return new TPDeviceResponse(null, response.getException(), null);
            }
            // A device refuses the admin password with 401; its error page is no answer to decode.
            if (response.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return new TPDeviceResponse(null, new UnauthorizedException(response.getResponseMessage()), null);
            }

            // Every status code other than 401 reaches here, so its body is decoded as a device
            // reply.
            String responseString = decodeResponse(response.getBytes());
            logger.logInfo(iotRequest.getRequestId(),
                    "Response: " + responseString);
            return new TPDeviceResponse(null, null, responseString);

        } catch (Exception e) {
            logger.logError(iotRequest.getRequestId(), e.getMessage());
            return new TPDeviceResponse(null, e, null);
        }

    }

}
