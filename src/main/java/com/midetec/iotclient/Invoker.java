/*
 * Prepares and sends one HTTP call on behalf of a cloud client. An instance comes from
 * InvokerBuilder, receives its request through withRequest, and is then sent with get or getAsync.
 * Both of these first run prepareHttpClient, which builds the URL, sets the response class and
 * read timeout, and applies basic authentication when the client enables it. The tokenApplied flag
 * links the account-token and basic-auth paths, so the order in which they run decides which
 * credentials end up on the URL.
 */
package com.midetec.iotclient;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotdomain.KasaCloudDomainLogUtils;

public class Invoker {
    private AbstractIOTCloudClient client;
    private IOTRequest request;
    private InvocationUrlBuilder urlBuilder;
    private IotHttpClient httpClient;
    private boolean tokenApplied;
    private boolean sourceChecked;
    private boolean basicAuthApplied;

    private Invoker() {
    }

    public static InvokerBuilder builder() {
        return new InvokerBuilder();
    }

    /**
     * If enableBasicAuthentication was called before get or getAsync, tokenApplied is already set,
     * so no account token is added and the URL carries the default client id. If basic auth is
     * applied only here, the URL was already built with the account token and the request's client
     * id.
     */
    private void prepareHttpClient() {
        String serviceUrl = buildRequestUrl();
        httpClient.setUrl(serviceUrl);
        // The response type is looked up by module and request method, so withRequest must have
        // been called first.
        httpClient.setResponseClass(RequestFactory.getResponseClass(client.getModule(), request.getMethod()));
        httpClient.setReadTimeout(client.getDefaultReadTimeout());
        if (Utils.get(client.getEnableBasicAuthentication(), false)) {
            enableBasicAuthentication();
        }
    }

    /**
     * An existing source is never replaced. The default client id is filled in only when the
     * request has no source and that default is non-empty.
     */
    private void applyDefaultSource() {
        if (Utils.isNotEmpty(request.getSource())) {
            return;
        }
        String source = client.getDefaultClientId();
        if (Utils.isEmpty(source)) {
            return;
        }
        request.setSource(source);
    }

    /**
     * Uses the default client credentials for basic authentication
     */
    public Invoker enableBasicAuthentication() {
        // Both values must be non-empty. Otherwise nothing is changed and neither flag is set.
        String clientId = client.getDefaultClientId();
        String clientSecret = client.getDefaultClientSecret();
        if (!Utils.isEmpty(clientId) && !Utils.isEmpty(clientSecret)) {
            httpClient.setBasicAuth(clientId, clientSecret);
            tokenApplied = true;
            basicAuthApplied = true;
        }
        return this;
    }

    public IOTResponse get() {
        prepareHttpClient();
        return httpClient.get();
    }

    /**
     * Sets the account token on the url builder
     */
    public Invoker applyAccountToken() {
        // After the first call, or after basic auth has set tokenApplied, this returns without
        // touching the URL builder.
        if (request == null || tokenApplied) {
            return this;
        }
        String token = IOTUtils.getAccountToken(request);
        urlBuilder.setToken(token);
        tokenApplied = true;
        return this;
    }

    /**
     * Builds the service url with token, clientId, terminalId and requestId.
     * A mock client uses its endpoint url as is; otherwise the method name is appended.
     */
    private String buildRequestUrl() {
        String serviceUrl;

        // Example: endpoint "/v1/x" with method "list" gives "/v1/x/list". With "/v1/x/" the slash
        // is not doubled, giving the same result.
        if (client.isMock()) {
            serviceUrl = client.getEndpointUrl();
        } else {
            String endpointUrl = client.getEndpointUrl();

            if (endpointUrl.endsWith("/")) {
                serviceUrl = endpointUrl + request.getMethod();
            } else {
                serviceUrl = endpointUrl + "/" + request.getMethod();
            }
        }
        KasaCloudDomainLogUtils.log("  Invoker","final serviceUrl = " + serviceUrl);
        applyAccountToken();
        // An empty terminal id, like the other empty parameters, is simply left out by build.
        String terminalId = IOTUtils.getTerminalId(request);

        String clientId;
        // With basic auth, the clientId parameter matches the credentials. Otherwise the request's
        // client id is preferred, and the default is used only when it is empty.
        if (basicAuthApplied) {
            clientId = client.getDefaultClientId();
        } else {
            clientId = IOTUtils.getClientId(request);
            if (Utils.isEmpty(clientId)) {
                clientId = client.getDefaultClientId();
            }
        }

        String requestId = request.getRequestId();

        return urlBuilder.setBaseUrl(serviceUrl)
                .setClientId(clientId)
                .setTerminalId(terminalId)
                .setRequestId(requestId)
                .build();
    }

    /**
     * Sends the prepared call with httpClient.post, where get uses httpClient.get.
     */
    public IOTResponse getAsync() {
        prepareHttpClient();
        return httpClient.post();
    }

    public Invoker withRequest(IOTRequest request) {
        // The request's module is filled from the client unless the client opts out through
        // skipModuleInRequest or the request already names one. A null request is still stored and
        // passed to configureRequest.
        if (!client.skipModuleInRequest() && request != null && Utils.isEmpty(request.getModule())) {
            request.setModule(client.getModule());
        }
        this.request = request;
        if (request != null) {
            applyDefaultSource();
        }
        this.httpClient.configureRequest(request);
        return this;
    }

    /**
     * In this code only client can be set. Every build therefore creates a fresh
     * InvocationUrlBuilder and IotHttpClient, and tokenApplied starts false.
     */
    public static final class InvokerBuilder {
        private AbstractIOTCloudClient client;
        private IOTRequest request;
        private InvocationUrlBuilder urlBuilder;
        private IotHttpClient httpClient;
        private boolean tokenApplied;
        private boolean sourceChecked;

        private InvokerBuilder() {
        }

        public Invoker build() {
            if (urlBuilder == null) {
                urlBuilder = new InvocationUrlBuilder();
            }
            if (httpClient == null) {
                httpClient = new IotHttpClient();
                // The new HTTP client is linked to whatever client is set at build time.
                // client(...) must therefore be called before build, or the link is null.
                httpClient.setCloudClient(client);
            }
            Invoker invoker = new Invoker();
            invoker.urlBuilder = urlBuilder;
            invoker.httpClient = httpClient;
            invoker.client = client;
            invoker.tokenApplied = tokenApplied;
            invoker.request = request;
            invoker.sourceChecked = sourceChecked;
            return invoker;
        }

        public InvokerBuilder client(AbstractIOTCloudClient client) {
            this.client = client;
            return this;
        }
    }
}
