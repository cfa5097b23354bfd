/*
 * Builds the lanmetro module's lookup from method name to request class and response class. The
 * constructor passes LanmeTro.MODULE to the gateway factory. initialize first lets the gateway
 * factory fill both maps, then adds one request entry and one response entry for each of the eight
 * LanmeTro.MethodV2 names. A method name needs an entry in both maps, keyed by the same constant,
 * for its calls to find both classes.
 */
package com.midetec.lanmetro.v2;

import com.midetec.lanmetro.v2.impl.ActivateFreeTrialRequest;
import com.midetec.lanmetro.v2.impl.ActivateFreeTrialResponse;
import com.midetec.lanmetro.impl.GetApplicableBillingCyclesRequest;
import com.midetec.lanmetro.impl.GetApplicableBillingCyclesResponse;
import com.midetec.lanmetro.v2.impl.GetSupportedCountriesRequest;
import com.midetec.lanmetro.v2.impl.GetSupportedCountriesResponse;
import com.midetec.lanmetro.v2.impl.IsCountrySupportedRequest;
import com.midetec.lanmetro.v2.impl.IsCountrySupportedResponse;
import com.midetec.lanmetro.v2.impl.IsEligibleForCloudStorageRequest;
import com.midetec.lanmetro.v2.impl.IsEligibleForCloudStorageResponse;
import com.midetec.lanmetro.v2.impl.IsFreeTrialConsumedRequest;
import com.midetec.lanmetro.v2.impl.IsFreeTrialConsumedResponse;
import com.midetec.lanmetro.impl.ListAccountPlansRequest;
import com.midetec.lanmetro.v2.impl.ListAccountPlansResponse;
import com.midetec.lanmetro.v2.impl.RetrieveDeviceSubscriptionRequest;
import com.midetec.lanmetro.v2.impl.RetrieveDeviceSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.SubscriptionGatewayRequestFactory;

/**
 * Adds LanmeTro's eight methods on top of the subscription gateway's method mappings, all under
 * the "lanmetro" module.
 */
public class LanmeTroRequestFactory extends SubscriptionGatewayRequestFactory {

    public LanmeTroRequestFactory() {
        // LanmeTro.MODULE is "lanmetro", the same key LanmeTroClient.getModule returns, so the
        // registered mappings belong to that client's module.
        super(LanmeTro.MODULE);
    }

    @Override
    protected void initialize() {
        // Runs first so the gateway mappings exist. A LanmeTro entry put afterwards with the same
        // key would replace the gateway's class.
        super.initialize();
        // ListAccountPlansRequest is imported from com.midetec.lanmetro.impl, while its response
        // class comes from com.midetec.lanmetro.v2.impl, so this pair spans two packages.
        this.requestClzMap.put(LanmeTro.MethodV2.LIST_ACCOUNT_PLANS, ListAccountPlansRequest.class);
        this.responseClzMap.put(LanmeTro.MethodV2.LIST_ACCOUNT_PLANS, ListAccountPlansResponse.class);
        // Both GetApplicableBillingCycles classes come from com.midetec.lanmetro.impl. That
        // differs from the six methods whose request and response classes are both in the v2 impl
        // package.
        this.requestClzMap.put(LanmeTro.MethodV2.GET_APPLICABLE_BILLING_CYCLES, GetApplicableBillingCyclesRequest.class);
        this.responseClzMap.put(LanmeTro.MethodV2.GET_APPLICABLE_BILLING_CYCLES, GetApplicableBillingCyclesResponse.class);
        this.requestClzMap.put(LanmeTro.MethodV2.IS_ELIGIBLE_FOR_CLOUD_STORAGE, IsEligibleForCloudStorageRequest.class);
        this.responseClzMap.put(LanmeTro.MethodV2.IS_ELIGIBLE_FOR_CLOUD_STORAGE, IsEligibleForCloudStorageResponse.class);
        this.requestClzMap.put(LanmeTro.MethodV2.RETRIEVE_DEVICE_SUBSCRIPTION, RetrieveDeviceSubscriptionRequest.class);
        this.responseClzMap.put(LanmeTro.MethodV2.RETRIEVE_DEVICE_SUBSCRIPTION, RetrieveDeviceSubscriptionResponse.class);
        // Each key is written once here, and the MethodV2 constants are eight distinct strings, so
        // none of the eight LanmeTro entries replaces another.
        this.requestClzMap.put(LanmeTro.MethodV2.GET_SUPPORTED_COUNTRIES, GetSupportedCountriesRequest.class);
        this.responseClzMap.put(LanmeTro.MethodV2.GET_SUPPORTED_COUNTRIES, GetSupportedCountriesResponse.class);
        this.requestClzMap.put(LanmeTro.MethodV2.IS_COUNTRY_SUPPORTED, IsCountrySupportedRequest.class);
        this.responseClzMap.put(LanmeTro.MethodV2.IS_COUNTRY_SUPPORTED, IsCountrySupportedResponse.class);
        this.requestClzMap.put(LanmeTro.MethodV2.IS_FREETRIAL_CONSUMED, IsFreeTrialConsumedRequest.class);
        this.responseClzMap.put(LanmeTro.MethodV2.IS_FREETRIAL_CONSUMED, IsFreeTrialConsumedResponse.class);
        this.requestClzMap.put(LanmeTro.MethodV2.ACTIVATE_FREETRIAL, ActivateFreeTrialRequest.class);
        this.responseClzMap.put(LanmeTro.MethodV2.ACTIVATE_FREETRIAL, ActivateFreeTrialResponse.class);
    }

}
