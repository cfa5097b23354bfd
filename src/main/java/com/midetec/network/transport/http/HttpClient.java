/*
 * Sends one HTTP request per call through HttpURLConnection, using whatever setters were applied
 * before sendRequest, get, post or call runs. sendRequest first logs the URL, with token, email
 * and clientSecret query values masked, and the request body, unless logging is off or the request
 * is marked as KLAP. It then opens the connection from an optional URLConnectionProvider or from
 * the URL itself, applies SNI or a custom SSLContext, timeouts, content type and headers, and
 * writes the body as UTF-8 text or as hex-decoded bytes. It reads the reply as a string, bytes or
 * a live stream according to responseType. Any exception is caught, logged and returned inside an
 * HttpResponse instead of being thrown.
 */
package com.midetec.network.transport.http;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import app.support.GsonUtils;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Constants;
import org.apache.commons.codec.binary.Hex;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;
import com.midetec.network.common.URLBuilder;
import com.midetec.network.transport.Transport;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.qa.TestContext;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.io.IOUtils;

public class HttpClient implements Transport<HttpResponse> {

    public static final String DEFAULT_COMPRESSION_GZIP = "gzip";
    public static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * Timeouts are in milliseconds, the unit HttpURLConnection's setConnectTimeout and
     * setReadTimeout take.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10000;
    public static final int DEFAULT_READ_TIMEOUT = 10000; // 10 seconds
    public static final String HTTP_REQUEST_METHOD_POST = "POST";
    public static final String HTTP_REQUEST_METHOD_GET = "GET";
    /**
     * A URL ending with this path sets keepAlive in the constructor and in setUrl, which adds a
     * Keep-Alive header and skips disconnect after the response.
     */
    public static final String REUSE_URL_PATH="/data/LINKIE2.json";
    protected static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
    protected static SDKLogger logger = SDKLogger.getLoggerByName("Kasa-" + HttpClient.class.getSimpleName());

    protected String url;
    protected int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
    protected int readTimeout = DEFAULT_READ_TIMEOUT;
    protected String requestId;
    /**
     * Body sent on the wire; when empty, doOutput stays off and nothing is written, and with
     * isTransferByHex on it must hold hex digits.
     */
    protected String request;
    /**
     * Boxed so that null means undecided; sendRequest fills it from configuration when it is still
     * null.
     */
    protected Boolean piiAware;
    /**
     * Text logged as the request when unencryptedRequest is empty; setRequest copies the raw body
     * here, while setRequestObject may store a PII-aware JSON form instead.
     */
    protected String logMessage;
    protected String requestMethod = HTTP_REQUEST_METHOD_POST;
    /**
     * When true, request is hex-decoded before writing, so a request of four hex digits goes out
     * as two bytes.
     */
    protected boolean isTransferByHex;

    protected Map<String, String> headers;
    protected String contentType;
    protected boolean loggingEnabled;
    protected HttpResponseType responseType = HttpResponseType.STRING;
    protected boolean keepAlive;
    /**
     * When true, sendRequest skips both request and response logging even if loggingEnabled is
     * set.
     */
    private boolean isKlapRequest;
    protected boolean isSniEnabled;
    /**
     * Optional source of the connection; if it yields null, sendRequest falls back to
     * URL.openConnection, and whatever it yields is cast to HttpURLConnection.
     */
    protected URLConnectionProvider<URLConnection> urlConnectionProvider = null;
    /**
     * Applied after the SNI step in sendRequest, so when set its factory replaces the SNI wrapper
     * on HTTPS connections.
     */
    protected SSLContext sslContext = null;
    /**
     * Only a non-empty test id makes preprocessUrl add mock query parameters to the outgoing URL.
     */
    protected TestContext testContext;
    protected String unencryptedRequest;

    public HttpClient() {
        loggingEnabled = true;
    }

    /**
     * An empty requestId is replaced by a generated one, so log lines always carry an id;
     * keepAlive is derived from the URL's ending.
     */
    public HttpClient(String requestId, String url) {
        this.url = url;
        this.requestId = requestId;
        if (Utils.isEmpty(requestId)) {
            this.requestId = Utils.generateId();
        }
        this.keepAlive = this.url != null && this.url.endsWith(REUSE_URL_PATH);
        loggingEnabled = true;
    }

    public static HttpClientBuilder builder() {
        return new HttpClientBuilder();
    }

