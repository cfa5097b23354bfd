/*
 * Declares the contract that a subscription gateway implementation must fulfil, with operations
 * named after accounts, plans, subscriptions, coupons, billing info, invoices and notes. Each
 * method takes one request object and returns one response object, and nothing at this level
 * shares state or needs a call order. The request and response types come from two packages,
 * com.midetec.subscriptiongateway.impl and com.midetec.subscriptiongateway.v2.impl, and one method
 * can mix them, so check the import before changing a signature. Every method declares throws
 * Exception, so callers must catch or propagate the general checked exception.
 */
package com.midetec.subscriptiongateway.v2;

import com.midetec.subscriptiongateway.impl.CancelSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.CancelSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.ClearAccountsBillingInfoRequest;
import com.midetec.subscriptiongateway.v2.impl.ClearAccountsBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.CloseAccountRequest;
import com.midetec.subscriptiongateway.impl.CloseAccountResponse;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.CreateAccountResponse;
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
import com.midetec.subscriptiongateway.impl.DeleteBillingInfoRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.DeletePlanRequest;
import com.midetec.subscriptiongateway.v2.impl.DeletePlanResponse;
import com.midetec.subscriptiongateway.impl.DeleteSubscriptionRequest;
import com.midetec.subscriptiongateway.v2.impl.DeleteSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.EditCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.EditCouponResponse;
import com.midetec.subscriptiongateway.v2.impl.ExpireCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.ExpireCouponResponse;
import com.midetec.subscriptiongateway.v2.impl.GenerateUniqueCouponCodesRequest;
import com.midetec.subscriptiongateway.v2.impl.GenerateUniqueCouponCodesResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.impl.ListAccountInvoicesRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountInvoicesResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountNotesRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountNotesResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountSubscriptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountSubscriptionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListAccountsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListAccountsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListBillingInfoesRequest;
import com.midetec.subscriptiongateway.v2.impl.ListBillingInfoesResponse;
import com.midetec.subscriptiongateway.v2.impl.ListInvoiceCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.v2.impl.ListInvoiceCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.v2.impl.ListPlansRequest;
import com.midetec.subscriptiongateway.v2.impl.ListPlansResponse;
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
import com.midetec.subscriptiongateway.v2.impl.RestoreCouponRequest;
import com.midetec.subscriptiongateway.v2.impl.RestoreCouponResponse;
import com.midetec.subscriptiongateway.impl.RetrieveAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.RetrieveAccountResponse;
import com.midetec.subscriptiongateway.impl.RetrieveBillingInfoRequest;
import com.midetec.subscriptiongateway.impl.RetrieveBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.RetrieveCouponRequest;
import com.midetec.subscriptiongateway.impl.RetrieveCouponResponse;
import com.midetec.subscriptiongateway.impl.RetrievePlanRequest;
import com.midetec.subscriptiongateway.impl.RetrievePlanResponse;
import com.midetec.subscriptiongateway.impl.RetrieveSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.RetrieveSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.TerminateSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.TerminateSubscriptionResponse;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountRequest;
import com.midetec.subscriptiongateway.v2.impl.UpdateAccountResponse;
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

/**
 * Methods are listed in alphabetical order of method name. Every method is implicitly public
 * abstract and none has a default body, so adding one breaks every implementing class until it
 * supplies that method.
 */
public interface SubscriptionGatewayProvider {

    /**
     * The request and the response both come from the non-v2 impl package.
     */
    CancelSubscriptionResponse cancelSubscription(CancelSubscriptionRequest request)
            throws Exception;

    /**
     * Takes a request from the impl package but returns the v2.impl response type.
     */
    ClearAccountsBillingInfoResponse clearAccountsBillingInfo(ClearAccountsBillingInfoRequest request)
            throws Exception;

