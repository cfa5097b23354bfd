/*
 * Sends one JSON request to the app server by HTTP POST and turns the JSON reply into an
 * AppServerRes. A Builder copies its fields into a new client through package-private setters.
 * post() then builds the URL with getUrl, wraps method and params in an AppServerReq body, checks
 * the transport result, the status and the body, and hands the parsed object to analysisResponse.
 * On one of two error codes, with a TokenExpiryHandler set, handleTokenError gets or reuses a
 * renewed token and calls post() again once. A static TokenExpirationLock shared by all clients
 * lets clients within ten seconds of a renewal reuse that token instead of each asking the
 * handler.
 */
package com.midetec.tplink.appserver.internal;

import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.AppServerParams;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.TPLINKAppServer;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.common.URLBuilder;
import com.midetec.network.protocol.SDKTrustManager;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.tplink.appserver.TokenExpiryHandler;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

class AppServerHttpClient<REQ, RES> {

    /**
     * Static, so one instance is shared by every client and subclass; handleTokenError
     * synchronizes on it so only one thread renews or reuses a token at a time.
     */
    private static final TokenExpirationLock EXPIRATION_HANDLER_LOCK = new TokenExpirationLock();

    /**
     * Set before the retry in handleTokenError and checked in post(), so a client refreshes its
     * token at most once and a second token error falls through to handleOtherError.
     */
    protected boolean tokenExpired = false;
    protected TPLINKAppServer appServerConfig;
    protected String token;
    protected TokenExpiryHandler tokenExpiryHandler;
    private String appServerUrl;
    protected String appServerUrlPath;
    private String method;
    private REQ request;
    private Class<RES> responseClz;
    protected IOTRequest context;
    private String requestId;
    private AppServerParams appServerParams;
    /**
     * Optional override: when non-null, post() uses it for both the connect and the read timeout,
     * replacing the configured read timeout.
     */
    protected Integer timeout;

    /**
     * Reads the global configuration on each call; with no app-server section, or no
     * verifyCertificate value, the answer is false.
     */
    protected static boolean verifyCertificate() {
        TPLINKAppServer appServerConfig = Configuration.getConfig().getTplinkAppServer();
        if (appServerConfig == null) {
            return false;
        }
        return Utils.get(appServerConfig.getVerifyCertificate(), false);
    }

    /**
     * Copies only the top-level error_code and msg; the result member is converted later in
     * post(), after error handling. Absent fields keep whatever AppServerRes starts with.
     */
    protected AppServerRes<RES> analysisResponse(JsonObject jsonObject) throws Exception {
        AppServerRes<RES> appServerRes = new AppServerRes();
        if (jsonObject.has("error_code")) {
            appServerRes.setErrorCode(jsonObject.get("error_code").getAsInt());
        }
        if (jsonObject.has("msg")) {
            appServerRes.setMsg(jsonObject.get("msg").getAsString());
        }
        return appServerRes;
    }

    public TPLINKAppServer getAppServerConfig() {
        return appServerConfig;
    }

