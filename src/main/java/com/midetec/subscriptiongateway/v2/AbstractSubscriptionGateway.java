/*
 * Provides a base for a subscription-gateway service in which each operation, until a subclass
 * overrides it, hands its request to the inherited notSupported helper and returns what that
 * helper builds. Requests enter through the one-argument invoke, which switches on the request's
 * method string, compares it with the String constants declared here and calls the operation of
 * the same name. Names that match no constant go to the parent's invoke. The constants are what
 * the switch and request builders share, so an operation's method name, its constant and its case
 * label must stay identical. Construction passes the broker up to ComplianceService and then
 * registers a request factory once per instance.
 */
package com.midetec.subscriptiongateway.v2;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.lanmetro.v3.impl.KCDeleteOrderRequest;
import com.midetec.lanmetro.v3.impl.KCDeleteRefundRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveOrderRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveRefundRequest;
import com.midetec.network.response.ResponseHandler;
import com.midetec.subscriptiongateway.impl.CancelSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.CancelSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.ClearAccountsBillingInfoRequest;
import com.midetec.subscriptiongateway.v2.impl.ClearAccountsBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.CloseAccountRequest;
import com.midetec.subscriptiongateway.impl.CloseAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountVersionResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateCouponResponse;
import com.midetec.subscriptiongateway.impl.CreatePlanRequest;
import com.midetec.subscriptiongateway.impl.CreatePlanResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.CreateSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateSubscriptionWithAddOnsRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateSubscriptionWithAddOnsResponse;
import com.midetec.subscriptiongateway.impl.DeleteAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteAccountVersionResponse;
import com.midetec.subscriptiongateway.impl.DeleteBillingInfoRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteBillingInfoResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteOrderResponse;
import com.midetec.subscriptiongateway.impl.DeletePlanRequest;
import com.midetec.subscriptiongateway.v2.impl.DeletePlanResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteRefundResponse;
import com.midetec.subscriptiongateway.impl.DeleteSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.EditCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.EditCouponResponse;
import com.midetec.subscriptiongateway.v2.impl.ExpireCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.ExpireCouponResponse;
import com.midetec.subscriptiongateway.v2.impl.GenerateUniqueCouponCodesRequest;
import com.midetec.subscriptiongateway.v2.impl.GenerateUniqueCouponCodesResponse;
import com.midetec.subscriptiongateway.v2.impl.IsTaxEnabledRequest;
import com.midetec.subscriptiongateway.v2.impl.IsTaxEnabledResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.impl.ListAccountInvoicesRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountInvoicesResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountNotesRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountNotesResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountSubscriptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountSubscriptionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountVersionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListBillingInfoesRequest;
import com.midetec.subscriptiongateway.v2.impl.ListBillingInfoesResponse;
import com.midetec.subscriptiongateway.v2.impl.ListInvoiceCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListInvoiceCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListOrdersRequest;
import com.midetec.subscriptiongateway.v2.impl.ListOrdersResponse;
import com.midetec.subscriptiongateway.v2.impl.ListPlansRequest;
import com.midetec.subscriptiongateway.v2.impl.ListPlansResponse;
import com.midetec.subscriptiongateway.v2.impl.ListRefundsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListRefundsResponse;
import com.midetec.subscriptiongateway.impl.ListSubscriptionCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListSubscriptionCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListSubscriptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListSubscriptionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListUniqueCouponCodesRequest;
import com.midetec.subscriptiongateway.v2.impl.ListUniqueCouponCodesResponse;
import com.midetec.subscriptiongateway.v2.impl.LookupAccountBalanceRequest;
import com.midetec.subscriptiongateway.v2.impl.LookupAccountBalanceResponse;
import com.midetec.subscriptiongateway.impl.PostponeSubscriptionOrExtendTrialRequest;
import com.midetec.subscriptiongateway.impl.PostponeSubscriptionOrExtendTrialResponse;
import com.midetec.subscriptiongateway.impl.PreviewSubscriptionChangeRequest;
import com.midetec.subscriptiongateway.v2.impl.PreviewSubscriptionChangeResponse;
import com.midetec.subscriptiongateway.v2.impl.PreviewSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.PreviewSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.ReactivateCanceledSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.ReactivateCanceledSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.RedeemCouponOnAccountRequest;
import com.midetec.subscriptiongateway.impl.RedeemCouponOnAccountResponse;
import com.midetec.subscriptiongateway.impl.RemoveCouponRedemptionFromAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.RemoveCouponRedemptionFromAccountResponse;
import com.midetec.subscriptiongateway.impl.ReopenAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.ReopenAccountResponse;
import com.midetec.subscriptiongateway.impl.ResetFreeTrialRequest;
import com.midetec.subscriptiongateway.impl.ResetFreeTrialResponse;
import com.midetec.subscriptiongateway.v2.impl.RestoreCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.RestoreCouponResponse;
import com.midetec.subscriptiongateway.impl.RetrieveAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountVersionResponse;
import com.midetec.subscriptiongateway.impl.RetrieveBillingInfoRequest;
import com.midetec.subscriptiongateway.impl.RetrieveBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.RetrieveCouponRequest;
import com.midetec.subscriptiongateway.impl.RetrieveCouponResponse;
import com.midetec.subscriptiongateway.impl.RetrievePlanRequest;
import com.midetec.subscriptiongateway.impl.RetrievePlanResponse;
import com.midetec.subscriptiongateway.impl.RetrieveSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.RetrieveSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.TaxForOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.TaxForOrderResponse;
import com.midetec.subscriptiongateway.impl.TerminateSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.TerminateSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountVersionResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateBillingInfoRequest;
import com.midetec.subscriptiongateway.impl.UpdateBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.UpdatePlanRequest;
import com.midetec.subscriptiongateway.impl.UpdatePlanResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionNotesRequest;
import com.midetec.subscriptiongateway.impl.UpdateSubscriptionNotesResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.UpdateSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionWithAddOnsRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionWithAddOnsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRatesForLocationRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRatesForLocationResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveRefundResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateOrderRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateOrderResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateRefundRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateRefundResponse;