    /**
     * Walks config, then network, then httpConfig, returning INFO's name whenever a link is null;
     * a lookup that throws is logged as severe and also falls back to INFO.
     */
    private String getLogLevel() {
        final String defaultLevel = Level.INFO.getName();
        try {
            SDKConfig sdkConfig = Configuration.getConfig();
            if (sdkConfig == null) {
                return defaultLevel;
            }
            if (sdkConfig.getNetwork() == null || sdkConfig.getNetwork().getHttpConfig() == null) {
                return defaultLevel;
            }
            String configLevel = sdkConfig.getNetwork().getHttpConfig().getLogLevel();
            // The configured level is only checked; the default level is always used.
            Utils.isEmpty(configLevel);
            return defaultLevel;
        } catch (Exception e) {
            logger.logSevereWithCause(Utils.exceptionMsg(e), e);
        }
        return defaultLevel;
    }

    /**
     * Builds a copy of url for logs in which only the token, email and clientSecret query values
     * that are present are set to ****; if parsing throws, it logs the error and returns null, so
     * the log line then shows null in place of the URL.
     */
    private String getPiiAwareLoggingUrl() {
        try {
            URLBuilder urlBuilder = new URLBuilder(this.url);
            if (urlBuilder.getQueryParameter("token") != null) {
                urlBuilder.setQueryParameter("token", "****");
            }
            if (urlBuilder.getQueryParameter("email") != null) {
                urlBuilder.setQueryParameter("email", "****");
            }
            if (urlBuilder.getQueryParameter("clientSecret") != null) {
                urlBuilder.setQueryParameter("clientSecret", "****");
            }
            return urlBuilder.build().toString();
        } catch (Exception e) {
            logger.logErrorWithCause(this.requestId, Utils.exceptionMsg(e), e);
        }
        return null;
    }

    /**
     * False when the configuration or its logging section is missing; otherwise the
     * enableComplianceAwareLogging flag, with false passed to Utils.get as the fallback.
     */
    private boolean isPiiAwareConfigEnabled() {
        if (Configuration.getConfig() == null) {
            return false;
        } else {
            if (Configuration.getConfig().getLogging() == null) {
                return false;
            }
            return Utils.get(Configuration.getConfig().getLogging().getEnableComplianceAwareLogging(), false);
        }
    }

    /**
     * Maps the level name to a logger call; a name other than INFO or FINE would produce no log
     * line.
     */
    private void log(String message) {
        String logLevel = getLogLevel();
        if ("INFO".equals(logLevel)) {
            logger.logInfo(requestId, message);
        } else if ("FINE".equals(logLevel)) {
            logger.logDebug(requestId, message);
        }
    }

    /**
     * Leaves the URL unchanged unless testContext has a non-empty test id; then it appends
     * testSuiteId, testId, mockModule, mockMethod and mockId, each only when its value is
     * non-empty.
     */
    private String preprocessUrl() {
        if (testContext == null) {
            return url;
        }
        if (Utils.isEmpty(testContext.getTestId())) {
            return url;
        }
        URLBuilder builder = new URLBuilder(url);
        if (!Utils.isEmpty(testContext.getTestSuiteId())) {
            builder.addQueryParameter("testSuiteId", testContext.getTestSuiteId());
        }
        if (!Utils.isEmpty(testContext.getTestId())) {
            builder.addQueryParameter("testId", testContext.getTestId());
        }
        if (!Utils.isEmpty(testContext.getModule())) {
            builder.addQueryParameter("mockModule", testContext.getModule());
        }
        if (!Utils.isEmpty(testContext.getMethod())) {
            builder.addQueryParameter("mockMethod", testContext.getMethod());
        }
        if (!Utils.isEmpty(testContext.getMockId())) {
            builder.addQueryParameter("mockId", testContext.getMockId());
        }
        return builder.toString();
    }

    /**
     * Encodes "username:password" in Base64; because headers is a map, this replaces any
     * Authorization header added earlier, including a bearer token.
     */
    public void addBasicAuthorization(String username, String password) {
        this.addHeader("Authorization", "Basic " + Utils.base64encode(username + ":" + password));
    }

    public void addBearerTokenAuthorization(String token) {
        this.addHeader("Authorization", "Bearer " + token);
    }

    /**
     * The map is created on first use; a repeated name keeps the last value, and keys are
     * case-sensitive, so "Content-Type" and "content-type" are stored separately.
     */
    public void addHeader(String header, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(header, value);
    }

    public void disableLogging() {
        loggingEnabled = false;
    }

    public void enableLogging() {
        loggingEnabled = true;
    }

