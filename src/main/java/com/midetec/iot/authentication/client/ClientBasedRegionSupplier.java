/*
 * Resolves an account's region through a chain of sources: a region already on the request, then
 * the account info from the authentication service, then the account settings, and finally the SDK
 * default region. The two private lookups share one pattern: build the payload, send it either as
 * a fresh basic-authenticated request or inside a clone of the caller's request, and return null
 * on any non-success status or missing data. Instances come from the nested builder, which stores
 * the client and turns a null flag into false.
 */
package com.midetec.iot.authentication.client;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.AuthenticationConstants;
import com.midetec.iot.authentication.RegionSupplier;
import com.midetec.iot.authentication.impl.GetAccountInfoRequest;
import com.midetec.iot.authentication.impl.GetAccountInfoResponse;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingRequest;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingResponse;
import com.midetec.iot.authentication.model.Account;
import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.CloudClient;

public class ClientBasedRegionSupplier implements RegionSupplier {

    private CloudClient authenticationClient;
    private boolean usingSdkClientIdSecret;

    /**
     * Looks up the account by id with all facets and returns its region, or null when the call
     * fails or the response or account is missing.
     */
    private String fromAccountInfo(IOTRequest request, Long accountId) {
        GetAccountInfoRequest getAccountInfoRequest = new GetAccountInfoRequest();

        getAccountInfoRequest.setId(accountId);
        getAccountInfoRequest.setFacets(AuthenticationConstants.ALL_FACETS);
        IOTResponse response;
        // With SDK credentials, a new request carrying only the request id and the payload is sent
        // with basic authentication; otherwise the payload travels in a clone of the caller's
        // request.
        if (usingSdkClientIdSecret) {
            IOTRequest iotRequest = IOTRequest.builder().withRequestId(request.getRequestId())
                    .withRequest(getAccountInfoRequest).build();
            response = authenticationClient.invoker().enableBasicAuthentication().withRequest(iotRequest).getAsync();
        } else {
            response = authenticationClient.invoke(request.clone(getAccountInfoRequest));
        }

        // A non-success status ends this source with null, so getRegion moves on to the next
        // source.
        if (response.getStatus() != IOTResponseStatus.SUCCESS) {
            return null;
        }
        GetAccountInfoResponse getAccountInfoResponse = (GetAccountInfoResponse) response.getData();
        if (getAccountInfoResponse == null) {
            return null;
        }
        Account account = getAccountInfoResponse.getAccount();
        if (account == null) {
            return null;
        }

        return account.getRegion();
    }

    /**
     * Same pattern as fromAccountInfo, but reads the region from the account settings; null at any
     * step lets getRegion fall back to the default.
     */
    private String fromAccountSettings(IOTRequest request, Long accountId) {
        RetrieveAccountSettingRequest retrieveAccountSettingRequest = new RetrieveAccountSettingRequest();
        retrieveAccountSettingRequest.setAccountId(accountId);
        IOTResponse response;
        if (usingSdkClientIdSecret) {
            IOTRequest iotRequest = IOTRequest.builder().withRequestId(request.getRequestId()).withRequest(retrieveAccountSettingRequest).build();
            response = authenticationClient.invoker().enableBasicAuthentication().withRequest(iotRequest).getAsync();
        } else {
            response = authenticationClient.invoke(request.clone(retrieveAccountSettingRequest));
        }

        if (response.getStatus() != IOTResponseStatus.SUCCESS) {
            return null;
        }
        RetrieveAccountSettingResponse retrieveAccountSettingResponse = (RetrieveAccountSettingResponse) response.getData();
        if (retrieveAccountSettingResponse == null) {
            return null;
        }
        AccountSetting accountSetting = retrieveAccountSettingResponse.getAccountSetting();
        if (accountSetting == null) {
            return null;
        }

        return accountSetting.getRegion();
    }

    @Override
    public String getRegion(IOTRequest request, Long accountId) {
        // Each source is tried only when the one before gives an empty or null region; e.g. no
        // region on the request, an empty account region and a settings region present returns the
        // settings region after two remote calls, and all empty returns IOTUtils.defaultRegion().
        String region = IOTUtils.getAccountRegion(request);
        if (!Utils.isEmpty(region)) {
            return region;
        }

        region = fromAccountInfo(request, accountId);
        if (!Utils.isEmpty(region)) {
            return region;
        }

        region = fromAccountSettings(request, accountId);
        if (!Utils.isEmpty(region)) {
            return region;
        }

        return IOTUtils.defaultRegion();
    }

    /**
     * Package-private static setters let the builder populate the instance's fields.
     */
    static void setAuthenticationClient(ClientBasedRegionSupplier clientBasedRegionSupplier, CloudClient authenticationClient) {
        clientBasedRegionSupplier.authenticationClient = authenticationClient;
    }

    static void setUsingSdkClientIdSecret(ClientBasedRegionSupplier clientBasedRegionSupplier, boolean usingSdkClientIdSecret) {
        clientBasedRegionSupplier.usingSdkClientIdSecret = usingSdkClientIdSecret;
    }

    public static ClientBasedRegionSupplierBuilder builder() {
        return new ClientBasedRegionSupplierBuilder();
    }

    /**
     * Builder collecting the client and an optional boxed flag until build copies them into a new
     * supplier.
     */
    public static final class ClientBasedRegionSupplierBuilder {
        private CloudClient authenticationClient;
        private Boolean usingSdkClientIdSecret;

        private ClientBasedRegionSupplierBuilder() {
        }

        public static ClientBasedRegionSupplierBuilder aClientBasedRegionSupplier() {
            return new ClientBasedRegionSupplierBuilder();
        }

        public ClientBasedRegionSupplierBuilder authenticationClient(CloudClient authenticationClient) {
            this.authenticationClient = authenticationClient;
            return this;
        }

        public ClientBasedRegionSupplier build() {
            ClientBasedRegionSupplier clientBasedRegionSupplier = new ClientBasedRegionSupplier();
            ClientBasedRegionSupplier.setAuthenticationClient(clientBasedRegionSupplier, authenticationClient);
            // The boxed flag goes to Utils.get with false as the fallback value, and the result is
            // stored in the primitive field.
            ClientBasedRegionSupplier.setUsingSdkClientIdSecret(clientBasedRegionSupplier, Utils.get(usingSdkClientIdSecret, false));
            return clientBasedRegionSupplier;
        }

        public ClientBasedRegionSupplierBuilder usingSdkClientIdSecret(Boolean usingSdkClientIdSecret) {
            this.usingSdkClientIdSecret = usingSdkClientIdSecret;
            return this;
        }
    }
}
