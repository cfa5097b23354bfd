/*
 * Resolves an account's location, and from it the time zone, by calling the authentication service
 * through a CloudClient. Instances come from the nested builder, which requires a client and
 * defaults the basic-authentication flag to false. Both two-argument overloads delegate with a
 * null subaccount, and getTimezone calls getLocation and converts its timezone id. Each lookup
 * builds a new IOTRequest with the caller's account and request ids, then authenticates either
 * with SDK basic authentication or with tokens copied from the caller's request.
 */
package com.midetec.iot.authentication.client;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.LocationSupplier;
import com.midetec.iot.authentication.TimezoneSupplier;
import com.midetec.iot.authentication.impl.RetrieveLocationRequest;
import com.midetec.iot.authentication.impl.RetrieveLocationResponse;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.CloudClient;
import com.midetec.iotclient.Invoker;

import java.util.TimeZone;

public class ClientBasedLocationSupplier implements TimezoneSupplier, LocationSupplier {
    private CloudClient client;
    private Boolean usingSdkClientIdSecret;

    /**
     * Package-private static setters let the builder fill the fields of an instance whose
     * constructor is private.
     */
    static void setClient(ClientBasedLocationSupplier clientBasedLocationSupplier, CloudClient client) {
        clientBasedLocationSupplier.client = client;
    }

    static void setUsingSdkClientIdSecret(ClientBasedLocationSupplier clientBasedLocationSupplier, Boolean usingSdkClientIdSecret) {
        clientBasedLocationSupplier.usingSdkClientIdSecret = usingSdkClientIdSecret;
    }

    public static ClientBasedLocationSupplierBuilder builder() {
        return new ClientBasedLocationSupplierBuilder();
    }

    /**
     * Returns the location given the account details
     */
    @Override
    public Location getLocation(IOTRequest request, Long accountId) {
        return getLocation(request, accountId, null);
    }

    @Override
    public TimeZone getTimezone(IOTRequest request, Long accountId) {
        return getTimezone(request, accountId, null);
    }

    /**
     * Retrieves the location of the account from the authentication service
     */
    @Override
    public Location getLocation(IOTRequest request, Long accountId, Long subaccountId) {
        RetrieveLocationRequest locationRequest = new RetrieveLocationRequest();
        // A fresh request is built rather than cloning the caller's, so only the account id,
        // request id and location payload travel, plus any tokens copied below.
        IOTRequest iotRequest = IOTRequest.builder().withAccountId(accountId)
                .withRequestId(request.getRequestId())
                .withRequest(locationRequest).build();

        Invoker invoker = client.invoker().withRequest(iotRequest);
        // build() replaces a null flag with FALSE, so for builder-made instances this unboxing has
        // a value; when true, basic authentication is used and no caller tokens are copied.
        if (usingSdkClientIdSecret) {
            invoker.enableBasicAuthentication();
        } else {
            // Account and device tokens are copied only when non-empty; the parent device token is
            // copied whenever it is non-null.
            String accountToken = IOTUtils.getAccountToken(request);
            if (!Utils.isEmpty(accountToken)) {
                iotRequest.setAccountToken(accountToken);
            }
            String deviceToken = IOTUtils.getDeviceToken(request);
            if (!Utils.isEmpty(deviceToken)) {
                iotRequest.setDeviceToken(deviceToken);
            }
            String parentDeviceToken = IOTUtils.getParentDeviceToken(request);
            if (parentDeviceToken != null) {
                iotRequest.setParentDeviceToken(parentDeviceToken);
            }
        }

        IOTResponse response = invoker.getAsync();
        IOTUtils.checkError(response);
        RetrieveLocationResponse locationResponse = (RetrieveLocationResponse) response.getData();
        // Returned as is, possibly null, which getTimezone treats as having no time zone.
        Location location = locationResponse.getLocation();
        return location;
    }

    /**
     * Returns the timezone of the account's location, or null if it has none
     */
    @Override
    public TimeZone getTimezone(IOTRequest request, Long accountId, Long subaccountId) {
        Location location = getLocation(request, accountId, subaccountId);
        // A null location or an empty timezone id yields null rather than a default; a non-empty
        // id goes to TimeZone.getTimeZone, which maps "Europe/Paris" to that zone but returns GMT
        // for an id it does not recognise.
        if (location == null) {
            return null;
        }
        if (Utils.isEmpty(location.getTimezoneId())) {
            return null;
        }
        return TimeZone.getTimeZone(location.getTimezoneId());
    }

    private ClientBasedLocationSupplier() {
    }

    /**
     * Builder holding the client and the boxed flag until build copies them into a new supplier.
     */
    public static final class ClientBasedLocationSupplierBuilder {
        private CloudClient authenticationClient;
        private Boolean usingSdkClientIdSecret;

        private ClientBasedLocationSupplierBuilder() {
        }

        public static ClientBasedLocationSupplierBuilder aClientBasedLocationSupplier() {
            return new ClientBasedLocationSupplierBuilder();
        }

        public ClientBasedLocationSupplierBuilder authenticationClient(CloudClient authenticationClient) {
            this.authenticationClient = authenticationClient;
            return this;
        }

        public ClientBasedLocationSupplier build() {
            // The client goes through the mandatory-parameter check before the instance is
            // created; the flag is optional.
            IOTUtils.checkMandatoryParameter(authenticationClient, "authenticationClient");
            ClientBasedLocationSupplier clientBasedLocationSupplier = new ClientBasedLocationSupplier();
            ClientBasedLocationSupplier.setClient(clientBasedLocationSupplier, authenticationClient);
            // An unset flag becomes FALSE, and the default is written back into the builder field,
            // so later builds from this builder also see FALSE.
            usingSdkClientIdSecret = usingSdkClientIdSecret == null ? Boolean.FALSE : usingSdkClientIdSecret;
            ClientBasedLocationSupplier.setUsingSdkClientIdSecret(clientBasedLocationSupplier, usingSdkClientIdSecret);
            return clientBasedLocationSupplier;
        }

        public ClientBasedLocationSupplierBuilder usingSdkClientIdSecret(Boolean usingSdkClientIdSecret) {
            this.usingSdkClientIdSecret = usingSdkClientIdSecret;
            return this;
        }
    }
}
