/*
 * Stands in for a real OAuth2 provider without making any network call. Each token method waits
 * about 200 ms and returns a token built from its own input, valid for 365 days. URLs, client id,
 * secret, redirect URL and permissions come from the mock section of the global configuration,
 * read once when the instance is created. Authorization checks always succeed, and profiles carry
 * only the external id.
 */
package com.midetec.iot.authentication.oauth2;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.Service;
import com.midetec.iot.authentication.model.AccessToken;
import com.midetec.iot.authentication.model.Integration;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.MockConfig;
import com.midetec.iot.config.Permissions;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.networks.ExternalNetwork;
import com.midetec.iot.profile.UserProfile;
import com.midetec.iot.util.CommonUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MockAuthenticationProvider extends AbstractOAuth2Provider {
    public static final String NETWORK = ExternalNetwork.mock.name();

    /**
     * Read at construction and passed through CommonUtils.checkConfigNotNull under the label
     * SDKConfig.Mock. Every getter the parent would route through integrationClientConfig is
     * overridden to read this field instead.
     */
    private MockConfig mockConfig = CommonUtils.checkConfigNotNull(Configuration.getConfig().getMock(), "SDKConfig.Mock");

    public MockAuthenticationProvider(MessageBroker messageBroker) {
        super(messageBroker);
    }

    @Override
    public AccessToken getAccessToken(IOTRequest iotRequest, String authCode, List<Service> services) {
        try {
            // The delay imitates a network round trip. An interrupt is only printed, and the token
            // is still returned.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AccessToken accessToken = new AccessToken();
        // The auth code is echoed as both tokens; for example, code "abc" yields access and
        // refresh token "abc".
        accessToken.setAccessToken(authCode);
        accessToken.setRefreshToken(authCode);
        Calendar calender = Calendar.getInstance();
        // Expiry is always 365 days ahead, whereas the parent uses the endpoint's expires_in.
        calender.add(Calendar.DAY_OF_YEAR, 365);
        accessToken.setExpiresOn(calender.getTime());
        return accessToken;
    }

    @Override
    public String getAccessTokenUrl(IOTRequest iotRequest, List<Service> services) {
        return mockConfig.getIntegrationClient().getAccessTokenUrl();
    }

    @Override
    public String getAuthorizationUrl(IOTRequest iotRequest, String state, String loginHint) {
        // Returns the configured URL unchanged. state and loginHint are ignored, so no query
        // parameters are added.
        return mockConfig.getIntegrationClient().getAuthorizationUrl();
    }

    @Override
    public String getClientId(IOTRequest iotRequest) {
        return mockConfig.getIntegrationClient().getPublicKey();
    }

    @Override
    public String getClientSecret(IOTRequest iotRequest) {
        return mockConfig.getIntegrationClient().getSecretKey();
    }

    @Override
    public List<String> getConfiguredPermissions(IOTRequest iotRequest) {
        Permissions permissions = mockConfig.getIntegrationClient().getPermissions();
        // Falls back to an immutable one-item list holding mock:read, so this method never returns
        // null.
        if (permissions == null || permissions.getPermission() == null) {
            return Collections.singletonList("mock:read");
        }
        return permissions.getPermission();
    }

    @Override
    public String getNetwork() {
        return NETWORK;
    }

    @Override
    public String getRedirectUrl(IOTRequest iotRequest) {
        return mockConfig.getIntegrationClient().getRedirectUrl();
    }

    @Override
    public UserProfile getUserProfile(IOTRequest iotRequest, String externalId) {
        // Only the external id is set; the three-argument overload behaves the same and ignores
        // extraDetails.
        UserProfile userProfile = new UserProfile();
        userProfile.setExternalId(externalId);
        return userProfile;
    }

    @Override
    public boolean isAuthorized(IOTRequest iotRequest, String role, String arn) {
        // Grants access for any role and arn.
        return true;
    }

    @Override
    public List<String> listAuthorizedPermissions(IOTRequest iotRequest, String role, String arn) {
        // Reports exactly the configured permissions, including the mock:read fallback.
        return getConfiguredPermissions(iotRequest);
    }

    @Override
    public AccessToken renewAccessToken(IOTRequest iotRequest, Integration integration) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AccessToken accessToken = new AccessToken();
        // The stored refresh token becomes both new tokens, so each renewal returns the same value
        // with a fresh 365-day expiry.
        accessToken.setAccessToken(integration.getRefreshToken());
        accessToken.setRefreshToken(integration.getRefreshToken());
        Calendar calender = Calendar.getInstance();
        calender.add(Calendar.DAY_OF_YEAR, 365);
        accessToken.setExpiresOn(calender.getTime());
        return accessToken;
    }

    @Override
    public UserProfile getUserProfile(IOTRequest iotRequest, String externalId, String extraDetails) {
        UserProfile userProfile = new UserProfile();
        userProfile.setExternalId(externalId);
        return userProfile;
    }
}