    public AppServerParams getAppServerParams() {
        return appServerParams;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public String getAppServerUrlPath() {
        return appServerUrlPath;
    }

    public IOTRequest getContext() {
        return context;
    }

    public String getMethod() {
        return method;
    }

    public REQ getRequest() {
        return request;
    }

    public String getRequestId() {
        return requestId;
    }

    public Class<RES> getResponseClz() {
        return responseClz;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }

    public TokenExpiryHandler getTokenExpiryHandler() {
        return tokenExpiryHandler;
    }

    /**
     * Falls back to the configured endpoint when appServerUrl is empty, sets the path if one is
     * given, then appends the token and app parameters as query parameters. Empty values are
     * skipped, except locale and termMeta, which are always sent once appServerParams is non-null.
     * Example: a non-empty token and params carrying only appName "a" give token, appName=a,
     * locale from the JVM default locale (such as en_US) and termMeta=1.
     */
    public String getUrl(String appServerUrl, String token, String appServerUrlPath) {
        if (Utils.isEmpty(appServerUrl)) {
            appServerUrl = appServerConfig.getEndpoint();
        }

        URLBuilder urlBuilder = new URLBuilder(appServerUrl);
        if (!Utils.isEmpty(appServerUrlPath)) {
            urlBuilder.setPath(appServerUrlPath);
        }
        if (!Utils.isEmpty(token)) {
            urlBuilder.addParameter("token", token);
        }

        if (appServerParams != null) {
            if (!Utils.isEmpty(appServerParams.getAppName())) {
                urlBuilder.addParameter("appName", appServerParams.getAppName());
            }
            if (!Utils.isEmpty(appServerParams.getAppVersion())) {
                urlBuilder.addParameter("appVer", appServerParams.getAppVersion());
            }
            if (!Utils.isEmpty(appServerParams.getTerminalID())) {
                urlBuilder.addParameter("termID", appServerParams.getTerminalID());
            }
            if (!Utils.isEmpty(appServerParams.getOsPlatform())) {
                urlBuilder.addParameter("ospf", appServerParams.getOsPlatform());
            }
            if (!Utils.isEmpty(appServerParams.getNetworkType())) {
                urlBuilder.addParameter("netType", appServerParams.getNetworkType());
            }

            if (!Utils.isEmpty(appServerParams.getBizCloudType())) {
                urlBuilder.addParameter("bizCloudType", appServerParams.getBizCloudType());
            }

            // locale
            if (!Utils.isEmpty(appServerParams.getLocale())) {
                urlBuilder.addParameter("locale", appServerParams.getLocale());
            } else {
                // Without a locale in the params, the JVM default locale string is sent.
                urlBuilder.addParameter("locale", Locale.getDefault().toString());
            }

            // brand
            if (!Utils.isEmpty(appServerParams.getBrand())) {
                urlBuilder.addParameter("brand", appServerParams.getBrand());
            }

            // model
            if (!Utils.isEmpty(appServerParams.getTermModel())) {
                urlBuilder.addParameter("model", appServerParams.getTermModel());
            }

            if (!Utils.isEmpty(appServerParams.getTermName())) {
                urlBuilder.addParameter("termName", appServerParams.getTermName());
            }

            if (!Utils.isEmpty(appServerParams.getTermMeta())) {
                urlBuilder.addParameter("termMeta", appServerParams.getTermMeta());
            } else {
                // Default termMeta value when none is given.
                urlBuilder.addParameter("termMeta", "1");
            }
        }
        // When appServerParams is null, only the path and the token are added.
        return urlBuilder.toString();
    }

    /**
     * Default for non-token errors: throw with the server's code and message. Subclasses that
     * override this with an empty body make post() return the errored response instead.
     */
    protected void handleOtherError(AppServerRes<RES> appServerRes) {
        throw new IOTRuntimeException(appServerRes.getErrorCode(), appServerRes.getMsg());
    }

    /**
     * Inside the lock, a token renewed by any client in the last ten seconds is reused; otherwise
     * the handler supplies one, which is published to the lock and starts its ten-second window.
     * An empty token from the handler ends in an exception carrying the original server error. The
     * retry post() runs while still holding the lock, so other clients with token errors wait
     * until it finishes.
     */
    protected AppServerRes<RES> handleTokenError(AppServerRes<RES> appServerRes) throws Exception {
        // Set before the retry so the nested post() cannot enter this method again.
        tokenExpired = true;
        synchronized (EXPIRATION_HANDLER_LOCK) {
            if (EXPIRATION_HANDLER_LOCK.isValid()) {
                token = EXPIRATION_HANDLER_LOCK.renewedToken();
            } else {
                String _token = tokenExpiryHandler.getToken(context);
                if (Utils.isEmpty(_token)) {
                    throw new IOTRuntimeException(appServerRes.getErrorCode(), appServerRes.getMsg());
                }
                this.token = _token;
                EXPIRATION_HANDLER_LOCK.setRenewedToken(_token);
            }
            return post();
        }
    }

    /**
     * Only these two codes trigger a token refresh; any other non-zero code goes to
     * handleOtherError. Comparing the Integer with an int literal unboxes it, so a null code
     * throws a NullPointerException here.
     */
    protected boolean needToRefreshToken(Integer errorCode) {
        if (errorCode == -20651) {
            return true;
        }
        if (errorCode == -20675) {
            return true;
        }
        return false;

    }

    /**
     * The body is {method, params} built from the fields. Each failure before parsing throws: a
     * transport exception is rethrown as is, a non-200 status becomes an IOTRuntimeException with
     * that status, and an empty or non-object body gets code -99006. A non-zero error code leads
     * either to one token refresh and retry, whose result is returned, or to handleOtherError; the
     * result member is converted to responseClz only when the call reaches the end.
     */
    @SuppressWarnings("unchecked")
    public AppServerRes<RES> post() throws Exception {
        AppServerReq appServerReq = new AppServerReq<>();
        appServerReq.setMethod(getMethod());
        appServerReq.setParams(getRequest());

        HttpClient httpClient = new HttpClient(getRequestId(),
                getUrl(getAppServerUrl(), getToken(), getAppServerUrlPath()));
        httpClient.setRequest(Utils.toJSON(appServerReq));
        // Configured read timeout first; the timeout field, when set, overrides it below.
        httpClient.setReadTimeout(appServerConfig.getTimeout());
        httpClient.setContentType("application/json");
        httpClient.setTestContext(IOTUtils.getTestContext(context));

        if (timeout != null) {
            httpClient.setConnectionTimeout(timeout);
            httpClient.setReadTimeout(timeout);
        }
        if (verifyCertificate()) {
            httpClient.setSslContext(new SDKTrustManager(false).getSSLContext());
        }
        HttpResponse httpResponse = httpClient.post();
        if (httpResponse.getException() != null) {
            throw httpResponse.getException();
        }

        if (httpResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOTRuntimeException(httpResponse.getResponseCode(), httpResponse.getResponseMessage());
        }

        String httpResponseData = httpResponse.getData();
        if (Utils.isEmpty(httpResponseData)) {
            throw new IOTRuntimeException(Integer.valueOf(-99006), "No response");
        }
        JsonObject obj = Utils.parseJsonObject(httpResponseData);
        if (obj == null) {
            throw new IOTRuntimeException(Integer.valueOf(-99006), "No response");
        }

        AppServerRes<RES> appServerRes = analysisResponse(obj);
        if (appServerRes.getErrorCode() != 0) {
            // Refresh only on this client's first token error and only when a handler exists.
            if (!tokenExpired && tokenExpiryHandler != null && needToRefreshToken(appServerRes.getErrorCode())) {
                return handleTokenError(appServerRes);
            }
            // When handleOtherError returns instead of throwing, execution goes on and the result
            // is still converted.
            handleOtherError(appServerRes);
        }

        if (obj.has("result")) {
            appServerRes.setResult((RES) Utils.fromJSON(obj.getAsJsonObject("result"), getResponseClz()));
        }
        return appServerRes;
    }

    void setAppServerConfig(TPLINKAppServer appServerConfig) {
        this.appServerConfig = appServerConfig;
    }

    void setAppServerParams(AppServerParams appServerParams) {
        this.appServerParams = appServerParams;
    }

    void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    void setAppServerUrlPath(String appServerUrlPath) {
        this.appServerUrlPath = appServerUrlPath;
    }

    void setContext(IOTRequest context) {
        this.context = context;
    }

    void setMethod(String method) {
        this.method = method;
    }

    void setRequest(REQ request) {
        this.request = request;
    }

    void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    void setResponseClz(Class<RES> responseClz) {
        this.responseClz = responseClz;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    void setToken(String token) {
        this.token = token;
    }

    void setTokenExpiryHandler(TokenExpiryHandler tokenExpiryHandler) {
        this.tokenExpiryHandler = tokenExpiryHandler;
    }

    /**
     * The lock object ensures that only one token expiration is handled between 10 seconds
     */
    private static final class TokenExpirationLock {
        /**
         * Token last obtained from the handler; null again after invalidate().
         */
        private String renewedToken;
        /**
         * True for ten seconds after setRenewedToken, while other clients may reuse renewedToken.
         */
        private boolean valid = false;

        /**
         * Each renewal starts its own daemon timer that clears the lock after 10 s and then
         * cancels itself; being a daemon, it does not keep the JVM running.
         */
        private void startTimer() {
            final Timer timer = new Timer(true);
            long delay = 10 * 1000; // 10 seconds expirationTimeLock
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    invalidate();
                    timer.cancel();
                }
            }, delay);
        }