/**
 * Abstract although it declares no abstract methods: every SubscriptionGateway operation already
 * has a body here, so a concrete subclass overrides only the operations it serves. Because the
 * switch in invoke(IOTRequest) calls these methods virtually, an override changes the result of a
 * direct call and of a dispatch through that invoke alike. The two-argument invoke is a separate
 * path that never consults the switch.
 */
public abstract class AbstractSubscriptionGateway extends ComplianceService implements SubscriptionGateway {

    /**
     * Returned by getModule, which is the only use of this constant in the class.
     */
    public static final String MODULE = "subscription-gateway";
    /**
     * Each constant below is an operation name whose value equals its field name.
     * invoke(IOTRequest) uses them as case labels. Java allows that only because each is a static
     * final String initialised with a literal, which makes it a compile-time constant. Making any
     * of them non-final or computed would stop the switch from compiling. Matching is exact and
     * case-sensitive, so "CancelSubscription" would not reach this label.
     */
    public static final String cancelSubscription = "cancelSubscription";
    public static final String clearAccountsBillingInfo = "clearAccountsBillingInfo";
    public static final String closeAccount = "closeAccount";
    public static final String createAccount = "createAccount";
    public static final String createAccountVersion = "createAccountVersion";
    public static final String createCoupon = "createCoupon";
    /**
     * createOrder, createRefund, ratesForLocation, updateOrder and updateRefund take request types
     * from the v3 impl package, yet their constants sit in the same flat list as the rest. The
     * name string alone decides routing; the package or class of the payload plays no part.
     */
    public static final String createOrder = "createOrder";
    public static final String createPlan = "createPlan";
    public static final String createRefund = "createRefund";
    public static final String createSubscription = "createSubscription";
    public static final String createSubscriptionWithAddOns = "createSubscriptionWithAddOns";
    public static final String deleteAccount = "deleteAccount";
    public static final String deleteAccountVersion = "deleteAccountVersion";
    public static final String deleteBillingInfo = "deleteBillingInfo";
    /**
     * deleteOrder, deleteRefund, retrieveOrder and retrieveRefund take request classes from the
     * lanmetro v3 impl package. A caller using one of these names therefore builds a KC-prefixed
     * request, not a subscription-gateway request type.
     */
    public static final String deleteOrder = "deleteOrder";
    public static final String deletePlan = "deletePlan";
    public static final String deleteRefund = "deleteRefund";
    public static final String deleteSubscription = "deleteSubscription";
    public static final String editCoupon = "editCoupon";
    public static final String expireCoupon = "expireCoupon";
    public static final String generateUniqueCouponCodes = "generateUniqueCouponCodes";
    public static final String isTaxEnabled = "isTaxEnabled";
    public static final String listAccountCouponRedemptions = "listAccountCouponRedemptions";
    public static final String listAccountInvoices = "listAccountInvoices";
    public static final String listAccountNotes = "listAccountNotes";
    public static final String listAccountSubscriptions = "listAccountSubscriptions";
    /**
     * The constant and the method are plural, listAccountVersions, but the request type is
     * ListAccountVersionRequest in the singular. Routing uses this string, so a caller must send
     * exactly this value and not a name derived from the request class.
     */
    public static final String listAccountVersions = "listAccountVersions";
    public static final String listAccounts = "listAccounts";
    /**
     * The spelling listBillingInfoes is part of the routed name. A request carrying any other
     * spelling matches no case and falls through to the parent's invoke.
     */
    public static final String listBillingInfoes = "listBillingInfoes";
    public static final String listInvoiceCouponRedemptions = "listInvoiceCouponRedemptions";
    public static final String listOrders = "listOrders";
    public static final String listPlans = "listPlans";
    public static final String listRefunds = "listRefunds";
    public static final String listSubscriptionCouponRedemptions = "listSubscriptionCouponRedemptions";
    public static final String listSubscriptions = "listSubscriptions";
    public static final String listUniqueCouponCodes = "listUniqueCouponCodes";
    public static final String lookupAccountBalance = "lookupAccountBalance";
    public static final String postponeSubscriptionOrExtendTrial = "postponeSubscriptionOrExtendTrial";
    public static final String previewSubscription = "previewSubscription";
    public static final String previewSubscriptionChange = "previewSubscriptionChange";
    public static final String ratesForLocation = "ratesForLocation";
    public static final String reactivateCanceledSubscription = "reactivateCanceledSubscription";
    public static final String redeemCouponOnAccount = "redeemCouponOnAccount";
    public static final String removeCouponRedemptionFromAccount = "removeCouponRedemptionFromAccount";
    public static final String reopenAccount = "reopenAccount";
    public static final String resetFreeTrial = "resetFreeTrial";
    public static final String restoreCoupon = "restoreCoupon";
    public static final String retrieveAccount = "retrieveAccount";
    public static final String retrieveAccountVersion = "retrieveAccountVersion";
    public static final String retrieveBillingInfo = "retrieveBillingInfo";
    public static final String retrieveCoupon = "retrieveCoupon";
    public static final String retrieveOrder = "retrieveOrder";
    public static final String retrievePlan = "retrievePlan";
    public static final String retrieveRefund = "retrieveRefund";
    public static final String retrieveSubscription = "retrieveSubscription";
    public static final String taxForOrder = "taxForOrder";
    public static final String terminateSubscription = "terminateSubscription";
    public static final String updateAccount = "updateAccount";
    public static final String updateAccountVersion = "updateAccountVersion";
    public static final String updateBillingInfo = "updateBillingInfo";
    public static final String updateOrder = "updateOrder";
    public static final String updatePlan = "updatePlan";
    public static final String updateRefund = "updateRefund";
    public static final String updateSubscription = "updateSubscription";
    public static final String updateSubscriptionNotes = "updateSubscriptionNotes";
    /**
     * Last of the 66 operation constants. A new operation needs a constant here, a method declared
     * in a supertype, a stub below and a case in invoke. Without the case, requests naming it
     * reach super.invoke instead of the new method.
     */
    public static final String updateSubscriptionWithAddOns = "updateSubscriptionWithAddOns";

