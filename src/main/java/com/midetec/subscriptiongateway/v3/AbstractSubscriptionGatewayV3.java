/*
 * Supplies a base SubscriptionGatewayV3 service on top of ComplianceService in which every billing
 * operation (accounts, subscriptions, plans and add-ons, orders, invoices, refunds, billing info,
 * tax and rates) answers with the inherited notSupported result. A subclass overrides the
 * operations it can serve. The one-argument invoke reads the request's method name, matches it
 * against the string constants at the end of the class and calls the matching operation method, so
 * overrides are reached through normal virtual dispatch. The constructor hands the message broker
 * to the base class and registers a request factory for this gateway family.
 */
package com.midetec.subscriptiongateway.v3;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.lanmetro.v3.impl.KCDeleteOrderRequest;
import com.midetec.lanmetro.v3.impl.KCDeleteRefundRequest;
import com.midetec.lanmetro.v3.impl.KCListAccountInvoicesRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveOrderRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveRefundRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveSubscriptionRequest;
import com.midetec.network.response.ResponseHandler;
import com.midetec.subscriptiongateway.impl.DeleteBillingInfoRequest;
import com.midetec.subscriptiongateway.impl.DeletePlanRequest;
import com.midetec.subscriptiongateway.impl.RetrieveAccountRequest;
import com.midetec.subscriptiongateway.impl.RetrieveBillingInfoRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCancelSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCancelSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateAccountRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateAccountResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreatePlanAddOnRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreatePlanAddOnResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreatePlanRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreatePlanResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateSubscriptionChangeRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateSubscriptionChangeResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeactivateAccountRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWDeactivateAccountResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeleteBillingInfoResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeleteOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeletePlanAddOnRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWDeletePlanAddOnResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeletePlanResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeleteRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountInvoicesResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountSubscriptionsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountSubscriptionsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListInvoicesRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListInvoicesResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListOrdersRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListOrdersResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListPlanAddOnsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListPlanAddOnsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListPlansRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListPlansResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListRefundsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListRefundsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListSubscriptionsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListSubscriptionsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWPreviewSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWPreviewSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRatesForLocationRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRatesForLocationResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWReactivateAccountRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWReactivateAccountResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWReactivateSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWReactivateSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRefundInvoiceRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRefundInvoiceResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveAccountBalanceRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveAccountBalanceResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveAccountResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveBillingInfoResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveInvoiceRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveInvoiceResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrievePlanAddOnRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrievePlanAddOnResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrievePlanRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrievePlanResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWTaxForOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWTaxForOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWTerminateSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWTerminateSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateAccountRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateAccountResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateBillingInfoRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateBillingInfoResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateInvoiceRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateInvoiceResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdatePlanAddOnRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdatePlanAddOnResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdatePlanRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdatePlanResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateSubscriptionResponse;

/**
 * With no overrides, an instance of this class answers every request with notSupported. Subclasses
 * narrow that default by overriding single operations while inheriting the dispatch in invoke and
 * the method-name constants.
 */
public class AbstractSubscriptionGatewayV3 extends ComplianceService implements SubscriptionGatewayV3
{
    /**
     * Module name reported through getModule, which overrides a supertype method. Subclasses
     * inherit the same value unless they override getModule too.
     */
    public static final String MODULE = "sgw-v3";

    public AbstractSubscriptionGatewayV3(MessageBroker messageBroker)
    {
        // Java requires this to be the first statement. The broker is kept by ComplianceService;
        // nothing in this class stores or reads it.
        super(messageBroker);
        // Runs on every construction, so each new gateway instance calls register again with a
        // fresh SubscriptionGatewayV3RequestFactory. How repeated registration of the same factory
        // type is handled is up to RequestFactory.
        RequestFactory.register(new SubscriptionGatewayV3RequestFactory());
    }