    /**
     * The request and the response both come from the impl package.
     */
    CloseAccountResponse closeAccount(CloseAccountRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    CreateAccountResponse createAccount(CreateAccountRequest request) throws Exception;

    /**
     * Uses the v2.impl coupon types, the same package as editCoupon, expireCoupon and
     * restoreCoupon, while retrieveCoupon uses impl types.
     */
    CreateCouponResponse createCoupon(CreateCouponRequest request) throws Exception;

    /**
     * Uses impl types on both sides, as do retrievePlan and updatePlan, while deletePlan returns a
     * v2.impl response.
     */
    CreatePlanResponse createPlan(CreatePlanRequest request) throws Exception;

    /**
     * The request comes from v2.impl but the response comes from impl.
     */
    CreateSubscriptionResponse createSubscription(CreateSubscriptionRequest request)
            throws Exception;

    /**
     * Has its own request and response pair, so changes to CreateSubscriptionRequest do not reach
     * this method.
     */
    CreateSubscriptionWithAddOnsResponse createSubscriptionWithAddOns(
            CreateSubscriptionWithAddOnsRequest request) throws Exception;

    /**
     * The delete methods for account, billing info, plan and subscription each take an impl
     * request and return a v2.impl response.
     */
    DeleteAccountResponse deleteAccount(DeleteAccountRequest request) throws Exception;

    /**
     * Takes an impl request and returns a v2.impl response.
     */
    DeleteBillingInfoResponse deleteBillingInfo(DeleteBillingInfoRequest request) throws Exception;

    /**
     * Takes an impl request and returns a v2.impl response.
     */
    DeletePlanResponse deletePlan(DeletePlanRequest request) throws Exception;

    /**
     * Takes an impl request and returns a v2.impl response.
     */
    DeleteSubscriptionResponse deleteSubscription(DeleteSubscriptionRequest request)
            throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    EditCouponResponse editCoupon(EditCouponRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ExpireCouponResponse expireCoupon(ExpireCouponRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl, as for listUniqueCouponCodes.
     */
    GenerateUniqueCouponCodesResponse generateUniqueCouponCodes(
            GenerateUniqueCouponCodesRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ListAccountCouponRedemptionsResponse listAccountCouponRedemptions(
            ListAccountCouponRedemptionsRequest request) throws Exception;

    /**
     * Takes an impl request and returns a v2.impl response.
     */
    ListAccountInvoicesResponse listAccountInvoices(ListAccountInvoicesRequest request)
            throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ListAccountNotesResponse listAccountNotes(ListAccountNotesRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ListAccountsResponse listAccounts(ListAccountsRequest request) throws Exception;

    /**
     * The method name has "Accounts" in the plural, but its types are
     * ListAccountSubscriptionsRequest and ListAccountSubscriptionsResponse, so search by both
     * spellings.
     */
    ListAccountSubscriptionsResponse listAccountsSubscriptions(
            ListAccountSubscriptionsRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ListBillingInfoesResponse listBillingInfoes(ListBillingInfoesRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ListInvoiceCouponRedemptionsResponse listInvoiceCouponRedemptions(
            ListInvoiceCouponRedemptionsRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ListPlansResponse listPlans(ListPlansRequest request) throws Exception;

    /**
     * Unlike the account and invoice redemption listings, this takes an impl request and returns a
     * v2.impl response.
     */
    ListSubscriptionCouponRedemptionsResponse listSubscriptionCouponRedemptions(
            ListSubscriptionCouponRedemptionsRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ListSubscriptionsResponse listSubscriptions(ListSubscriptionsRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    ListUniqueCouponCodesResponse listUniqueCouponCodes(ListUniqueCouponCodesRequest request)
            throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    LookupAccountBalanceResponse lookupAccountBalance(LookupAccountBalanceRequest request)
            throws Exception;

    /**
     * The request and the response both come from impl.
     */
    PostponeSubscriptionOrExtendTrialResponse postponeSubscriptionOrExtendTrial(
            PostponeSubscriptionOrExtendTrialRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    PreviewSubscriptionResponse previewSubscription(PreviewSubscriptionRequest request)
            throws Exception;

    /**
     * Takes an impl request and returns a v2.impl response, unlike previewSubscription, which uses
     * v2.impl types on both sides.
     */
    PreviewSubscriptionChangeResponse previewSubscriptionChange(
            PreviewSubscriptionChangeRequest request) throws Exception;

    /**
     * The request and the response both come from impl.
     */
    ReactivateCanceledSubscriptionResponse reactivateCanceledSubscription(
            ReactivateCanceledSubscriptionRequest request) throws Exception;

    /**
     * The request and the response both come from impl.
     */
    RedeemCouponOnAccountResponse redeemCouponOnAccount(RedeemCouponOnAccountRequest request)
            throws Exception;

    /**
     * Takes an impl request and returns a v2.impl response.
     */
    RemoveCouponRedemptionFromAccountResponse removeCouponRedemptionFromAccount(
            RemoveCouponRedemptionFromAccountRequest request) throws Exception;

    /**
     * Takes an impl request and returns a v2.impl response, while closeAccount uses impl types on
     * both sides.
     */
    ReopenAccountResponse reopenAccount(ReopenAccountRequest request) throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    RestoreCouponResponse restoreCoupon(RestoreCouponRequest request) throws Exception;

    /**
     * Takes an impl request and returns a v2.impl response, unlike the other retrieve methods,
     * which use impl types on both sides.
     */
    RetrieveAccountResponse retrieveAccount(RetrieveAccountRequest request) throws Exception;

    /**
     * The request and the response both come from impl.
     */
    RetrieveBillingInfoResponse retrieveBillingInfo(RetrieveBillingInfoRequest request)
            throws Exception;

    /**
     * The request and the response both come from impl.
     */
    RetrieveCouponResponse retrieveCoupon(RetrieveCouponRequest request) throws Exception;

    /**
     * The request and the response both come from impl.
     */
    RetrievePlanResponse retrievePlan(RetrievePlanRequest request) throws Exception;

    /**
     * The request and the response both come from impl.
     */
    RetrieveSubscriptionResponse retrieveSubscription(RetrieveSubscriptionRequest request)
            throws Exception;

    /**
     * The request and the response both come from impl.
     */
    TerminateSubscriptionResponse terminateSubscription(TerminateSubscriptionRequest request)
            throws Exception;

    /**
     * The request and the response both come from v2.impl.
     */
    UpdateAccountResponse updateAccount(UpdateAccountRequest request) throws Exception;

    /**
     * Takes a v2.impl request but returns an impl response.
     */
    UpdateBillingInfoResponse updateBillingInfo(UpdateBillingInfoRequest request) throws Exception;

    /**
     * The request and the response both come from impl.
     */
    UpdatePlanResponse updatePlan(UpdatePlanRequest request) throws Exception;

    /**
     * Takes a v2.impl request but returns an impl response.
     */
    UpdateSubscriptionResponse updateSubscription(UpdateSubscriptionRequest request)
            throws Exception;

    /**
     * Takes a v2.impl request but returns an impl response.
     */
    UpdateSubscriptionNotesResponse updateSubscriptionNotes(UpdateSubscriptionNotesRequest request)
            throws Exception;

    /**
     * Has its own v2.impl pair, separate from UpdateSubscriptionRequest and
     * UpdateSubscriptionResponse.
     */
    UpdateSubscriptionWithAddOnsResponse updateSubscriptionWithAddOns(
            UpdateSubscriptionWithAddOnsRequest request) throws Exception;

}
