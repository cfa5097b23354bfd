package com.midetec.subscriptiongateway.v2;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.subscriptiongateway.v2.impl.CancelSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.CancelSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.ClearAccountsBillingInfoRequest;
import com.midetec.subscriptiongateway.v2.impl.ClearAccountsBillingInfoResponse;
import com.midetec.subscriptiongateway.v2.impl.CloseAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.CloseAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountVersionResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateCouponResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.CreatePlanRequest;
import com.midetec.subscriptiongateway.v2.impl.CreatePlanResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateRefundResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateSubscriptionWithAddOnsRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateSubscriptionWithAddOnsResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteAccountVersionResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteBillingInfoRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteBillingInfoResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.DeletePlanRequest;
import com.midetec.subscriptiongateway.v2.impl.DeletePlanResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteRefundResponse;
import com.midetec.subscriptiongateway.v2.impl.DeleteSubscriptionRequest;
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
import com.midetec.subscriptiongateway.v2.impl.ListAccountInvoicesRequest;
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
import com.midetec.subscriptiongateway.v2.impl.ListSubscriptionCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListSubscriptionCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListSubscriptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListSubscriptionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListUniqueCouponCodesRequest;
import com.midetec.subscriptiongateway.v2.impl.ListUniqueCouponCodesResponse;
import com.midetec.subscriptiongateway.v2.impl.LookupAccountBalanceRequest;
import com.midetec.subscriptiongateway.v2.impl.LookupAccountBalanceResponse;
import com.midetec.subscriptiongateway.v2.impl.PostponeSubscriptionOrExtendTrialRequest;
import com.midetec.subscriptiongateway.v2.impl.PostponeSubscriptionOrExtendTrialResponse;
import com.midetec.subscriptiongateway.v2.impl.PreviewSubscriptionChangeRequest;
import com.midetec.subscriptiongateway.v2.impl.PreviewSubscriptionChangeResponse;
import com.midetec.subscriptiongateway.v2.impl.PreviewSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.PreviewSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.RatesForLocationRequest;
import com.midetec.subscriptiongateway.v2.impl.RatesForLocationResponse;
import com.midetec.subscriptiongateway.v2.impl.ReactivateCanceledSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.ReactivateCanceledSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.RedeemCouponOnAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.RedeemCouponOnAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.RemoveCouponRedemptionFromAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.RemoveCouponRedemptionFromAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.ReopenAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.ReopenAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.ResetFreeTrialRequest;
import com.midetec.subscriptiongateway.v2.impl.ResetFreeTrialResponse;
import com.midetec.subscriptiongateway.v2.impl.RestoreCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.RestoreCouponResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountVersionResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveBillingInfoRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveBillingInfoResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveCouponResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrievePlanRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrievePlanResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveRefundResponse;
import com.midetec.subscriptiongateway.v2.impl.RetrieveSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.TaxForOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.TaxForOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.TerminateSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.TerminateSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountVersionRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountVersionResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateBillingInfoRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateBillingInfoResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateOrderRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateOrderResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdatePlanRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdatePlanResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateRefundRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateRefundResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionNotesRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionNotesResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionWithAddOnsRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateSubscriptionWithAddOnsResponse;

/**
 * Every operation follows one shape: a typed request wrapped in IOTRequest goes in, and the
 * matching typed response wrapped in IOTResponse comes out. Each request type is used by exactly
 * one method here, so adding an operation means adding a new request and response pair in the impl
 * package as well as a method on this interface. Every implementation must provide all of these
 * methods, because none has a default body.
 */
public interface SubscriptionGateway {
    /**
     * Cancel, terminate, delete and reactivate each take a distinct request type. The interface
     * does not tie one to another, so any ordering between them rests with the implementation and
     * its callers.
     */
    IOTResponse<CancelSubscriptionResponse> cancelSubscription(IOTRequest<CancelSubscriptionRequest> request);

    IOTResponse<ClearAccountsBillingInfoResponse> clearAccountsBillingInfo(IOTRequest<ClearAccountsBillingInfoRequest> request);

    IOTResponse<CloseAccountResponse> closeAccount(IOTRequest<CloseAccountRequest> request);

    IOTResponse<CreateAccountResponse> createAccount(IOTRequest<CreateAccountRequest> request);

    /**
     * Account versions have a full create, retrieve, update, delete and list set, kept separate
     * from the account methods. Their request types are not shared with the account ones.
     */
    IOTResponse<CreateAccountVersionResponse> createAccountVersion(IOTRequest<CreateAccountVersionRequest> request);

