/*
 * Builds the customer profile for an incoming request by asking the authentication service who the
 * caller is. get first attaches an unauthenticated profile to the request, then looks up account
 * info by token or, failing that, by account id through the AuthenticationClient. On success it
 * copies identity, roles and whitelist data into that same profile, and fills region, country and
 * locale from the account or, when the account has no region, from the account settings. The
 * profile object is changed in place, so the context already set on the request shows the final
 * state.
 */
package com.midetec.iot.authentication;

import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.client.AuthenticationClient;
import com.midetec.iot.authentication.impl.GetAccountInfoRequest;
import com.midetec.iot.authentication.impl.GetAccountInfoResponse;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingRequest;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingResponse;
import com.midetec.iot.authentication.model.Account;
import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.profile.ProfileContext;
import com.midetec.iot.profile.ProfileManager;
import com.midetec.iot.profile.UserProfile;
import com.midetec.iot.util.IOTUtils;

public class TokenBasedProfileManagerProxy extends ProfileManager<ProfileContext, IOTRequest> {
    private static final SDKLogger logger = SDKLogger.getLogger(TokenBasedProfileManagerProxy.class);
    private AuthenticationClient authenticationClient;

    public TokenBasedProfileManagerProxy(AuthenticationClient authenticationClient) {
        this.authenticationClient = authenticationClient;
    }

    @Override
    public ProfileContext get(IOTRequest iotRequest) {
        // Start unauthenticated and attach the context before any remote call, so the request
        // carries a profile even on the early return below.
        UserProfile customerProfile = new UserProfile();
        customerProfile.setAuthenticated(false);
        ProfileContext profileContext = ProfileContext.builder().customer(customerProfile).build();
        iotRequest.setProfile(profileContext);
        // Without an IoT context no lookup is made and the unauthenticated profile is returned.
        if (iotRequest.getIotContext() == null) {
            return profileContext;
        }
        String token = AuthenticationUtils.getAccountOrDeviceToken(iotRequest);
        Long accountId = AuthenticationUtils.getAccountId(iotRequest);
        GetAccountInfoRequest getAccountInfoRequest = null;

        // A non-empty token wins over the account id; if both are absent the lookup request stays
        // null and is handed to the mandatory-parameter check below.
        if (!Utils.isEmpty(token)) {
            getAccountInfoRequest = new GetAccountInfoRequest();
            getAccountInfoRequest.setToken(token);
            getAccountInfoRequest.setFacets(AuthenticationConstants.ALL_FACETS);
        } else if (accountId != null) {
            getAccountInfoRequest = new GetAccountInfoRequest();
            getAccountInfoRequest.setId(accountId);
            getAccountInfoRequest.setFacets(AuthenticationConstants.ALL_FACETS);
        }
        IOTUtils.checkMandatoryParameter(getAccountInfoRequest, "getAccountInfoRequest");

        IOTResponse authenticationServiceResponse = authenticationClient.invoke(iotRequest.clone(getAccountInfoRequest));
        IOTUtils.checkError(authenticationServiceResponse);
        GetAccountInfoResponse getAccountInfoResponse = (GetAccountInfoResponse) authenticationServiceResponse.getData();
        // Authenticated only when the call reports SUCCESS and carries account-info data; any
        // other status or null data leaves the profile unauthenticated but still returned.
        boolean authenticated = authenticationServiceResponse.getStatus() == IOTResponseStatus.SUCCESS && getAccountInfoResponse != null;
        customerProfile.setAuthenticated(authenticated);
        if (customerProfile.isAuthenticated() && getAccountInfoResponse != null) {
            Account account = getAccountInfoResponse.getAccount();
            customerProfile.setEmail(account.getEmail());
            customerProfile.setId(account.getId());
            customerProfile.setUid(account.getUid());
            customerProfile.setDeviceId(account.getDeviceId());
            customerProfile.addRoles(getAccountInfoResponse.getRoles());
            customerProfile.setWhitelistStatus(account.getWhitelistStatus());
            customerProfile.setWhitelistRoles(account.getWhitelistRoles());

            // Find region, if not present retrieve it from account settings
            String countryCode = account.getCountry();
            String region = account.getRegion();
            String locale = account.getLocale();

            // Get region from settings
            if (Utils.isEmpty(region) && account.getId() != null) {
                RetrieveAccountSettingRequest request = new RetrieveAccountSettingRequest();
                request.setAccountId(account.getId());
                IOTResponse response = authenticationClient.invoke(iotRequest.clone(request));
                AccountSetting accountSetting = null;
                if (IOTUtils.isSuccess(response)) {
                    RetrieveAccountSettingResponse data = (RetrieveAccountSettingResponse) response.getData();
                    if (data != null) {
                        accountSetting = data.getAccountSetting();
                    }
                }
                // When settings exist they replace country, region and locale together, even with
                // null values; e.g. an empty account region and a settings region present gives
                // the settings region.
                if (accountSetting != null) {
                    countryCode = accountSetting.getCountryCode();
                    region = accountSetting.getRegion();
                    locale = accountSetting.getLocale();
                }
            }

            // An empty region from both sources falls back to IOTUtils.defaultRegion(); country
            // code and locale get no fallback and may stay null.
            customerProfile.setRegion(Utils.isEmpty(region) ? IOTUtils.defaultRegion() : region);
            customerProfile.setCountryCode(countryCode);
            customerProfile.setLocale(locale);
        }
        // The JSON is built only when logging is enabled, and through the PII-aware writer.
        if (logger.isEnabled()) {
            logger.logDebug(iotRequest.getRequestId(),
                    "UserProfile: " + JsonUtils.toPiiAwareJSON(customerProfile));
        }
        return profileContext;
    }
}
