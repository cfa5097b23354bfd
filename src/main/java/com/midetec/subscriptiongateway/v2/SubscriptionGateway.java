/*
 * Declares a contract of one abstract method per operation, with no state and no fields. Every
 * method takes a single payload wrapped in IOTRequest and returns a payload wrapped in
 * IOTResponse. The payload classes come from four packages: subscriptiongateway.impl,
 * subscriptiongateway.v2.impl, subscriptiongateway.v3.impl for the SGW-prefixed types, and
 * lanmetro.v3.impl for the KC-prefixed types. One method may take its request from one package and
 * return a response from another. The interface imposes no call order; any sequencing between
 * operations lives with implementations or callers.
 */
package com.midetec.subscriptiongateway.v2;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.lanmetro.v3.impl.KCDeleteOrderRequest;
import com.midetec.lanmetro.v3.impl.KCDeleteRefundRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveOrderRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveRefundRequest;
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
 * Every method is implicitly public and abstract and declares no checked exceptions, so an
 * implementation can surface failure only through the returned IOTResponse or an unchecked
 * exception. All parameters erase to the raw IOTRequest type, so two methods here can never share
 * a name and differ only in payload type. That is why each variant, such as the add-ons forms,
 * needs its own method name.
 */
public interface SubscriptionGateway {
    /**
     * Request and response both come from subscriptiongateway.impl, so changing those classes
     * affects this method without touching the v2 types.
     */
    IOTResponse<CancelSubscriptionResponse> cancelSubscription(IOTRequest<CancelSubscriptionRequest> request);

    /**
     * The request comes from subscriptiongateway.impl while the response comes from v2.impl, so
     * both packages must be on the classpath of any implementor.
     */
    IOTResponse<ClearAccountsBillingInfoResponse> clearAccountsBillingInfo(IOTRequest<ClearAccountsBillingInfoRequest> request);

    IOTResponse<CloseAccountResponse> closeAccount(IOTRequest<CloseAccountRequest> request);

    /**
     * Both payload types are from v2.impl; the impl package has no type imported for this
     * operation.
     */
    IOTResponse<CreateAccountResponse> createAccount(IOTRequest<CreateAccountRequest> request);

    IOTResponse<CreateAccountVersionResponse> createAccountVersion(IOTRequest<CreateAccountVersionRequest> request);

    IOTResponse<CreateCouponResponse> createCoupon(IOTRequest<CreateCouponRequest> request);

    /**
     * Order operations draw on three packages. Create and update use the SGW types from v3.impl,
     * retrieve and delete take KC requests from lanmetro.v3.impl, and list uses v2.impl.
     */
    IOTResponse<SGWCreateOrderResponse> createOrder(IOTRequest<SGWCreateOrderRequest> request);

    IOTResponse<CreatePlanResponse> createPlan(IOTRequest<CreatePlanRequest> request);

    /**
     * Refund operations follow the same split as orders. Create and update use SGW types, retrieve
     * and delete take KC requests, and list uses v2.impl.
     */
    IOTResponse<SGWCreateRefundResponse> createRefund(IOTRequest<SGWCreateRefundRequest> request);

    /**
     * The request is the v2.impl class, but the response is the older impl
     * CreateSubscriptionResponse, not a v2 type.
     */
    IOTResponse<CreateSubscriptionResponse> createSubscription(IOTRequest<CreateSubscriptionRequest> request);

    /**
     * This is a separate name rather than an overload of createSubscription, because both
     * parameters erase to IOTRequest. Both of its payload types come from v2.impl.
     */
    IOTResponse<CreateSubscriptionWithAddOnsResponse> createSubscriptionWithAddOns(IOTRequest<CreateSubscriptionWithAddOnsRequest> request);

    /**
     * The request type is the impl DeleteAccountRequest and the response type is the v2.impl
     * DeleteAccountResponse.
     */
    IOTResponse<DeleteAccountResponse> deleteAccount(IOTRequest<DeleteAccountRequest> request);

    IOTResponse<DeleteAccountVersionResponse> deleteAccountVersion(IOTRequest<DeleteAccountVersionRequest> request);

    IOTResponse<DeleteBillingInfoResponse> deleteBillingInfo(IOTRequest<DeleteBillingInfoRequest> request);

    /**
     * The request is the lanmetro KCDeleteOrderRequest, while the response is DeleteOrderResponse
     * from subscriptiongateway.v2.impl.
     */
    IOTResponse<DeleteOrderResponse> deleteOrder(IOTRequest<KCDeleteOrderRequest> request);

    IOTResponse<DeletePlanResponse> deletePlan(IOTRequest<DeletePlanRequest> request);

    /**
     * This mirrors deleteOrder: a lanmetro KC request paired with a v2.impl response.
     */
    IOTResponse<DeleteRefundResponse> deleteRefund(IOTRequest<KCDeleteRefundRequest> request);

