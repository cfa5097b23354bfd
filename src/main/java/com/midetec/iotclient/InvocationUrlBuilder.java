package com.midetec.iotclient;

import com.midetec.common.utils.Utils;
import com.midetec.network.common.URLBuilder;

/**
 * Builds the invocation URL by adding query parameters to the base URL. Fields that are null or
 * empty are left out of the query entirely.
 */
public class InvocationUrlBuilder {
    private String baseUrl;
    private String clientId;
    private String token;
    private String terminalId;
    private String requestId;
    private String appServerUrl;
    private String skipAuthorization;
    private String parentEventId;

    /**
     * Sets the token.
     *
     * @param token the token
     * @return the invocation url builder
     */
    public InvocationUrlBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Sets the APP server url.
     *
     * @param appServerUrl the app server url
     * @return the invocation url builder
     */
    public InvocationUrlBuilder setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
        return this;
    }

    /**
     * Builds invocation url (With IoT Cloud URL plus parameters such as token and terminalId etc)
     *
     * @return the invocation url
     */
    public String build() {
        // The parameter order is fixed: token, terminalId, clientId, requestId, appServerUrl,
        // skipAuthorization and then parentEventId. For example, a base "/v1/x" with only token
        // "t" and requestId "r" gives "/v1/x?token=t&requestId=r", with encoding left to
        // URLBuilder.
        URLBuilder urlBuilder = new URLBuilder(this.baseUrl);
        if (!Utils.isEmpty(token)) {
            urlBuilder.addParameter("token", token);
        }

        if (!Utils.isEmpty(terminalId)) {
            urlBuilder.addParameter("terminalId", terminalId);
        }

        if (!Utils.isEmpty(clientId)) {
            urlBuilder.addParameter("clientId", clientId);
        }

        if (!Utils.isEmpty(requestId)) {
            urlBuilder.addParameter("requestId", requestId);
        }

        if (!Utils.isEmpty(appServerUrl)) {
            urlBuilder.addParameter("appServerUrl", appServerUrl);
        }

        if(!Utils.isEmpty(skipAuthorization)){
            urlBuilder.addParameter("skipAuthorization",skipAuthorization);
        }

        if(!Utils.isEmpty(parentEventId)){
            urlBuilder.addParameter("parentEventId",parentEventId);
        }

        return urlBuilder.build().toString();
    }

    /**
     * Sets the client id.
     *
     * @param clientId the client id
     * @return the invocation url builder
     */
    public InvocationUrlBuilder setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public InvocationUrlBuilder setParentEventId(String parentEventId) {
        this.parentEventId = parentEventId;
        return this;
    }

    /**
     * Sets the request id.
     *
     * @param requestId the request id
     * @return the invocation url builder
     */
    public InvocationUrlBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /**
     * Sets the base url.
     *
     * @param baseUrl the base url
     * @return the invocation url builder
     */
    public InvocationUrlBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Sets the skip authorization parameter.
     *
     * @param skipAuthorization the skip authorization value
     * @return the invocation url builder
     */
    public InvocationUrlBuilder setSkipAuthorization(String skipAuthorization){
        this.skipAuthorization = skipAuthorization;
        return this;
    }

    /**
     * Sets the terminal id.
     *
     * @param terminalId the terminal id
     * @return the invocation url builder
     */
    public InvocationUrlBuilder setTerminalId(String terminalId) {
        this.terminalId = terminalId;
        return this;
    }

}