    /**
     * Each typed operation from here down takes an IOTRequest whose payload type names the
     * operation and returns an IOTResponse typed to its response class. The default body forwards
     * to notSupported, so an unimplemented operation still yields a response object rather than an
     * exception. To implement one, override it in a subclass; invoke needs no change as long as
     * the name already has a case there.
     */
    public IOTResponse<SGWCancelSubscriptionResponse> cancelSubscription(IOTRequest<SGWCancelSubscriptionRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWCreateAccountResponse> createAccount(IOTRequest<SGWCreateAccountRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWCreateOrderResponse> createOrder(IOTRequest<SGWCreateOrderRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWCreatePlanResponse> createPlan(IOTRequest<SGWCreatePlanRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWCreatePlanAddOnResponse> createPlanAddOn(IOTRequest<SGWCreatePlanAddOnRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWCreateRefundResponse> createRefund(IOTRequest<SGWCreateRefundRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Like its neighbours, this returns notSupported until a subclass overrides it. invoke reaches
     * it only when the request's method is exactly "createSubscription".
     */
    public IOTResponse<SGWCreateSubscriptionResponse> createSubscription(IOTRequest<SGWCreateSubscriptionRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWCreateSubscriptionChangeResponse> createSubscriptionChange(IOTRequest<SGWCreateSubscriptionChangeRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWDeactivateAccountResponse> deactivateAccount(IOTRequest<SGWDeactivateAccountRequest> request)
    {
        return notSupported(request);
    }

    /**
     * The request type here comes from the subscriptiongateway.impl package, not v3.impl, while
     * the response is a v3 type. An override must declare the same
     * IOTRequest<DeleteBillingInfoRequest> parameter; a different type argument has the same
     * erasure without overriding, which Java rejects at compile time.
     */
    public IOTResponse<SGWDeleteBillingInfoResponse> deleteBillingInfo(IOTRequest<DeleteBillingInfoRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Takes a request type from the lanmetro v3 package rather than an SGW request. The same rule
     * on matching the parameter type applies when overriding.
     */
    public IOTResponse<SGWDeleteOrderResponse> deleteOrder(IOTRequest<KCDeleteOrderRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Another operation whose request type comes from subscriptiongateway.impl rather than
     * v3.impl.
     */
    public IOTResponse<SGWDeletePlanResponse> deletePlan(IOTRequest<DeletePlanRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWDeletePlanAddOnResponse> deletePlanAddOn(IOTRequest<SGWDeletePlanAddOnRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Uses the lanmetro KCDeleteRefundRequest as its payload, paired with a v3 SGW response type.
     */
    public IOTResponse<SGWDeleteRefundResponse> deleteRefund(IOTRequest<KCDeleteRefundRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public String getModule()
    {
        return MODULE;
    }

    /**
     * Unlike the one-argument invoke, this does no dispatch on the method name. Every request,
     * including names that have a case below, goes straight to notSupported with the handler,
     * unless a subclass overrides this method.
     */
    public void invoke(IOTRequest request, ResponseHandler responseHandler)
    {
        notSupported(request, responseHandler);
    }

    /**
     * Request payload is the lanmetro KCListAccountInvoicesRequest, while the response is the v3
     * SGWListAccountInvoicesResponse.
     */
    public IOTResponse<SGWListAccountInvoicesResponse> listAccountInvoices(IOTRequest<KCListAccountInvoicesRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWListAccountSubscriptionsResponse> listAccountSubscriptions(IOTRequest<SGWListAccountSubscriptionsRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWListAccountsResponse> listAccounts(IOTRequest<SGWListAccountsRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWListInvoicesResponse> listInvoices(IOTRequest<SGWListInvoicesRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWListOrdersResponse> listOrders(IOTRequest<SGWListOrdersRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWListPlanAddOnsResponse> listPlanAddOns(IOTRequest<SGWListPlanAddOnsRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWListPlansResponse> listPlans(IOTRequest<SGWListPlansRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWListRefundsResponse> listRefunds(IOTRequest<SGWListRefundsRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWListSubscriptionsResponse> listSubscriptions(IOTRequest<SGWListSubscriptionsRequest> request)
    {
        return notSupported(request);
    }

    /**
     * The switch in invoke routes "previewSubscription" here. As with the other stubs, it only
     * returns notSupported until a subclass overrides it.
     */
    public IOTResponse<SGWPreviewSubscriptionResponse> previewSubscription(IOTRequest<SGWPreviewSubscriptionRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWRatesForLocationResponse> ratesForLocation(IOTRequest<SGWRatesForLocationRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWReactivateAccountResponse> reactivateAccount(IOTRequest<SGWReactivateAccountRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWReactivateSubscriptionResponse> reactivateSubscription(IOTRequest<SGWReactivateSubscriptionRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWRefundInvoiceResponse> refundInvoice(IOTRequest<SGWRefundInvoiceRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Uses RetrieveAccountRequest from subscriptiongateway.impl as the payload, paired with the v3
     * account response.
     */
    public IOTResponse<SGWRetrieveAccountResponse> retrieveAccount(IOTRequest<RetrieveAccountRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWRetrieveAccountBalanceResponse> retrieveAccountBalance(IOTRequest<SGWRetrieveAccountBalanceRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Payload type RetrieveBillingInfoRequest comes from subscriptiongateway.impl, like the one
     * taken by deleteBillingInfo.
     */
    public IOTResponse<SGWRetrieveBillingInfoResponse> retrieveBillingInfo(IOTRequest<RetrieveBillingInfoRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWRetrieveInvoiceResponse> retrieveInvoice(IOTRequest<SGWRetrieveInvoiceRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Payload type comes from the lanmetro v3 package; retrieveRefund and retrieveSubscription
     * below do the same.
     */
    public IOTResponse<SGWRetrieveOrderResponse> retrieveOrder(IOTRequest<KCRetrieveOrderRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWRetrievePlanResponse> retrievePlan(IOTRequest<SGWRetrievePlanRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWRetrievePlanAddOnResponse> retrievePlanAddOn(IOTRequest<SGWRetrievePlanAddOnRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWRetrieveRefundResponse> retrieveRefund(IOTRequest<KCRetrieveRefundRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWRetrieveSubscriptionResponse> retrieveSubscription(IOTRequest<KCRetrieveSubscriptionRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Routed from the "taxForOrder" case in invoke. Overriding this alone is enough to serve that
     * name through the one-argument invoke.
     */
    public IOTResponse<SGWTaxForOrderResponse> taxForOrder(IOTRequest<SGWTaxForOrderRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWTerminateSubscriptionResponse> terminateSubscription(IOTRequest<SGWTerminateSubscriptionRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWUpdateAccountResponse> updateAccount(IOTRequest<SGWUpdateAccountRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWUpdateBillingInfoResponse> updateBillingInfo(IOTRequest<SGWUpdateBillingInfoRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWUpdateInvoiceResponse> updateInvoice(IOTRequest<SGWUpdateInvoiceRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWUpdateOrderResponse> updateOrder(IOTRequest<SGWUpdateOrderRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWUpdatePlanResponse> updatePlan(IOTRequest<SGWUpdatePlanRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWUpdatePlanAddOnResponse> updatePlanAddOn(IOTRequest<SGWUpdatePlanAddOnRequest> request)
    {
        return notSupported(request);
    }

    public IOTResponse<SGWUpdateRefundResponse> updateRefund(IOTRequest<SGWUpdateRefundRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Last typed operation. Each stub from cancelSubscription to here has exactly one case in
     * invoke that calls it.
     */
    public IOTResponse<SGWUpdateSubscriptionResponse> updateSubscription(IOTRequest<SGWUpdateSubscriptionRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Maps a method name to an operation by exact string match and returns whatever that operation
     * returns. For example, a request whose getMethod() is "listPlans" matches the listPlans case
     * and returns listPlans(request), which is notSupported here and a real result in a subclass
     * that overrides it. "ListPlans" matches no case because String switches compare with equals,
     * so it falls to the final notSupported.
     */
    public IOTResponse invoke(IOTRequest request)
    {
        // If getMethod() returns null, the String switch below throws NullPointerException before
        // any case is tried, so the caller gets an exception rather than a notSupported response.
        String method = request.getMethod();
        // Case labels must be compile-time constants, which is why the names are static final
        // String fields initialised with literals. Each case returns, so there is no fall-through
        // between cases.
        switch (method)
        {
            case cancelSubscription:
                // The raw IOTRequest is passed on without any check that its payload matches the
                // operation's type parameter. Generic types are erased at run time, so this call
                // cannot detect a payload of the wrong class.
                return cancelSubscription(request);
            case createAccount:
                return createAccount(request);
            case createOrder:
                return createOrder(request);
            case createPlan:
                return createPlan(request);
            case createPlanAddOn:
                return createPlanAddOn(request);
            case createRefund:
                return createRefund(request);
            case createSubscription:
                return createSubscription(request);
            case createSubscriptionChange:
                return createSubscriptionChange(request);
            case deactivateAccount:
                return deactivateAccount(request);
            case deleteBillingInfo:
                // The case names, as with every label here, must match the string sent as the
                // request's method, not the Java method name. The two are equal only because each
                // constant's value repeats its field name.
                return deleteBillingInfo(request);
            case deleteOrder:
                return deleteOrder(request);
            case deletePlan:
                return deletePlan(request);
            case deletePlanAddOn:
                return deletePlanAddOn(request);
            case deleteRefund:
                return deleteRefund(request);
            case listAccountInvoices:
                return listAccountInvoices(request);
            case listAccountSubscriptions:
                return listAccountSubscriptions(request);
            case listAccounts:
                return listAccounts(request);
            case listInvoices:
                return listInvoices(request);
            case listOrders:
                return listOrders(request);
            case listPlanAddOns:
                return listPlanAddOns(request);
            case listPlans:
                return listPlans(request);
            case listRefunds:
                return listRefunds(request);
            case listSubscriptions:
                return listSubscriptions(request);
            case previewSubscription:
                return previewSubscription(request);
            case ratesForLocation:
                return ratesForLocation(request);
            case reactivateAccount:
                return reactivateAccount(request);
            case reactivateSubscription:
                // Each case calls the method on this, so a subclass override of
                // reactivateSubscription is what runs here.
                return reactivateSubscription(request);
            case refundInvoice:
                return refundInvoice(request);
            case retrieveAccount:
                return retrieveAccount(request);
            case retrieveAccountBalance:
                return retrieveAccountBalance(request);
            case retrieveBillingInfo:
                return retrieveBillingInfo(request);
            case retrieveInvoice:
                return retrieveInvoice(request);
            case retrieveOrder:
                return retrieveOrder(request);
            case retrievePlan:
                return retrievePlan(request);
            case retrievePlanAddOn:
                return retrievePlanAddOn(request);
            case retrieveRefund:
                return retrieveRefund(request);
            case retrieveSubscription:
                // A subclass that adds an operation name of its own must override this method to
                // route it. Otherwise the name falls through to the final notSupported.
                return retrieveSubscription(request);
            case taxForOrder:
                return taxForOrder(request);
            case terminateSubscription:
                return terminateSubscription(request);
            case updateAccount:
                return updateAccount(request);
            case updateBillingInfo:
                return updateBillingInfo(request);
            case updateInvoice:
                return updateInvoice(request);
            case updateOrder:
                return updateOrder(request);
            case updatePlan:
                return updatePlan(request);
            case updatePlanAddOn:
                return updatePlanAddOn(request);
            case updateRefund:
                return updateRefund(request);
            case updateSubscription:
                // Last case. Any name not listed above, including one with a matching constant,
                // continues past the switch.
                return updateSubscription(request);
        }
        // Any name without a case ends here with a notSupported response. This
        // includes closeAccount, which has a constant but no case, and any name a subclass adds
        // without overriding this method.
        return notSupported(request);
    }

    /**
     * Each value equals its field name, and the switch in invoke matches on the value. Changing a
     * value therefore changes the wire name callers must send, while the Java identifier stays the
     * same.
     */
    public static final String cancelSubscription = "cancelSubscription";
    /**
     * No case in invoke uses this name, so a request carrying it gets notSupported from invoke.
     */
    public static final String closeAccount = "closeAccount";
    /**
     * Two constants sharing one value would produce duplicate case labels in invoke, which does
     * not compile. The values must stay distinct.
     */
    public static final String createAccount = "createAccount";
    public static final String createOrder = "createOrder";
    public static final String createPlan = "createPlan";
    public static final String createPlanAddOn = "createPlanAddOn";
    public static final String createRefund = "createRefund";
    public static final String createSubscription = "createSubscription";
    public static final String createSubscriptionChange = "createSubscriptionChange";
    public static final String deactivateAccount = "deactivateAccount";
    public static final String deleteBillingInfo = "deleteBillingInfo";
    public static final String deleteOrder = "deleteOrder";
    public static final String deletePlan = "deletePlan";
    public static final String deletePlanAddOn = "deletePlanAddOn";
    public static final String deleteRefund = "deleteRefund";
    /**
     * Constants are public, so callers can build requests with these names instead of repeating
     * the literals.
     */
    public static final String listAccountInvoices = "listAccountInvoices";
    public static final String listAccountSubscriptions = "listAccountSubscriptions";
    public static final String listAccounts = "listAccounts";
    public static final String listInvoices = "listInvoices";
    public static final String listOrders = "listOrders";
    public static final String listPlanAddOns = "listPlanAddOns";
    public static final String listPlans = "listPlans";
    public static final String listRefunds = "listRefunds";
    public static final String listSubscriptions = "listSubscriptions";
    public static final String previewSubscription = "previewSubscription";
    public static final String ratesForLocation = "ratesForLocation";
    public static final String reactivateAccount = "reactivateAccount";
    public static final String reactivateSubscription = "reactivateSubscription";
    public static final String refundInvoice = "refundInvoice";
    /**
     * Routes to retrieveAccount, whose payload type is RetrieveAccountRequest rather than an SGW
     * request.
     */
    public static final String retrieveAccount = "retrieveAccount";
    public static final String retrieveAccountBalance = "retrieveAccountBalance";
    public static final String retrieveBillingInfo = "retrieveBillingInfo";
    public static final String retrieveInvoice = "retrieveInvoice";
    public static final String retrieveOrder = "retrieveOrder";
    public static final String retrievePlan = "retrievePlan";
    public static final String retrievePlanAddOn = "retrievePlanAddOn";
    public static final String retrieveRefund = "retrieveRefund";
    public static final String retrieveSubscription = "retrieveSubscription";
    /**
     * Value used by the taxForOrder case. Like every constant here it is compared
     * case-sensitively.
     */
    public static final String taxForOrder = "taxForOrder";
    public static final String terminateSubscription = "terminateSubscription";
    public static final String updateAccount = "updateAccount";
    public static final String updateBillingInfo = "updateBillingInfo";
    public static final String updateInvoice = "updateInvoice";
    public static final String updateOrder = "updateOrder";
    public static final String updatePlan = "updatePlan";
    public static final String updatePlanAddOn = "updatePlanAddOn";
    public static final String updateRefund = "updateRefund";
    /**
     * Final method name. Adding a new operation takes a constant here, a typed method above and a
     * case in invoke; without the case, requests with the new name get notSupported.
     */
    public static final String updateSubscription = "updateSubscription";
}