    /**
     * Sets the method on this client for good, so a later call() or sendRequest() also uses GET
     * until the method is changed again.
     */
    public HttpResponse get() {
        this.requestMethod = HTTP_REQUEST_METHOD_GET;
        return sendRequest();
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public String getContentType() {
        return contentType;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getRequest() {
        return request;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public HttpResponseType getResponseType() {
        return responseType;
    }

    public TestContext getTestContext() {
        return testContext;
    }

    public String getUnencryptedRequest() {
        return unencryptedRequest;
    }

    public String getUrl() {
        return url;
    }

    public URLConnectionProvider<URLConnection> getUrlConnectionProvider() {
        return urlConnectionProvider;
    }

    public boolean isPiiAware() {
        return piiAware;
    }

    public boolean isSniEnabled() {
        return isSniEnabled;
    }

    /**
     * Produces a line such as "[id] (REQ) POST maskedUrl message", attaching the exception as
     * cause only when the logger reports itself enabled.
     */
    protected void logError(Throwable e) {
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(this.getRequestId()).append("]");
        builder.append(" ");
        builder.append("(REQ)");
        builder.append(" ");
        builder.append(this.getRequestMethod());
        builder.append(" ");
        builder.append(this.getPiiAwareLoggingUrl());
        builder.append(" ");
        builder.append(e.getMessage());
        if (logger.isEnabled()) {
            logger.logSevereWithCause(builder.toString(), e);
        } else {
            logger.logSevere(builder.toString());
        }
    }

    /**
     * Like get, this leaves POST as the method for later calls.
     */
    public HttpResponse post() {
        this.requestMethod = HTTP_REQUEST_METHOD_POST;
        return sendRequest();
    }

    /**
     * Returns an HttpResponse with status, message, headers and body in the form chosen by
     * responseType, or, after any exception, an empty response that carries the exception.
     */
    public HttpResponse sendRequest() {

        if (this.piiAware == null) {
            this.piiAware = isPiiAwareConfigEnabled();
        }
        HttpURLConnection connection = null;
        HttpResponse response = null;
        BufferedReader reader = null;
        InputStream stream = null;
        // Hash of the request text that pairs the request log line with its response line; it
        // stays 0 when request is null.
        int requestHash = 0;

        try {
            if (loggingEnabled && !isKlapRequest) {
                String updatedUrl = getPiiAwareLoggingUrl();
                // unencryptedRequest, when set, is logged in place of logMessage.
                String requestLog = Utils.isEmpty(unencryptedRequest) ? logMessage : unencryptedRequest;
                if (request != null) {
                    requestHash = request.hashCode();
                }
                // A body whose params field is itself a JSON string is reparsed so the log shows
                // nested JSON, e.g. {"method":"m","params":"{\"a\":1}"} is logged with params
                // {"a":1}; this replaces requestLog even when unencryptedRequest was chosen, and
                // any parse failure goes to logError while the earlier requestLog stays.
                if (Utils.isEmpty(this.request)) {
                    log(String.format("URL: %s", updatedUrl));
                } else {
                    try {
                        RequestEnvelope requestEnvelope = GsonUtils.fromJson(this.request, new TypeToken<RequestEnvelope>() {
                        }.getType());
                        if (requestEnvelope.params != null) {
                            JsonElement outerParam = GsonUtils.fromJsonClass((String) requestEnvelope.params, JsonElement.class);
                            RequestEnvelope outerRequestEnvelope = new RequestEnvelope();
                            outerRequestEnvelope.method = requestEnvelope.method;
                            outerRequestEnvelope.params = outerParam;
                            requestLog = GsonUtils.toJsonCustom(outerRequestEnvelope);
                        }
                    } catch (Exception e) {
                        logError(e);
                    }
                    log(String.format("\nURL: %s, \nRequest[%d]:\n%s", updatedUrl, requestHash, requestLog));
                }
            }

            // The real URL gets the test parameters, while the logged URL above does not; the
            // local url shadows the field.
            String updatedUrl = preprocessUrl();
            URL url = new URL(updatedUrl);
            if (urlConnectionProvider != null) {
                urlConnectionProvider.setURL(url);
                connection = (HttpURLConnection) urlConnectionProvider.getUrlConnection();
            }
            if (connection == null) {
                connection = (HttpURLConnection) url.openConnection();
            }

            // Sends the URL's host as the SNI server name by wrapping the default socket factory
            // with these SSL parameters.
            if (isSniEnabled && connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                SSLParameters sslParameters = new SSLParameters();
                List<SNIServerName> list = new ArrayList<>(1);
                list.add(new SNIHostName(url.getHost()));
                sslParameters.setServerNames(list);
                httpsConnection.setSSLSocketFactory(new SSLSocketFactoryWrapper((SSLSocketFactory) SSLSocketFactory.getDefault(), sslParameters));
            }

            // Comes after the SNI block, so a set sslContext takes precedence over the SNI
            // wrapper.
            if (sslContext != null && connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                // The factory is taken from this client's own sslContext on every request.
                httpsConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            }

            try {
                // Output is enabled only when there is a body to write.
                connection.setDoOutput(Utils.isNotEmpty(this.request));
                connection.setDoInput(true);
                connection.setRequestMethod(requestMethod);
                connection.setConnectTimeout(connectionTimeout);
                connection.setReadTimeout(readTimeout);
                connection.setInstanceFollowRedirects(true);

                // Content type is set before the header map, so a Content-Type entry added with
                // addHeader overrides it.
                if (!Utils.isEmpty(this.contentType)) {
                    connection.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, this.contentType);
                }
                connection.setUseCaches(false);

                if (headers != null && headers.size() > 0) {
                    Iterator<Map.Entry<String, String>> iterator = this.headers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                if (keepAlive) {
                    connection.setRequestProperty("Keep-Alive", "true");
                }

                // The body is written and the stream closed before getResponseCode, which is when
                // the request is actually completed.
                if (!Utils.isEmpty(this.request)) {
                    OutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                    if (isTransferByHex) {
                        outputStream.write(Hex.decodeHex(this.request));
                    } else {
                        outputStream.write(this.request.getBytes(Constants.UTF8));
                    }
                    outputStream.close();
                }

                String responseString = null;
                try {
                    // Only these 2xx codes read the input stream; any other code, such as 404 or
                    // 500, reads the error stream, which may be null when the server sent no body.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK
                            || connection.getResponseCode() == HttpURLConnection.HTTP_ACCEPTED
                            || connection.getResponseCode() == HttpURLConnection.HTTP_CREATED
                            || connection.getResponseCode() == HttpURLConnection.HTTP_NOT_AUTHORITATIVE
                            || connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT
                            || connection.getResponseCode() == HttpURLConnection.HTTP_RESET
                            || connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                        stream = connection.getInputStream();
                    } else {
                        stream = connection.getErrorStream();
                    }

                    if (responseType == HttpResponseType.BYTES) {
                        byte[] bytes = IOUtils.toByteArray(stream);
                        response = new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(), null);
                        response.setBytes(bytes);
                    } else if (responseType == HttpResponseType.STREAM) {
                        response = new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(), null);
                        response.setInputStream(stream);
                        response.setUrlConnection(connection);
                    } else {
                        // Decompresses only when Content-Encoding is exactly "gzip"; readLine
                        // drops line breaks, so a body "a\nb" becomes "ab".
                        if (stream != null) {
                            if (DEFAULT_COMPRESSION_GZIP.equals(connection.getContentEncoding())) {
                                reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(stream), DEFAULT_ENCODING));
                            } else {
                                reader = new BufferedReader(new InputStreamReader(stream, DEFAULT_ENCODING));
                            }

                            StringBuilder responseBuilder = new StringBuilder();
                            String line = null;
                            while ((line = reader.readLine()) != null) {
                                responseBuilder.append(line);
                            }
                            reader.close();
                            responseString = responseBuilder.toString();
                            response = new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(), responseString);
                        } else {
                            // A null error stream yields a response with status and message but no
                            // body.
                            response = new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(), null);
                        }
                    }
                    // Headers are attached for every response type after the body has been
                    // handled.
                    response.setHeaders(connection.getHeaderFields());
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                    if (stream != null && responseType != HttpResponseType.STREAM) {
                        stream.close();
                    }
                }
                // Mirrors the request unwrapping: when result.data is a JSON string it is reparsed
                // so the log shows nested JSON, and error_code is carried over; a parse failure is
                // logged and the raw text is logged instead.
                if (loggingEnabled && !isKlapRequest) {
                    if (responseString != null) {
                        try {
                            ResponseEnvelope responseEnvelope = GsonUtils.fromJson(responseString, new TypeToken<ResponseEnvelope>() {
                            }.getType());
                            if (responseEnvelope.result != null) {
                                JsonElement innerResult = GsonUtils.fromJsonClass((String) responseEnvelope.result.data, JsonElement.class);
                                ResponseEnvelope outerResponseEnvelope = new ResponseEnvelope();
                                outerResponseEnvelope.errorCode = responseEnvelope.errorCode;
                                outerResponseEnvelope.result = new ResponseEnvelope.ResponseResult(innerResult);
                                responseString = GsonUtils.toJsonCustom(outerResponseEnvelope);
                            }
                        } catch (Exception e) {
                            logError(e);
                        }
                        log(String.format("Response Code: %d, \nResponse of Request[%d]:\n%s", connection.getResponseCode(), requestHash, responseString));
                    } else {
                        log(String.format("Response Code: %d", connection.getResponseCode()));
                    }
                }
            } finally {
                // The connection stays open for STREAM responses, which the caller still reads,
                // and for keep-alive URLs; all others are disconnected.
                if (connection != null && responseType != HttpResponseType.STREAM && !keepAlive) {
                    connection.disconnect();
                }
            }
        } catch (Exception e) {
            // Malformed URLs, failed casts, hex decoding errors, timeouts and I/O errors all end
            // here, yielding a response that holds only the exception.
            logError(e);
            response = new HttpResponse();
            response.setException(e);
        }
        return response;
    }

    public void setConnectionTimeout(int timeout) {
        this.connectionTimeout = timeout;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setIsTransferByHex(boolean isTransferByHex) {
        this.isTransferByHex = isTransferByHex;
    }

    public void setKlapRequest(boolean klapRequest) {
        isKlapRequest = klapRequest;
    }

    public void setPiiAware(boolean piiAware) {
        this.piiAware = piiAware;
    }

    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    /**
     * The same raw text becomes both the body sent and the default request log message.
     */
    public void setRequest(String request) {
        this.request = request;
        this.logMessage = request;
    }

    /**
     * An empty id is ignored, so the existing id stays.
     */
    public void setRequestId(String requestId) {
        if (Utils.isEmpty(requestId)) {
            return;
        }
        this.requestId = requestId;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * A null object is ignored and the previous body stays; the logged form comes from JsonUtils,
     * PII-aware when configured, while the sent body comes from Utils.toJSON, so the logged and
     * sent text can differ.
     */
    public void setRequestObject(Object object) {
        if (object == null) {
            return;
        }
        if (isPiiAwareConfigEnabled()) {
            this.logMessage = JsonUtils.toPiiAwareJSON(object);
        } else {
            this.logMessage = JsonUtils.toJSON(object);
        }
        this.request = Utils.toJSON(object);
    }

    public void setResponseType(HttpResponseType responseType) {
        this.responseType = responseType;
    }

    public void setSniEnabled(boolean isSniEnabled) {
        this.isSniEnabled = isSniEnabled;
    }

    public void setSslContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    public void setTestContext(TestContext testContext) {
        this.testContext = testContext;
    }

    public void setUnencryptedRequest(String unencryptedRequest) {
        this.unencryptedRequest = unencryptedRequest;
    }

    /**
     * Recomputes keepAlive, so switching to a URL without the reuse path turns it off again.
     */
    public void setUrl(String url) {
        this.url = url;
        this.keepAlive = this.url != null && this.url.endsWith(REUSE_URL_PATH);
    }

    public void setUrlConnectionProvider(URLConnectionProvider<URLConnection> urlConnectionProvider) {
        this.urlConnectionProvider = urlConnectionProvider;
    }

    /**
     * The Transport entry point; it sends with whatever method was last set, POST by default.
     */
    @Override
    public HttpResponse call() {
        return sendRequest();
    }

    /**
     * Holds the same defaults as HttpClient's fields; its private constructor means instances come
     * only from HttpClient.builder().
     */
    public static final class HttpClientBuilder {

        protected int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
        protected int readTimeout = DEFAULT_READ_TIMEOUT;
        protected String requestMethod = HTTP_REQUEST_METHOD_POST;
        protected HttpResponseType responseType = HttpResponseType.STRING;
        protected URLConnectionProvider urlConnectionProvider = null;
        protected SSLContext sslContext = null;
        protected boolean loggingEnabled = true;

        private HttpClientBuilder() {
        }
    }

    /**
     * Gson shape used only for reformatting the request log: method plus params, which may hold a
     * nested JSON string.
     */
    private static class RequestEnvelope {
        String method;
        Object params;
    }

    /**
     * Gson shape used only for reformatting the response log; the JSON key error_code maps to
     * errorCode and result holds a data value that may be a nested JSON string.
     */
    private static class ResponseEnvelope {
        @SerializedName("error_code")
        int errorCode;
        ResponseResult result;

        static class ResponseResult {
            Object data;

            public ResponseResult() {
            }

            public ResponseResult(Object data) {
                this.data = data;
            }
        }
    }
}