    IOTResponse<CreateCouponResponse> createCoupon(IOTRequest<CreateCouponRequest> request);

    IOTResponse<CreateOrderResponse> createOrder(IOTRequest<CreateOrderRequest> request);

    IOTResponse<CreatePlanResponse> createPlan(IOTRequest<CreatePlanRequest> request);

    IOTResponse<CreateRefundResponse> createRefund(IOTRequest<CreateRefundRequest> request);

    IOTResponse<CreateSubscriptionResponse> createSubscription(IOTRequest<CreateSubscriptionRequest> request);

    /**
     * Subscriptions with add-ons have separate create and update methods with their own types.
     * Changing the plain subscription types does not change these, and the reverse is also true.
     */
    IOTResponse<CreateSubscriptionWithAddOnsResponse> createSubscriptionWithAddOns(IOTRequest<CreateSubscriptionWithAddOnsRequest> request);

    IOTResponse<DeleteAccountResponse> deleteAccount(IOTRequest<DeleteAccountRequest> request);

    IOTResponse<DeleteAccountVersionResponse> deleteAccountVersion(IOTRequest<DeleteAccountVersionRequest> request);

    IOTResponse<DeleteBillingInfoResponse> deleteBillingInfo(IOTRequest<DeleteBillingInfoRequest> request);

    IOTResponse<DeleteOrderResponse> deleteOrder(IOTRequest<DeleteOrderRequest> request);

    IOTResponse<DeletePlanResponse> deletePlan(IOTRequest<DeletePlanRequest> request);

    IOTResponse<DeleteRefundResponse> deleteRefund(IOTRequest<DeleteRefundRequest> request);

    IOTResponse<DeleteSubscriptionResponse> deleteSubscription(IOTRequest<DeleteSubscriptionRequest> request);

    IOTResponse<EditCouponResponse> editCoupon(IOTRequest<EditCouponRequest> request);

    IOTResponse<ExpireCouponResponse> expireCoupon(IOTRequest<ExpireCouponRequest> request);

    /**
     * Unique coupon codes are generated and listed through types of their own, apart from the
     * single-coupon create, edit, expire, restore and retrieve methods.
     */
    IOTResponse<GenerateUniqueCouponCodesResponse> generateUniqueCouponCodes(IOTRequest<GenerateUniqueCouponCodesRequest> request);

    /**
     * Tax is reached through three methods: isTaxEnabled, ratesForLocation and taxForOrder. The
     * interface places no order on them, so a caller that needs a check first must make that call
     * itself.
     */
    IOTResponse<IsTaxEnabledResponse> isTaxEnabled(IOTRequest<IsTaxEnabledRequest> request);

    IOTResponse<ListAccountCouponRedemptionsResponse> listAccountCouponRedemptions(IOTRequest<ListAccountCouponRedemptionsRequest> request);

    IOTResponse<ListAccountInvoicesResponse> listAccountInvoices(IOTRequest<ListAccountInvoicesRequest> request);

    IOTResponse<ListAccountNotesResponse> listAccountNotes(IOTRequest<ListAccountNotesRequest> request);

    IOTResponse<ListAccountSubscriptionsResponse> listAccountSubscriptions(IOTRequest<ListAccountSubscriptionsRequest> request);

    /**
     * The request type here is ListAccountVersionRequest, singular, while the method and response
     * are plural. Callers must build that exact class, not a plural-named one.
     */
    IOTResponse<ListAccountVersionsResponse> listAccountVersions(IOTRequest<ListAccountVersionRequest> request);

    IOTResponse<ListAccountsResponse> listAccounts(IOTRequest<ListAccountsRequest> request);

    /**
     * The method and type names use the spelling "Infoes" as they stand. Renaming either side
     * alone breaks the pairing with the impl classes.
     */
    IOTResponse<ListBillingInfoesResponse> listBillingInfoes(IOTRequest<ListBillingInfoesRequest> request);

    IOTResponse<ListInvoiceCouponRedemptionsResponse> listInvoiceCouponRedemptions(IOTRequest<ListInvoiceCouponRedemptionsRequest> request);

    IOTResponse<ListOrdersResponse> listOrders(IOTRequest<ListOrdersRequest> request);

    IOTResponse<ListPlansResponse> listPlans(IOTRequest<ListPlansRequest> request);

    IOTResponse<ListRefundsResponse> listRefunds(IOTRequest<ListRefundsRequest> request);

    IOTResponse<ListSubscriptionCouponRedemptionsResponse> listSubscriptionCouponRedemptions(IOTRequest<ListSubscriptionCouponRedemptionsRequest> request);

    IOTResponse<ListSubscriptionsResponse> listSubscriptions(IOTRequest<ListSubscriptionsRequest> request);

