/*
 * Implements the OAuth2 authorization-code flow over HTTP. getAuthorizationUrl builds the URL the
 * user is sent to. getAccessToken posts the returned code to the token endpoint, and
 * renewAccessToken posts a stored refresh token to that same endpoint. Both token calls read the
 * endpoint, client credentials and redirect URL through the overridable getters, so a subclass
 * that overrides those getters changes every request without touching the flow. All default
 * getters read integrationClientConfig. The remaining checks return empty defaults, and getNetwork
 * is left to subclasses.
 */
package com.midetec.iot.authentication.oauth2;

import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.Service;
import com.midetec.iot.authentication.exceptions.AuthenticationException;
import com.midetec.iot.authentication.model.AccessToken;
import com.midetec.iot.authentication.model.AppToAppLinking;
import com.midetec.iot.authentication.model.Integration;
import com.midetec.iot.config.IntegrationClient;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.common.FormBuilder;
import com.midetec.network.common.URLBuilder;
import com.midetec.network.transport.http.HttpClient;

import java.util.Calendar;
import java.util.List;

public abstract class AbstractOAuth2Provider implements OAuth2Provider {

    private static final SDKLogger logger = SDKLogger.getLogger(AbstractOAuth2Provider.class);

    /**
     * Source of every URL, credential and permission the default getters return. It is not
     * assigned in this class, so a subclass must set it before any getter it does not override is
     * called; otherwise that call throws NullPointerException.
     */
    protected IntegrationClient integrationClientConfig;

    private MessageBroker messageBroker;

    public AbstractOAuth2Provider(MessageBroker messageBroker) {
        this.messageBroker = messageBroker;
    }

    @Override
    public AccessToken getAccessToken(IOTRequest iotRequest, String authCode, List<Service> services) {
        // The endpoint is fetched through the getter, so overriding getAccessTokenUrl also
        // redirects this exchange.
        String accessTokenUrl = getAccessTokenUrl(iotRequest, services);
        HttpClient httpClient = new HttpClient(iotRequest.getRequestId(), accessTokenUrl);
        httpClient.setTestContext(IOTUtils.getTestContext(iotRequest));
        httpClient.setContentType("application/x-www-form-urlencoded");
        // The fields go out as a form-encoded body, which matches the content type set just above.
        FormBuilder formBuilder = new FormBuilder();
        formBuilder.add("code", authCode);
        formBuilder.add("client_id", getClientId(iotRequest));
        formBuilder.add("client_secret", getClientSecret(iotRequest));
        formBuilder.add("redirect_uri", getRedirectUrl(iotRequest));
        formBuilder.add("grant_type", "authorization_code");
        httpClient.setRequest(formBuilder.build());

        JsonObject response = Utils.parseJsonObject(httpClient.post().getData());
        // A non-empty error field means the endpoint rejected the code. Only error_description
        // reaches the exception, under code -99114, and no token is built.
        if (!Utils.isEmpty(Utils.getAsString(response, "error"))) {
            String errorDescription = Utils.getAsString(response, "error_description");
            throw new AuthenticationException(-99114, errorDescription);
        }
        AccessToken accessToken = new AccessToken();
        accessToken.setAccessToken(Utils.getAsString(response, "access_token"));
        accessToken.setRefreshToken(Utils.getAsString(response, "refresh_token"));
        // expires_in is a count of seconds from now and is turned into an absolute time on the
        // local clock; for example, 3600 read at 10:00 gives 11:00. If the field is absent,
        // expiresOn stays unset.
        Integer expiresIn = Utils.getAsInt(response, "expires_in");
        if (expiresIn != null) {
            Calendar calender = Calendar.getInstance();
            calender.add(Calendar.SECOND, expiresIn);
            accessToken.setExpiresOn(calender.getTime());
        }
        return accessToken;
    }

    @Override
    public String getAccessTokenUrl(IOTRequest iotRequest, List<Service> services) {
        // The default ignores both the request and the services and returns the single configured
        // URL.
        return integrationClientConfig.getAccessTokenUrl();
    }

    @Override
    public AppToAppLinking getAppToAppLinkingUrl(IOTRequest iotRequest, String clientState) {
        // No app-to-app linking is offered by default, so callers get null.
        return null;
    }