        public synchronized void invalidate() {
            this.valid = false;
            this.renewedToken = null;

        }

        public boolean isValid() {
            return valid;
        }

        public String renewedToken() {
            return renewedToken;
        }

        /**
         * Called while handleTokenError holds the lock; marks the token reusable and starts the
         * ten-second countdown.
         */
        public void setRenewedToken(String token) {
            this.renewedToken = token;
            this.valid = true;
            this.startTimer();
        }
    }

    /**
     * Fluent builder: each setter stores a value and returns this, and build() copies them all
     * into a fresh client. Subclass builders reuse these protected fields and override build() to
     * create their own client type.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<REQ, RES> {
        protected String requestId;
        protected String token;
        protected String appServerUrl;
        protected String appServerUrlPath;
        protected String method;
        protected REQ request;
        protected Class<RES> responseClz;
        protected TokenExpiryHandler tokenExpiryHandler;
        protected IOTRequest context;
        protected TPLINKAppServer appServerConfig;
        protected AppServerParams appServerParams;
        protected Integer timeout;

        public Builder<REQ, RES> appServerConfig(TPLINKAppServer appServerConfig) {
            this.appServerConfig = appServerConfig;
            return this;
        }

        public Builder<REQ, RES> appServerParams(AppServerParams appServerParams) {
            this.appServerParams = appServerParams;
            return this;
        }

        public Builder<REQ, RES> appServerUrl(String appServerUrl) {
            this.appServerUrl = appServerUrl;
            return this;
        }

        public Builder<REQ, RES> appServerUrlPath(String appServerUrlPath) {
            this.appServerUrlPath = appServerUrlPath;
            return this;
        }

        /**
         * Creates a new client on each call, so one builder can produce several clients, each with
         * its own tokenExpired flag.
         */
        public AppServerHttpClient<REQ, RES> build() {
            AppServerHttpClient<REQ, RES> client = new AppServerHttpClient();
            client.setRequestId(requestId);
            client.setAppServerUrl(appServerUrl);
            client.setAppServerUrlPath(appServerUrlPath);
            client.setMethod(method);
            client.setRequest(request);
            client.setResponseClz(responseClz);
            client.setToken(token);
            client.setAppServerConfig(appServerConfig);
            client.setAppServerParams(appServerParams);
            client.setTokenExpiryHandler(tokenExpiryHandler);
            client.setContext(context);
            client.setTimeout(timeout);
            return client;
        }

        public Builder<REQ, RES> context(IOTRequest context) {
            this.context = context;
            return this;
        }

        public Builder<REQ, RES> method(String method) {
            this.method = method;
            return this;
        }

        public Builder<REQ, RES> request(REQ request) {
            this.request = request;
            return this;
        }

        public Builder<REQ, RES> requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * Accepts a subtype's class and casts it to Class<RES> so callers can pass a concrete
         * response class.
         */
        public Builder<REQ, RES> responseClz(Class<? extends RES> responseClz) {
            this.responseClz = (Class<RES>) responseClz;
            return this;
        }

        public Builder<REQ, RES> timeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder<REQ, RES> token(String token) {
            this.token = token;
            return this;
        }

        public Builder<REQ, RES> tokenExpiryHandler(TokenExpiryHandler tokenExpiryHandler) {
            this.tokenExpiryHandler = tokenExpiryHandler;
            return this;
        }
    }
}