    IOTResponse<ListUniqueCouponCodesResponse> listUniqueCouponCodes(IOTRequest<ListUniqueCouponCodesRequest> request);

    IOTResponse<LookupAccountBalanceResponse> lookupAccountBalance(IOTRequest<LookupAccountBalanceRequest> request);

    /**
     * Postponing a subscription and extending a trial share one request type. Callers pick the
     * behaviour through the request's contents, not through separate methods.
     */
    IOTResponse<PostponeSubscriptionOrExtendTrialResponse> postponeSubscriptionOrExtendTrial(IOTRequest<PostponeSubscriptionOrExtendTrialRequest> request);

    /**
     * The preview methods return responses of their own types, not CreateSubscriptionResponse or
     * UpdateSubscriptionResponse. Code that handles a real result cannot take a preview result
     * unchanged.
     */
    IOTResponse<PreviewSubscriptionResponse> previewSubscription(IOTRequest<PreviewSubscriptionRequest> request);

    IOTResponse<PreviewSubscriptionChangeResponse> previewSubscriptionChange(IOTRequest<PreviewSubscriptionChangeRequest> request);

    IOTResponse<RatesForLocationResponse> ratesForLocation(IOTRequest<RatesForLocationRequest> request);

    IOTResponse<ReactivateCanceledSubscriptionResponse> reactivateCanceledSubscription(IOTRequest<ReactivateCanceledSubscriptionRequest> request);

    IOTResponse<RedeemCouponOnAccountResponse> redeemCouponOnAccount(IOTRequest<RedeemCouponOnAccountRequest> request);

    IOTResponse<RemoveCouponRedemptionFromAccountResponse> removeCouponRedemptionFromAccount(IOTRequest<RemoveCouponRedemptionFromAccountRequest> request);

    IOTResponse<ReopenAccountResponse> reopenAccount(IOTRequest<ReopenAccountRequest> request);

    IOTResponse<ResetFreeTrialResponse> resetFreeTrial(IOTRequest<ResetFreeTrialRequest> request);

    IOTResponse<RestoreCouponResponse> restoreCoupon(IOTRequest<RestoreCouponRequest> request);

    IOTResponse<RetrieveAccountResponse> retrieveAccount(IOTRequest<RetrieveAccountRequest> request);

    IOTResponse<RetrieveAccountVersionResponse> retrieveAccountVersion(IOTRequest<RetrieveAccountVersionRequest> request);

    IOTResponse<RetrieveBillingInfoResponse> retrieveBillingInfo(IOTRequest<RetrieveBillingInfoRequest> request);

    IOTResponse<RetrieveCouponResponse> retrieveCoupon(IOTRequest<RetrieveCouponRequest> request);

    IOTResponse<RetrieveOrderResponse> retrieveOrder(IOTRequest<RetrieveOrderRequest> request);

    IOTResponse<RetrievePlanResponse> retrievePlan(IOTRequest<RetrievePlanRequest> request);

    IOTResponse<RetrieveRefundResponse> retrieveRefund(IOTRequest<RetrieveRefundRequest> request);

    IOTResponse<RetrieveSubscriptionResponse> retrieveSubscription(IOTRequest<RetrieveSubscriptionRequest> request);

    IOTResponse<TaxForOrderResponse> taxForOrder(IOTRequest<TaxForOrderRequest> request);

    IOTResponse<TerminateSubscriptionResponse> terminateSubscription(IOTRequest<TerminateSubscriptionRequest> request);

    IOTResponse<UpdateAccountResponse> updateAccount(IOTRequest<UpdateAccountRequest> request);

    IOTResponse<UpdateAccountVersionResponse> updateAccountVersion(IOTRequest<UpdateAccountVersionRequest> request);

    IOTResponse<UpdateBillingInfoResponse> updateBillingInfo(IOTRequest<UpdateBillingInfoRequest> request);

    IOTResponse<UpdateOrderResponse> updateOrder(IOTRequest<UpdateOrderRequest> request);

    IOTResponse<UpdatePlanResponse> updatePlan(IOTRequest<UpdatePlanRequest> request);

    IOTResponse<UpdateRefundResponse> updateRefund(IOTRequest<UpdateRefundRequest> request);

    IOTResponse<UpdateSubscriptionResponse> updateSubscription(IOTRequest<UpdateSubscriptionRequest> request);

    IOTResponse<UpdateSubscriptionNotesResponse> updateSubscriptionNotes(IOTRequest<UpdateSubscriptionNotesRequest> request);

    IOTResponse<UpdateSubscriptionWithAddOnsResponse> updateSubscriptionWithAddOns(IOTRequest<UpdateSubscriptionWithAddOnsRequest> request);
}
