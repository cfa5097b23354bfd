/*
 * Implements the lanmetro-v3 operations by forwarding each request to a LanmeTroV3Client. Forty of
 * the overrides pass the IOTRequest unchanged to client.invoke and return its IOTResponse. The
 * other two, addDeviceToFreeTrial and retrieveLanmeTroInfo, call the AbstractLanmeTroV3 versions
 * instead and do not use the client. The proxy keeps no other state and does no checking, mapping
 * or retrying of its own.
 */
package com.midetec.lanmetro.v3.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.lanmetro.v3.AbstractLanmeTroV3;

public class LanmeTroV3Proxy extends AbstractLanmeTroV3 {

    /**
     * Remote client shared by every forwarding method; it has to be set before any of them runs,
     * because each calls invoke on it without a null check.
     */
    private LanmeTroV3Client client;

    @Override
    public IOTResponse addDeviceToFreeTrial(IOTRequest iotRequest) {
        // Defers to the base class rather than the client, so changing how this call is served
        // means editing AbstractLanmeTroV3 or this line.
        return super.addDeviceToFreeTrial(iotRequest);
    }

    @Override
    public IOTResponse cancelSubscription(IOTRequest iotRequest) {
        // invoke receives only the request, so the remote operation that runs depends on what the
        // request object carries, not on which proxy method was called.
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse closeAccount(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse createAccount(IOTRequest iotRequest) {
        // The returned IOTResponse is the client's object as is; callers that need a specific
        // response class must cast it themselves.
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse createPlan(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse createSubscription(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse addFeaturesToPlan(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse deleteBillingInfo(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse deletePlan(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    /**
     * Session operations use the same pass-through, and the proxy keeps no session state between
     * createSession and later calls.
     */
    @Override
    public IOTResponse createSession(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse deleteFeaturesFromPlan(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse deleteSession(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse isFreeTrialConsumed(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    /**
     * Listing calls forward exactly like single-item calls; the proxy adds nothing to the request,
     * so any listing options must already be set on it.
     */
    @Override
    public IOTResponse listAccountSessions(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listFeaturesForPlan(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listSessions(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listAccountInvoices(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listAccounts(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listInvoices(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listPlans(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listSubscriptions(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse postponeSubscription(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse refundAccountBalance(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveActiveAccountSubscription(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveLanmeTroInfo(IOTRequest iotRequest) {
        // Like addDeviceToFreeTrial, this delegates to AbstractLanmeTroV3, so its result comes
        // from the base class and not from the remote client.
        return super.retrieveLanmeTroInfo(iotRequest);
    }

    @Override
    public IOTResponse previewSubscription(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveSession(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse updateSession(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse reactivateSubscription(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse reopenAccount(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse resetFreeTrial(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveAccount(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveAccountBalance(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveBillingInfo(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrievePlan(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveSubscription(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    /**
     * Failures surface however client.invoke reports them, since no forwarding method here catches
     * or wraps exceptions.
     */
    @Override
    public IOTResponse terminateSubscription(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse updateAccount(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse updateBillingInfo(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse updatePlan(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse updateSubscription(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse updateSubscriptionNotes(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    public static final class Builder {

    }

}