    /**
     * The request comes from impl and the response from v2.impl, the same pairing as deleteAccount
     * and deletePlan.
     */
    IOTResponse<DeleteSubscriptionResponse> deleteSubscription(IOTRequest<DeleteSubscriptionRequest> request);

    IOTResponse<EditCouponResponse> editCoupon(IOTRequest<EditCouponRequest> request);

    IOTResponse<ExpireCouponResponse> expireCoupon(IOTRequest<ExpireCouponRequest> request);

    IOTResponse<GenerateUniqueCouponCodesResponse> generateUniqueCouponCodes(IOTRequest<GenerateUniqueCouponCodesRequest> request);

    /**
     * Both payloads are v2.impl types. The other tax-related methods, ratesForLocation and
     * taxForOrder, use different packages from each other.
     */
    IOTResponse<IsTaxEnabledResponse> isTaxEnabled(IOTRequest<IsTaxEnabledRequest> request);

    IOTResponse<ListAccountCouponRedemptionsResponse> listAccountCouponRedemptions(IOTRequest<ListAccountCouponRedemptionsRequest> request);

    /**
     * The request is the impl ListAccountInvoicesRequest and the response is the v2.impl type.
     */
    IOTResponse<ListAccountInvoicesResponse> listAccountInvoices(IOTRequest<ListAccountInvoicesRequest> request);

    IOTResponse<ListAccountNotesResponse> listAccountNotes(IOTRequest<ListAccountNotesRequest> request);

    IOTResponse<ListAccountSubscriptionsResponse> listAccountSubscriptions(IOTRequest<ListAccountSubscriptionsRequest> request);

    /**
     * The request class is ListAccountVersionRequest, singular, while the response class is
     * ListAccountVersionsResponse. A search by the method name alone will not find the request
     * type.
     */
    IOTResponse<ListAccountVersionsResponse> listAccountVersions(IOTRequest<ListAccountVersionRequest> request);

    IOTResponse<ListAccountsResponse> listAccounts(IOTRequest<ListAccountsRequest> request);

    /**
     * The method name and both payload classes use the spelling BillingInfoes, so renaming one
     * requires renaming all three.
     */
    IOTResponse<ListBillingInfoesResponse> listBillingInfoes(IOTRequest<ListBillingInfoesRequest> request);

    IOTResponse<ListInvoiceCouponRedemptionsResponse> listInvoiceCouponRedemptions(IOTRequest<ListInvoiceCouponRedemptionsRequest> request);

    /**
     * Unlike createOrder and retrieveOrder, listing orders uses only v2.impl types.
     */
    IOTResponse<ListOrdersResponse> listOrders(IOTRequest<ListOrdersRequest> request);

    IOTResponse<ListPlansResponse> listPlans(IOTRequest<ListPlansRequest> request);

    /**
     * Refund listing uses only v2.impl types, unlike createRefund and retrieveRefund.
     */
    IOTResponse<ListRefundsResponse> listRefunds(IOTRequest<ListRefundsRequest> request);

    /**
     * Among the coupon redemption listings, only this one takes its request from the impl package;
     * the account and invoice forms take v2.impl requests.
     */
    IOTResponse<ListSubscriptionCouponRedemptionsResponse> listSubscriptionCouponRedemptions(IOTRequest<ListSubscriptionCouponRedemptionsRequest> request);

    IOTResponse<ListSubscriptionsResponse> listSubscriptions(IOTRequest<ListSubscriptionsRequest> request);

    IOTResponse<ListUniqueCouponCodesResponse> listUniqueCouponCodes(IOTRequest<ListUniqueCouponCodesRequest> request);

    IOTResponse<LookupAccountBalanceResponse> lookupAccountBalance(IOTRequest<LookupAccountBalanceRequest> request);

    /**
     * Both payloads are from subscriptiongateway.impl.
     */
    IOTResponse<PostponeSubscriptionOrExtendTrialResponse> postponeSubscriptionOrExtendTrial(IOTRequest<PostponeSubscriptionOrExtendTrialRequest> request);

    /**
     * Both payloads are from v2.impl. The companion previewSubscriptionChange takes its request
     * from impl instead.
     */
    IOTResponse<PreviewSubscriptionResponse> previewSubscription(IOTRequest<PreviewSubscriptionRequest> request);

    /**
     * The request is from impl and the response from v2.impl.
     */
    IOTResponse<PreviewSubscriptionChangeResponse> previewSubscriptionChange(IOTRequest<PreviewSubscriptionChangeRequest> request);

    /**
     * Both payloads are SGW types from v3.impl, the only v3 types used outside the order and
     * refund methods.
     */
    IOTResponse<SGWRatesForLocationResponse> ratesForLocation(IOTRequest<SGWRatesForLocationRequest> request);

    IOTResponse<ReactivateCanceledSubscriptionResponse> reactivateCanceledSubscription(IOTRequest<ReactivateCanceledSubscriptionRequest> request);

