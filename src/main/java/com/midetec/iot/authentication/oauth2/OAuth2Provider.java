/*
 * Defines what an OAuth2 provider offers. It builds the authorization URL, exchanges an
 * authorization code for an AccessToken, and renews a token from an Integration. It also exposes
 * the configured token URL, client id, secret, redirect URL and permissions, fetches a user
 * profile, and answers authorization checks. Every method receives the IOTRequest being served.
 */
package com.midetec.iot.authentication.oauth2;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.Service;
import com.midetec.iot.authentication.model.AccessToken;
import com.midetec.iot.authentication.model.AppToAppLinking;
import com.midetec.iot.authentication.model.Integration;
import com.midetec.iot.profile.UserProfile;

import java.util.List;

public interface OAuth2Provider {
    AccessToken getAccessToken(IOTRequest iotRequest, String authCode, List<Service> services);

    String getAccessTokenUrl(IOTRequest iotRequest, List<Service> services);

    AppToAppLinking getAppToAppLinkingUrl(IOTRequest iotRequest, String clientState);

    String getAuthorizationUrl(IOTRequest iotRequest, String state, String loginHint);

    String getClientId(IOTRequest iotRequest);

    String getClientSecret(IOTRequest iotRequest);

    List<String> getConfiguredPermissions(IOTRequest iotRequest);

    String getRedirectUrl(IOTRequest iotRequest);

    UserProfile getUserProfile(IOTRequest iotRequest, String externalId);

    UserProfile getUserProfile(IOTRequest iotRequest, String externalId, String extraDetails);

    boolean isAuthorized(IOTRequest iotRequest, String role, String arn);

    List<String> listAuthorizedPermissions(IOTRequest iotRequest, String role, String arn);

    AccessToken renewAccessToken(IOTRequest iotRequest, Integration integration);
}
