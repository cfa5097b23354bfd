/*
 * Serves LanmeTro and subscription gateway calls by handing each request to a LanmeTroClient and
 * returning that client's response as is. It overrides all eight LanmeTro hooks that
 * AbstractLanmeTro.invoke dispatches to, plus the gateway methods it inherits. Each override is
 * the same one-line forward, with no checks, mapping or error handling of its own. It leaves the
 * asynchronous invoke alone, so callbacks still get not supported. LanmeTroClient registers
 * LanmeTroRequestFactory, whose maps hold the eight LanmeTro names plus whatever the gateway
 * factory adds.
 */
package com.midetec.lanmetro.v2.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.lanmetro.v2.AbstractLanmeTro;

/**
 * kasa customer APIs client proxy
 */
public class LanmeTroProxy extends AbstractLanmeTro {

    /**
     * The one collaborator every override uses. All calls go through this single client, and the
     * proxy holds no other state.
     */
    private LanmeTroClient client;

    /**
     * LanmeTro methods: overriding these hooks means invoke no longer answers not supported for
     * them.
     */
    @Override
    public IOTResponse listAccountPlans(IOTRequest request) {
        // Trace for listAccountPlans: AbstractLanmeTro.invoke matches the name and calls this
        // method, and the client's response is returned. If the client returns null, invoke then
        // also passes the request to the gateway parent's invoke.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse getApplicableBillingCycles(IOTRequest request) {
        // The request is passed through as is, and the proxy adds or changes nothing in it before
        // the client sees it.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveDeviceSubscription(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse isEligibleForCloudStorage(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse getSupportedCountries(IOTRequest request) {
        return this.client.invoke(request);
    }
    @Override
    public IOTResponse isCountrySupported(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse isFreeTrialConsumed(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse activateFreeTrial(IOTRequest request) {
        // activateFreeTrial is the last of the eight LanmeTro hooks. Every override after it
        // replaces a method that AbstractLanmeTro does not declare, so each of those comes from
        // the subscription gateway side of the hierarchy.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse resetFreeTrial(IOTRequest request) {
        // Gateway methods like this one have no MethodV2 constant, so AbstractLanmeTro.invoke
        // never calls them directly. A request for one leaves its switch with result null and goes
        // to the gateway parent's invoke.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse createAccount(IOTRequest request) {
        // Account calls, like every forward here, return whatever the client returns, including
        // null, with no retry or fallback inside this method.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listAccounts(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveAccount(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updateAccount(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse deleteAccount(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse clearAccountsBillingInfo(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveSubscription(IOTRequest request) {
        // The subscription methods go to the same client as the LanmeTro ones, and so to the
        // "/v1/lanmetro" path from LanmeTroClient.getUrl. The proxy keeps no separate client per
        // group.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listSubscriptions(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listAccountSubscriptions(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse createSubscription(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updateSubscription(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse createSubscriptionWithAddOns(IOTRequest request) {
        // createSubscriptionWithAddOns is forwarded exactly like createSubscription. Any
        // difference between the two lies in the request's method name and contents, not in this
        // class.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse previewSubscription(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse previewSubscriptionChange(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updateSubscriptionNotes(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updateSubscriptionWithAddOns(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse cancelSubscription(IOTRequest request) {
        // cancelSubscription, terminateSubscription and deleteSubscription are all the same
        // forward here. Telling them apart is left to the request's method name as the client and
        // its factory read it.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse reactivateCanceledSubscription(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse terminateSubscription(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse postponeSubscriptionOrExtendTrial(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse deleteSubscription(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse createAccountVersion(IOTRequest request) {
        // Account version calls follow the same create, list, retrieve, update, delete set of
        // forwards as the refunds, plans and orders below.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listAccountVersions(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveAccountVersion(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updateAccountVersion(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse deleteAccountVersion(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse createRefund(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listRefunds(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveRefund(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updateRefund(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse deleteRefund(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse createCoupon(IOTRequest request) {
        // The coupon methods, from createCoupon through listInvoiceCouponRedemptions, each forward
        // the request without inspecting codes or redemption targets.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveCoupon(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse generateUniqueCouponCodes(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listUniqueCouponCodes(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse redeemCouponOnAccount(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse restoreCoupon(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse expireCoupon(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse editCoupon(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse removeCouponRedemptionFromAccount(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listAccountCouponRedemptions(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listSubscriptionCouponRedemptions(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listInvoiceCouponRedemptions(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse createPlan(IOTRequest request) {
        // Plan calls forward unchanged. listAccountPlans is a LanmeTro hook with its own MethodV2
        // name, but listPlans comes from the gateway side.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listPlans(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrievePlan(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updatePlan(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse deletePlan(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveUserAccountData(IOTRequest request) {
        // Account data calls forward here as well. No check in the proxy ties the request to a
        // particular account before the client is invoked.
        return this.client.invoke(request);
    }


    @Override
    public IOTResponse deleteUserAccount(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listAccountNotes(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listAccountInvoices(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse lookupAccountBalance(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse reopenAccount(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse closeAccount(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse createOrder(IOTRequest request) {
        // Order calls keep the same pattern, one forward each, so adding a gateway method means
        // adding one more override of this shape.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listOrders(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveOrder(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updateOrder(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse deleteOrder(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse listBillingInfoes(IOTRequest request) {
        // listBillingInfoes is spelled the same as the inherited method it overrides. Renaming it
        // here alone would make the @Override annotation fail to compile.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse retrieveBillingInfo(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse updateBillingInfo(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse deleteBillingInfo(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse ratesForLocation(IOTRequest request) {
        // The tax methods ratesForLocation, taxForOrder and isTaxEnabled end the list and are
        // forwarded the same way as the rest.
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse taxForOrder(IOTRequest request) {
        return this.client.invoke(request);
    }

    @Override
    public IOTResponse isTaxEnabled(IOTRequest request) {
        return this.client.invoke(request);
    }

    /**
     * Declares no members, so it configures nothing. The proxy is created through its implicit
     * public no-argument constructor.
     */
    public static final class Builder {

    }
}