    @Override
    public String getAuthorizationUrl(IOTRequest iotRequest, String state, String loginHint) {
        String authorizationUrl = integrationClientConfig.getAuthorizationUrl();
        URLBuilder urlBuilder = new URLBuilder(authorizationUrl);
        urlBuilder.addParameter("response_type", "code");
        urlBuilder.addParameter("client_id", getClientId(iotRequest));
        urlBuilder.addParameter("redirect_uri", getRedirectUrl(iotRequest));
        List<String> configuredPermissions = getConfiguredPermissions(iotRequest);
        // Each scope is followed by one space, so ["read","write"] gives "read write ". With a
        // null or empty list, the scope parameter is left out entirely.
        if (configuredPermissions != null && configuredPermissions.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (String scope : configuredPermissions) {
                buffer.append(scope);
                buffer.append(" ");
            }
            urlBuilder.addParameter("scope", buffer.toString());
        }
        // access_type, prompt and include_granted_scopes are sent on every URL. state and
        // login_hint are added only when non-empty.
        urlBuilder.addParameter("access_type", "offline");
        if (!Utils.isEmpty(state)) {
            urlBuilder.addParameter("state", state);
        }
        if (!Utils.isEmpty(loginHint)) {
            urlBuilder.addParameter("login_hint", Utils.sanitizeEmail(loginHint));
        }
        urlBuilder.addParameter("prompt", "consent");
        urlBuilder.addParameter("include_granted_scopes", "true");
        return urlBuilder.toString();
    }


    @Override
    public String getClientId(IOTRequest iotRequest) {
        return integrationClientConfig.getPublicKey();
    }

    @Override
    public String getClientSecret(IOTRequest iotRequest) {
        return integrationClientConfig.getSecretKey();
    }

    @Override
    public List<String> getConfiguredPermissions(IOTRequest iotRequest) {
        // Return configured permissions if available
        if (integrationClientConfig.getPermissions() == null) {
            // Returns null when no permissions block is configured. Otherwise the inner list is
            // returned, and it may itself be null, which getAuthorizationUrl treats like an empty
            // list.
            return null;
        }
        return integrationClientConfig.getPermissions().getPermission();
    }

    @Override
    public String getRedirectUrl(IOTRequest iotRequest) {
        return integrationClientConfig.getRedirectUrl();
    }

    @Override
    public boolean isAuthorized(IOTRequest iotRequest, String externalId, String accessToken) {
        // The default reports not authorized for any input; MockAuthenticationProvider overrides
        // this.
        return false;
    }

    @Override
    public List<String> listAuthorizedPermissions(IOTRequest iotRequest, String externalId, String accessToken) {
        // Returns null rather than an empty list, so callers of the default must check for null.
        return null;
    }

    @Override
    public AccessToken renewAccessToken(IOTRequest iotRequest, Integration integration) {
        String refreshToken = integration.getRefreshToken();
        // The endpoint is resolved with the integration's own services, and the stored refresh
        // token is sent unchanged.
        String accessTokenUrl = getAccessTokenUrl(iotRequest, integration.getServices());
        HttpClient httpClient = new HttpClient(iotRequest.getRequestId(), accessTokenUrl);
        httpClient.setTestContext(IOTUtils.getTestContext(iotRequest));
        httpClient.setContentType("application/x-www-form-urlencoded");

        FormBuilder formBuilder = new FormBuilder();
        formBuilder.add("refresh_token", refreshToken);
        formBuilder.add("client_id", getClientId(iotRequest));
        formBuilder.add("client_secret", getClientSecret(iotRequest));
        formBuilder.add("grant_type", "refresh_token");
        httpClient.setRequest(formBuilder.build());

        JsonObject response = Utils.parseJsonObject(httpClient.post().getData());
        String error = Utils.getAsString(response, "error");
        String errorDescription = Utils.getAsString(response, "error_description");
        // Same rejection rule as the code exchange. Here the description is read before the check
        // and may be null in the exception.
        if (!Utils.isEmpty(error)) {
            throw new AuthenticationException(-99114, errorDescription);
        }
        // Only the access token and expiry are filled in; the refresh token on the result is left
        // unset.
        AccessToken accessToken = new AccessToken();
        accessToken.setAccessToken(Utils.getAsString(response, "access_token"));
        Integer expiresIn = Utils.getAsInt(response, "expires_in");
        if (expiresIn != null) {
            Calendar calender = Calendar.getInstance();
            calender.add(Calendar.SECOND, expiresIn);
            accessToken.setExpiresOn(calender.getTime());
        }
        return accessToken;
    }

    /**
     * Names the external network the provider serves; the mock returns the name of
     * ExternalNetwork.mock, which is "mock".
     */
    public abstract String getNetwork();

}
