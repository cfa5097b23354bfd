/*
 * Routes a request to one of many per-operation handlers by the method name the request carries.
 * Every handler here answers through the inherited notSupported call, so a subclass enables an
 * operation by overriding just that handler. invoke(IOTRequest) reads request.getMethod(), matches
 * it against string case labels and returns the chosen handler's response, while a name with no
 * case goes on to ComplianceService.invoke. The two-argument invoke skips that switch and hands
 * every request to notSupported with its handler, so overriding a handler has no effect on that
 * path. No fields are declared, so dispatch shares no state between calls.
 */
package com.midetec.lanmetro.v3;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.network.response.ResponseHandler;

/**
 * Named like a base class but not declared abstract. Its only constructor is protected, so
 * instances come from subclasses or from code in the same package.
 */
public class AbstractLanmeTroV3 extends ComplianceService implements LanmeTroV3 {


    /**
     * Each handler below takes the raw IOTRequest and returns whatever notSupported gives back.
     * Overriding one replaces only that operation's reply, and only on the one-argument invoke
     * path.
     */
    public IOTResponse addDeviceToFreeTrial(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse cancelSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse closeAccount(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createAccount(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createPlan(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createRefund(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse addFeaturesToPlan(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteBillingInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deletePlan(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteRefund(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse createSession(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteFeaturesFromPlan(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse deleteSession(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Fixed module identifier reported to the base service. Changing this literal changes what
     * every caller of getModule sees.
     */
    @Override
    public String getModule()
    {
        return "lanmetro-v3";
    }

    public IOTResponse isFreeTrialConsumed(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listAccountSessions(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Unlike the one-argument overload, this one never reads the method name, so every request
     * arriving here gets the not-supported outcome even when a subclass overrides the matching
     * handler. A subclass that wants this path to work must override this method as well.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler handler)
    {
        // This overload returns void, so the handler is forwarded to notSupported as the only
        // route for any reply.
        notSupported(request,handler);
    }

    /**
     * Handlers declared after the two-argument invoke still belong to the one-argument switch;
     * where a method sits among the members has no effect on dispatch.
     */
    public IOTResponse listFeaturesForPlan(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listSessions(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listTaxRecords(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listAccountInvoices(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listAccounts(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listInvoices(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listPlans(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listRefunds(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse listSubscriptions(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse postponeSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse refundAccountBalance(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Like every handler here, this is reached only when getMethod returns exactly its own name;
     * no other label leads to it.
     */
    public IOTResponse retrieveActiveAccountSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveLanmeTroInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse previewSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveSession(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateSession(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse reactivateSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse reopenAccount(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse resetFreeTrial(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveAccount(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveAccountBalance(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveBillingInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrievePlan(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveRefund(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse retrieveSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse terminateSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateAccount(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateBillingInfo(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updatePlan(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateRefund(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateSubscription(IOTRequest request)
    {
        return notSupported(request);
    }

    public IOTResponse updateSubscriptionNotes(IOTRequest request)
    {
        return notSupported(request);
    }

    /**
     * Dispatch depends on exact, case-sensitive equality between the request's method string and
     * each label, and each label spells the name of the handler it calls. A handler added without
     * a matching case is never reached through invoke. For example, a request whose getMethod
     * returns "listPlans" lands in listPlans, while "ListPlans" matches no label and falls through
     * to super.invoke.
     */
    @Override
    public IOTResponse invoke(IOTRequest request)
    {
        // A null method name makes the String switch throw NullPointerException before any case is
        // tried, so every request routed here must have its method set.
        String method = request.getMethod();
        switch (method)
        {
            // Each case returns at once, so none falls through into the next; a case written
            // without return would also run the following handler. Java rejects duplicate labels
            // at compile time, so each name maps to exactly one handler, and the labels follow the
            // order of the handler declarations above.
            case "addDeviceToFreeTrial":
                return addDeviceToFreeTrial(request);
            case "cancelSubscription":
                return cancelSubscription(request);
            case "closeAccount":
                return closeAccount(request);
            case "createAccount":
                return createAccount(request);
            case "createPlan":
                return createPlan(request);
            case "createRefund":
                return createRefund(request);
            case "createSubscription":
                return createSubscription(request);
            case "addFeaturesToPlan":
                return addFeaturesToPlan(request);
            case "deleteBillingInfo":
                return deleteBillingInfo(request);
            case "deletePlan":
                return deletePlan(request);
            case "deleteRefund":
                return deleteRefund(request);
            case "createSession":
                return createSession(request);
            case "deleteFeaturesFromPlan":
                return deleteFeaturesFromPlan(request);
            case "deleteSession":
                return deleteSession(request);
            case "isFreeTrialConsumed":
                return isFreeTrialConsumed(request);
            case "listAccountSessions":
                return listAccountSessions(request);
            case "listFeaturesForPlan":
                return listFeaturesForPlan(request);
            case "listSessions":
                return listSessions(request);
            case "listTaxRecords":
                return listTaxRecords(request);
            case "listAccountInvoices":
                return listAccountInvoices(request);
            case "listAccounts":
                return listAccounts(request);
            case "listInvoices":
                return listInvoices(request);
            case "listPlans":
                return listPlans(request);
            case "listRefunds":
                return listRefunds(request);
            case "listSubscriptions":
                return listSubscriptions(request);
            case "postponeSubscription":
                return postponeSubscription(request);
            case "refundAccountBalance":
                return refundAccountBalance(request);
            case "retrieveActiveAccountSubscription":
                return retrieveActiveAccountSubscription(request);
            case "retrieveLanmeTroInfo":
                return retrieveLanmeTroInfo(request);
            case "previewSubscription":
                return previewSubscription(request);
            case "retrieveSession":
                return retrieveSession(request);
            case "updateSession":
                return updateSession(request);
            case "reactivateSubscription":
                return reactivateSubscription(request);
            case "reopenAccount":
                return reopenAccount(request);
            case "resetFreeTrial":
                return resetFreeTrial(request);
            case "retrieveAccount":
                return retrieveAccount(request);
            case "retrieveAccountBalance":
                return retrieveAccountBalance(request);
            case "retrieveBillingInfo":
                return retrieveBillingInfo(request);
            case "retrievePlan":
                return retrievePlan(request);
            case "retrieveRefund":
                return retrieveRefund(request);
            case "retrieveSubscription":
                return retrieveSubscription(request);
            case "terminateSubscription":
                return terminateSubscription(request);
            case "updateAccount":
                return updateAccount(request);
            case "updateBillingInfo":
                return updateBillingInfo(request);
            case "updatePlan":
                return updatePlan(request);
            case "updateRefund":
                return updateRefund(request);
            case "updateSubscription":
                return updateSubscription(request);
            case "updateSubscriptionNotes":
                return updateSubscriptionNotes(request);
        }
        // Any name not matched above goes to the ComplianceService implementation rather than
        // being answered in this class.
        return super.invoke(request);
    }

    /**
     * Hands null to the single-argument ComplianceService constructor. Subclasses cannot choose a
     * different value here, because this constructor takes no parameters.
     */
    protected AbstractLanmeTroV3()
    {
        super(null);
    }

}
