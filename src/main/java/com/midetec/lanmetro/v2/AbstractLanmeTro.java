/*
 * Turns a request's method name into a call on one of eight overridable hooks, each of which
 * answers not supported by default. Any unmatched name, and any null hook result, goes to the
 * subscription gateway's invoke. Subclasses such as LanmeTroProxy change behaviour by overriding
 * hooks, not invoke. The asynchronous invoke never dispatches at all. getModule ties instances to
 * the lanmetro module that the factory and client also use.
 */
package com.midetec.lanmetro.v2;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.subscriptiongateway.v2.AbstractSubscriptionGateway;

/**
 * Base for LanmeTro services. invoke sends the eight LanmeTro-specific methods to overridable
 * hooks, and every other method to the subscription gateway parent.
 */
public abstract class AbstractLanmeTro extends AbstractSubscriptionGateway implements LanmeTro {

    protected AbstractLanmeTro() {
        // Passes null up to AbstractSubscriptionGateway, the same way AbstractLanmeTroSmart does.
        super(null);
    }

    @Override
    public String getModule() {
        return LanmeTro.MODULE;
    }

    /**
     * Always reports not supported through the handler, even for the eight LanmeTro methods,
     * because it never looks at the method name.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler response) {
        notSupported(request, response);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        // A null method name makes the String switch throw NullPointerException before any hook or
        // the parent is reached.
        String method = request.getMethod();
        IOTResponse result = null;
        // A name that matches no case, such as createAccount, leaves result null and goes straight
        // to super.invoke.
        switch (method) {
            case LanmeTro.MethodV2.LIST_ACCOUNT_PLANS:
                result = listAccountPlans(request);
                break;
            case LanmeTro.MethodV2.GET_APPLICABLE_BILLING_CYCLES:
                result = getApplicableBillingCycles(request);
                break;
            case LanmeTro.MethodV2.RETRIEVE_DEVICE_SUBSCRIPTION:
                result = retrieveDeviceSubscription(request);
                break;
            case LanmeTro.MethodV2.IS_ELIGIBLE_FOR_CLOUD_STORAGE:
                result = isEligibleForCloudStorage(request);
                break;
            case LanmeTro.MethodV2.GET_SUPPORTED_COUNTRIES:
                result = getSupportedCountries(request);
                break;
            case LanmeTro.MethodV2.IS_COUNTRY_SUPPORTED:
                result = isCountrySupported(request);
                break;
            case LanmeTro.MethodV2.IS_FREETRIAL_CONSUMED:
                result = isFreeTrialConsumed(request);
                break;
            case LanmeTro.MethodV2.ACTIVATE_FREETRIAL:
                result = activateFreeTrial(request);
                break;
        }
        // A hook that returns null also falls back. If listAccountPlans returns null,
        // super.invoke(request) then handles the same request as well.
        if (result != null) {
            return result;
        }
        return super.invoke(request);

    }

    /**
     * Each hook below answers not supported unless a subclass overrides it; LanmeTroProxy forwards
     * all of them.
     */
    public IOTResponse listAccountPlans(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse getApplicableBillingCycles(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse retrieveDeviceSubscription(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse isEligibleForCloudStorage(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse getSupportedCountries(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse isCountrySupported(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse isFreeTrialConsumed(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse activateFreeTrial(IOTRequest request) {
        return notSupported(request);
    }

}