    /**
     * Java requires the broker to go to ComplianceService before any other statement. The factory
     * registration after it runs on every construction, so building several gateways registers
     * several SubscriptionGatewayRequestFactory instances; how repeats are treated is decided
     * inside RequestFactory.
     */
    public AbstractSubscriptionGateway(MessageBroker broker) {
        super(broker);
        RequestFactory.register(new SubscriptionGatewayRequestFactory());
    }

    /**
     * Default for the cancel operation and the pattern for every stub that follows. The typed
     * request is handed unchanged to the inherited notSupported, and its result is returned, so
     * this class itself produces no CancelSubscriptionResponse payload. The method holds no state
     * and reads nothing from the request.
     */
    @Override
    public IOTResponse<CancelSubscriptionResponse> cancelSubscription(IOTRequest<CancelSubscriptionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ClearAccountsBillingInfoResponse> clearAccountsBillingInfo(IOTRequest<ClearAccountsBillingInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CloseAccountResponse> closeAccount(IOTRequest<CloseAccountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CreateAccountResponse> createAccount(IOTRequest<CreateAccountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CreateAccountVersionResponse> createAccountVersion(IOTRequest<CreateAccountVersionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CreateCouponResponse> createCoupon(IOTRequest<CreateCouponRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached from invoke when the method string is "createOrder". The switch passes a raw
     * IOTRequest, so nothing at that call confirms the payload is really an SGWCreateOrderRequest.
     */
    @Override
    public IOTResponse<SGWCreateOrderResponse> createOrder(IOTRequest<SGWCreateOrderRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CreatePlanResponse> createPlan(IOTRequest<CreatePlanRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SGWCreateRefundResponse> createRefund(IOTRequest<SGWCreateRefundRequest> request) {
        return notSupported(request);
    }

    /**
     * Takes a v2.impl request but returns CreateSubscriptionResponse from the impl package. The
     * sibling createSubscriptionWithAddOns below uses v2.impl types on both sides.
     */
    @Override
    public IOTResponse<CreateSubscriptionResponse> createSubscription(IOTRequest<CreateSubscriptionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CreateSubscriptionWithAddOnsResponse> createSubscriptionWithAddOns(IOTRequest<CreateSubscriptionWithAddOnsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteAccountResponse> deleteAccount(IOTRequest<DeleteAccountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteAccountVersionResponse> deleteAccountVersion(IOTRequest<DeleteAccountVersionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteBillingInfoResponse> deleteBillingInfo(IOTRequest<DeleteBillingInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * Mixes three packages in one signature: a lanmetro KCDeleteOrderRequest comes in, and a
     * subscription-gateway v2 DeleteOrderResponse goes out. deleteRefund below pairs its types the
     * same way.
     */
    @Override
    public IOTResponse<DeleteOrderResponse> deleteOrder(IOTRequest<KCDeleteOrderRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeletePlanResponse> deletePlan(IOTRequest<DeletePlanRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteRefundResponse> deleteRefund(IOTRequest<KCDeleteRefundRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteSubscriptionResponse> deleteSubscription(IOTRequest<DeleteSubscriptionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<EditCouponResponse> editCoupon(IOTRequest<EditCouponRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ExpireCouponResponse> expireCoupon(IOTRequest<ExpireCouponRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GenerateUniqueCouponCodesResponse> generateUniqueCouponCodes(IOTRequest<GenerateUniqueCouponCodesRequest> request) {
        return notSupported(request);
    }

    /**
     * Returns MODULE. The result does not depend on the switch or on which operations a subclass
     * overrides.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Handler-based entry point. Unlike invoke(IOTRequest), it does not look at the method name;
     * every request goes straight to notSupported together with the handler. A subclass that
     * overrides, say, createAccount still gets notSupported on this path unless it overrides this
     * method as well.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        notSupported(request, handler);
    }

    /**
     * Reached for the "isTaxEnabled" name. Both its request and response types come from v2.impl,
     * unlike taxForOrder's neighbours, which use v3 types.
     */
    @Override
    public IOTResponse<IsTaxEnabledResponse> isTaxEnabled(IOTRequest<IsTaxEnabledRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListAccountCouponRedemptionsResponse> listAccountCouponRedemptions(IOTRequest<ListAccountCouponRedemptionsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListAccountInvoicesResponse> listAccountInvoices(IOTRequest<ListAccountInvoicesRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListAccountNotesResponse> listAccountNotes(IOTRequest<ListAccountNotesRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListAccountSubscriptionsResponse> listAccountSubscriptions(IOTRequest<ListAccountSubscriptionsRequest> request) {
        return notSupported(request);
    }

    /**
     * The only stub whose request class name differs in number from its method name, as noted at
     * its constant. An override must still declare ListAccountVersionRequest.
     */
    @Override
    public IOTResponse<ListAccountVersionsResponse> listAccountVersions(IOTRequest<ListAccountVersionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListAccountsResponse> listAccounts(IOTRequest<ListAccountsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListBillingInfoesResponse> listBillingInfoes(IOTRequest<ListBillingInfoesRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListInvoiceCouponRedemptionsResponse> listInvoiceCouponRedemptions(IOTRequest<ListInvoiceCouponRedemptionsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListOrdersResponse> listOrders(IOTRequest<ListOrdersRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListPlansResponse> listPlans(IOTRequest<ListPlansRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListRefundsResponse> listRefunds(IOTRequest<ListRefundsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListSubscriptionCouponRedemptionsResponse> listSubscriptionCouponRedemptions(IOTRequest<ListSubscriptionCouponRedemptionsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListSubscriptionsResponse> listSubscriptions(IOTRequest<ListSubscriptionsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ListUniqueCouponCodesResponse> listUniqueCouponCodes(IOTRequest<ListUniqueCouponCodesRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<LookupAccountBalanceResponse> lookupAccountBalance(IOTRequest<LookupAccountBalanceRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<PostponeSubscriptionOrExtendTrialResponse> postponeSubscriptionOrExtendTrial(IOTRequest<PostponeSubscriptionOrExtendTrialRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<PreviewSubscriptionResponse> previewSubscription(IOTRequest<PreviewSubscriptionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<PreviewSubscriptionChangeResponse> previewSubscriptionChange(IOTRequest<PreviewSubscriptionChangeRequest> request) {
        return notSupported(request);
    }

    /**
     * Both the request and the response come from v3.impl, as they do for createOrder,
     * createRefund, updateOrder and updateRefund. This name is the second label the switch lists.
     */
    @Override
    public IOTResponse<SGWRatesForLocationResponse> ratesForLocation(IOTRequest<SGWRatesForLocationRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ReactivateCanceledSubscriptionResponse> reactivateCanceledSubscription(IOTRequest<ReactivateCanceledSubscriptionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RedeemCouponOnAccountResponse> redeemCouponOnAccount(IOTRequest<RedeemCouponOnAccountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RemoveCouponRedemptionFromAccountResponse> removeCouponRedemptionFromAccount(IOTRequest<RemoveCouponRedemptionFromAccountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ReopenAccountResponse> reopenAccount(IOTRequest<ReopenAccountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ResetFreeTrialResponse> resetFreeTrial(IOTRequest<ResetFreeTrialRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RestoreCouponResponse> restoreCoupon(IOTRequest<RestoreCouponRequest> request) {
        return notSupported(request);
    }

    /**
     * Its label is the first case in the switch. Because labels cannot repeat, that position does
     * not change which requests reach it.
     */
    @Override
    public IOTResponse<RetrieveAccountResponse> retrieveAccount(IOTRequest<RetrieveAccountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RetrieveAccountVersionResponse> retrieveAccountVersion(IOTRequest<RetrieveAccountVersionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RetrieveBillingInfoResponse> retrieveBillingInfo(IOTRequest<RetrieveBillingInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RetrieveCouponResponse> retrieveCoupon(IOTRequest<RetrieveCouponRequest> request) {
        return notSupported(request);
    }

    /**
     * Takes a lanmetro KCRetrieveOrderRequest and returns a v3 SGWRetrieveOrderResponse.
     * retrieveRefund below pairs its types the same way.
     */
    @Override
    public IOTResponse<SGWRetrieveOrderResponse> retrieveOrder(IOTRequest<KCRetrieveOrderRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RetrievePlanResponse> retrievePlan(IOTRequest<RetrievePlanRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SGWRetrieveRefundResponse> retrieveRefund(IOTRequest<KCRetrieveRefundRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RetrieveSubscriptionResponse> retrieveSubscription(IOTRequest<RetrieveSubscriptionRequest> request) {
        return notSupported(request);
    }

    /**
     * Request and response both come from v2.impl, while the location-based rates operation uses
     * v3 types. A subclass can support one without the other, since each has its own label and
     * stub.
     */
    @Override
    public IOTResponse<TaxForOrderResponse> taxForOrder(IOTRequest<TaxForOrderRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<TerminateSubscriptionResponse> terminateSubscription(IOTRequest<TerminateSubscriptionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<UpdateAccountResponse> updateAccount(IOTRequest<UpdateAccountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<UpdateAccountVersionResponse> updateAccountVersion(IOTRequest<UpdateAccountVersionRequest> request) {
        return notSupported(request);
    }

    /**
     * Takes a v2.impl request but returns UpdateBillingInfoResponse from the impl package. An
     * override keeps both types exactly as declared here.
     */
    @Override
    public IOTResponse<UpdateBillingInfoResponse> updateBillingInfo(IOTRequest<UpdateBillingInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SGWUpdateOrderResponse> updateOrder(IOTRequest<SGWUpdateOrderRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<UpdatePlanResponse> updatePlan(IOTRequest<UpdatePlanRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SGWUpdateRefundResponse> updateRefund(IOTRequest<SGWUpdateRefundRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<UpdateSubscriptionResponse> updateSubscription(IOTRequest<UpdateSubscriptionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<UpdateSubscriptionNotesResponse> updateSubscriptionNotes(IOTRequest<UpdateSubscriptionNotesRequest> request) {
        return notSupported(request);
    }

    /**
     * Last of the operation stubs. Like the others, it delegates without inspecting the request,
     * so an unsupported call here costs only the notSupported call.
     */
    @Override
    public IOTResponse<UpdateSubscriptionWithAddOnsResponse> updateSubscriptionWithAddOns(IOTRequest<UpdateSubscriptionWithAddOnsRequest> request) {
        return notSupported(request);
    }

    /**
     * Synchronous dispatcher. It reads request.getMethod() and compares it with the constants by
     * String equality. On a match it calls the same-named method, which runs a subclass override
     * if one exists and this class's stub otherwise. Example: a request whose method is
     * "listPlans" hits the listPlans case and returns notSupported(request) unless listPlans is
     * overridden. A request with "ListPlans" or "ping" matches no label and is passed to
     * super.invoke.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        // A String switch calls hashCode and equals on its selector, so a null from getMethod()
        // throws NullPointerException here rather than reaching the default branch. Each branch
        // hands the raw IOTRequest to a typed parameter through an unchecked conversion. Nothing
        // here therefore ties the payload's class to the operation; a mismatch shows only where
        // the payload is read as its specific type.
        switch (request.getMethod()) {
            // The order of the cases does not change which branch runs: Java rejects duplicate
            // labels at compile time, and each label matches only its own string. The order here
            // differs from the alphabetical order of the constants and the stubs.
            case retrieveAccount:
                return retrieveAccount(request);
            // Each branch returns directly, so there is no fall-through between cases and no code
            // after the switch.
            case ratesForLocation:
                return ratesForLocation(request);
            case createSubscription:
                return createSubscription(request);
            case retrieveSubscription:
                return retrieveSubscription(request);
            case redeemCouponOnAccount:
                return redeemCouponOnAccount(request);
            case listSubscriptionCouponRedemptions:
                return listSubscriptionCouponRedemptions(request);
            case taxForOrder:
                return taxForOrder(request);
            case deleteAccount:
                return deleteAccount(request);
            case listPlans:
                return listPlans(request);
            case restoreCoupon:
                return restoreCoupon(request);
            // deleteOrder's request class comes from lanmetro, yet it routes exactly like the
            // subscription-gateway operations, because the switch never inspects the payload
            // class.
            case deleteOrder:
                return deleteOrder(request);
            case listAccounts:
                return listAccounts(request);
            // Only the name picks the branch; updateBillingInfo and retrieveBillingInfo share a
            // subject but are reached through separate labels.
            case updateBillingInfo:
                return updateBillingInfo(request);
            case updateRefund:
                return updateRefund(request);
            case reactivateCanceledSubscription:
                return reactivateCanceledSubscription(request);
            case generateUniqueCouponCodes:
                return generateUniqueCouponCodes(request);
            case deleteSubscription:
                return deleteSubscription(request);
            case deleteRefund:
                return deleteRefund(request);
            case listAccountNotes:
                return listAccountNotes(request);
            case updateSubscription:
                return updateSubscription(request);
            case updateOrder:
                return updateOrder(request);
            case listUniqueCouponCodes:
                return listUniqueCouponCodes(request);
            // The account-version operations (create, update, delete, retrieve and list) are
            // spread through the switch, each under its own label. Supporting one in a subclass
            // says nothing about the others, which keep returning notSupported until overridden.
            case updateAccountVersion:
                return updateAccountVersion(request);
            case createOrder:
                return createOrder(request);
            case listSubscriptions:
                return listSubscriptions(request);
            case listAccountSubscriptions:
                return listAccountSubscriptions(request);
            case listInvoiceCouponRedemptions:
                return listInvoiceCouponRedemptions(request);
            case reopenAccount:
                return reopenAccount(request);
            case updatePlan:
                return updatePlan(request);
            case listAccountInvoices:
                return listAccountInvoices(request);
            // resetFreeTrial and postponeSubscriptionOrExtendTrial are distinct names with
            // distinct stubs. A request for one never reaches the other.
            case resetFreeTrial:
                return resetFreeTrial(request);
            case updateSubscriptionWithAddOns:
                return updateSubscriptionWithAddOns(request);
            case createAccountVersion:
                return createAccountVersion(request);
            case terminateSubscription:
                return terminateSubscription(request);
            case removeCouponRedemptionFromAccount:
                return removeCouponRedemptionFromAccount(request);
            case listBillingInfoes:
                return listBillingInfoes(request);
            case deleteBillingInfo:
                return deleteBillingInfo(request);
            // clearAccountsBillingInfo and deleteBillingInfo are separate labels calling separate
            // methods. Overriding one leaves the other's result unchanged.
            case clearAccountsBillingInfo:
                return clearAccountsBillingInfo(request);
            case deleteAccountVersion:
                return deleteAccountVersion(request);
            case listOrders:
                return listOrders(request);
            case isTaxEnabled:
                return isTaxEnabled(request);
            case listAccountCouponRedemptions:
                return listAccountCouponRedemptions(request);
            case lookupAccountBalance:
                return lookupAccountBalance(request);
            // Both cancelSubscription and terminateSubscription route here by their own exact
            // names. A subclass that maps them to shared logic must override both methods.
            case cancelSubscription:
                return cancelSubscription(request);
            case expireCoupon:
                return expireCoupon(request);
            case retrievePlan:
                return retrievePlan(request);
            // The whole long name, including its capitals, must match the constant for this branch
            // to be taken.
            case postponeSubscriptionOrExtendTrial:
                return postponeSubscriptionOrExtendTrial(request);
            case createAccount:
                return createAccount(request);
            case createCoupon:
                return createCoupon(request);
            case previewSubscription:
                return previewSubscription(request);
            case retrieveAccountVersion:
                return retrieveAccountVersion(request);
            case createPlan:
                return createPlan(request);
            case listAccountVersions:
                return listAccountVersions(request);
            case listRefunds:
                return listRefunds(request);
            case editCoupon:
                return editCoupon(request);
            case createRefund:
                return createRefund(request);
            // retrieveOrder and retrieveRefund take lanmetro request types but route like any
            // other label here.
            case retrieveOrder:
                return retrieveOrder(request);
            case updateAccount:
                return updateAccount(request);
            case retrieveCoupon:
                return retrieveCoupon(request);
            case updateSubscriptionNotes:
                return updateSubscriptionNotes(request);
            case previewSubscriptionChange:
                return previewSubscriptionChange(request);
            case deletePlan:
                return deletePlan(request);
            case closeAccount:
                return closeAccount(request);
            case createSubscriptionWithAddOns:
                return createSubscriptionWithAddOns(request);
            // A request named "retrieveRefund" stops here. Its stub returns a v3
            // SGWRetrieveRefundResponse type, though in this class the value comes from
            // notSupported.
            case retrieveRefund:
                return retrieveRefund(request);
            // Last explicit case. Each of the 66 constants has exactly one label in this switch,
            // so any name declared above is handled by its own method here and never by
            // super.invoke.
            case retrieveBillingInfo:
                return retrieveBillingInfo(request);
            // Names matching none of the constants go to ComplianceService's invoke, so any names
            // that class handles are still served through this gateway. What comes back for a name
            // neither class knows is decided there. A new case added here for a name the parent
            // also handles would take that name away from the parent.
            default:
                return super.invoke(request);
        }
    }
}
