package com.midetec.lanmetro.v2;

import com.midetec.subscriptiongateway.v2.SubscriptionGateway;

/**
 * LanmeTro service APIs
 */
public interface LanmeTro extends SubscriptionGateway {

    /**
     * Module key shared by LanmeTroRequestFactory, LanmeTroClient and AbstractLanmeTro.getModule.
     */
    String MODULE = "lanmetro";

    /**
     * Method names for LanmeTro's own calls. Each one must appear in the switch in
     * AbstractLanmeTro.invoke and be mapped in LanmeTroRequestFactory.
     */
    public class MethodV2 {

        public static final String RETRIEVE_DEVICE_SUBSCRIPTION = "retrieveDeviceSubscription";
        public static final String IS_ELIGIBLE_FOR_CLOUD_STORAGE = "isEligibleForCloudStorage";
        public static final String GET_APPLICABLE_BILLING_CYCLES = "getApplicableBillingCycles";
        public static final String LIST_ACCOUNT_PLANS = "listAccountPlans";
        public static final String GET_SUPPORTED_COUNTRIES = "getSupportedCountries";
        public static final String IS_COUNTRY_SUPPORTED = "isCountrySupported";
        public static final String IS_FREETRIAL_CONSUMED = "isFreeTrialConsumed";
        public static final String ACTIVATE_FREETRIAL = "activateFreeTrial";

    }
}