    IOTResponse<RedeemCouponOnAccountResponse> redeemCouponOnAccount(IOTRequest<RedeemCouponOnAccountRequest> request);

    /**
     * The request comes from impl while the response comes from v2.impl.
     */
    IOTResponse<RemoveCouponRedemptionFromAccountResponse> removeCouponRedemptionFromAccount(IOTRequest<RemoveCouponRedemptionFromAccountRequest> request);

    /**
     * The request comes from impl and the response from v2.impl, unlike closeAccount, which uses
     * impl for both.
     */
    IOTResponse<ReopenAccountResponse> reopenAccount(IOTRequest<ReopenAccountRequest> request);

    IOTResponse<ResetFreeTrialResponse> resetFreeTrial(IOTRequest<ResetFreeTrialRequest> request);

    IOTResponse<RestoreCouponResponse> restoreCoupon(IOTRequest<RestoreCouponRequest> request);

    /**
     * The request is from impl and the response from v2.impl, while retrieveAccountVersion below
     * uses v2.impl for both.
     */
    IOTResponse<RetrieveAccountResponse> retrieveAccount(IOTRequest<RetrieveAccountRequest> request);

    IOTResponse<RetrieveAccountVersionResponse> retrieveAccountVersion(IOTRequest<RetrieveAccountVersionRequest> request);

    /**
     * Both payloads are impl types, although the delete, list and update billing-info methods each
     * involve v2.impl.
     */
    IOTResponse<RetrieveBillingInfoResponse> retrieveBillingInfo(IOTRequest<RetrieveBillingInfoRequest> request);

    IOTResponse<RetrieveCouponResponse> retrieveCoupon(IOTRequest<RetrieveCouponRequest> request);

    /**
     * The request is a lanmetro KC type and the response an SGW type from v3.impl, so this method
     * spans both v3 packages.
     */
    IOTResponse<SGWRetrieveOrderResponse> retrieveOrder(IOTRequest<KCRetrieveOrderRequest> request);

    IOTResponse<RetrievePlanResponse> retrievePlan(IOTRequest<RetrievePlanRequest> request);

    /**
     * This has the same cross-package pairing as retrieveOrder: a KC request and an SGW response.
     */
    IOTResponse<SGWRetrieveRefundResponse> retrieveRefund(IOTRequest<KCRetrieveRefundRequest> request);

    IOTResponse<RetrieveSubscriptionResponse> retrieveSubscription(IOTRequest<RetrieveSubscriptionRequest> request);

    /**
     * Both payloads are v2.impl types, even though ratesForLocation uses v3.impl SGW types.
     */
    IOTResponse<TaxForOrderResponse> taxForOrder(IOTRequest<TaxForOrderRequest> request);

    /**
     * Both payloads are from impl, the same as cancelSubscription and
     * reactivateCanceledSubscription.
     */
    IOTResponse<TerminateSubscriptionResponse> terminateSubscription(IOTRequest<TerminateSubscriptionRequest> request);

    IOTResponse<UpdateAccountResponse> updateAccount(IOTRequest<UpdateAccountRequest> request);

    IOTResponse<UpdateAccountVersionResponse> updateAccountVersion(IOTRequest<UpdateAccountVersionRequest> request);

    /**
     * The request is the v2.impl UpdateBillingInfoRequest, but the response is the impl
     * UpdateBillingInfoResponse.
     */
    IOTResponse<UpdateBillingInfoResponse> updateBillingInfo(IOTRequest<UpdateBillingInfoRequest> request);

    /**
     * Both payloads are SGW types from v3.impl, matching createOrder rather than the KC types used
     * by retrieveOrder and deleteOrder.
     */
    IOTResponse<SGWUpdateOrderResponse> updateOrder(IOTRequest<SGWUpdateOrderRequest> request);

    IOTResponse<UpdatePlanResponse> updatePlan(IOTRequest<UpdatePlanRequest> request);

    /**
     * Both payloads are SGW types from v3.impl, matching createRefund.
     */
    IOTResponse<SGWUpdateRefundResponse> updateRefund(IOTRequest<SGWUpdateRefundRequest> request);

    /**
     * The request is from v2.impl and the response is the impl UpdateSubscriptionResponse, the
     * same split as createSubscription.
     */
    IOTResponse<UpdateSubscriptionResponse> updateSubscription(IOTRequest<UpdateSubscriptionRequest> request);

    /**
     * The request is from v2.impl while the response is from impl.
     */
    IOTResponse<UpdateSubscriptionNotesResponse> updateSubscriptionNotes(IOTRequest<UpdateSubscriptionNotesRequest> request);

    /**
     * This is a distinct name for the same erasure reason as createSubscriptionWithAddOns. Both
     * payloads are v2.impl types.
     */
    IOTResponse<UpdateSubscriptionWithAddOnsResponse> updateSubscriptionWithAddOns(IOTRequest<UpdateSubscriptionWithAddOnsRequest> request);
}
