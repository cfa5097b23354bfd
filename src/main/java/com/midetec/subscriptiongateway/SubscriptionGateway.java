/*
 * Declares the contract for a subscription-billing gateway as 48 operations over accounts, billing
 * info, coupons, plans, subscriptions and invoices. Every method takes a single IOTRequest typed
 * by its own request class and returns an IOTResponse typed by the matching response class, all
 * from the impl package. The two generic envelopes are therefore the only types shared across
 * operations, and no operation takes or returns a bare payload. The interface holds no state and
 * no default methods, so nothing here requires calls in any particular order.
 */
package com.midetec.subscriptiongateway;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.subscriptiongateway.impl.CancelSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.CancelSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.ClearAccountsBillingInfoRequest;
import com.midetec.subscriptiongateway.impl.ClearAccountsBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.CloseAccountRequest;
import com.midetec.subscriptiongateway.impl.CloseAccountResponse;
import com.midetec.subscriptiongateway.impl.CreateAccountRequest;
import com.midetec.subscriptiongateway.impl.CreateAccountResponse;
import com.midetec.subscriptiongateway.impl.CreateCouponRequest;
import com.midetec.subscriptiongateway.impl.CreateCouponResponse;
import com.midetec.subscriptiongateway.impl.CreatePlanRequest;
import com.midetec.subscriptiongateway.impl.CreatePlanResponse;
import com.midetec.subscriptiongateway.impl.CreateSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.CreateSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.CreateSubscriptionWithAddOnsRequest;
import com.midetec.subscriptiongateway.impl.CreateSubscriptionWithAddOnsResponse;
import com.midetec.subscriptiongateway.impl.DeleteAccountRequest;
import com.midetec.subscriptiongateway.impl.DeleteAccountResponse;
import com.midetec.subscriptiongateway.impl.DeleteBillingInfoRequest;
import com.midetec.subscriptiongateway.impl.DeleteBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.DeletePlanRequest;
import com.midetec.subscriptiongateway.impl.DeletePlanResponse;
import com.midetec.subscriptiongateway.impl.DeleteSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.DeleteSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.EditCouponRequest;
import com.midetec.subscriptiongateway.impl.EditCouponResponse;
import com.midetec.subscriptiongateway.impl.ExpireCouponRequest;
import com.midetec.subscriptiongateway.impl.ExpireCouponResponse;
import com.midetec.subscriptiongateway.impl.GenerateUniqueCouponCodesRequest;
import com.midetec.subscriptiongateway.impl.GenerateUniqueCouponCodesResponse;
import com.midetec.subscriptiongateway.impl.ListAccountCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.impl.ListAccountCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.impl.ListAccountInvoicesRequest;
import com.midetec.subscriptiongateway.impl.ListAccountInvoicesResponse;
import com.midetec.subscriptiongateway.impl.ListAccountNotesRequest;
import com.midetec.subscriptiongateway.impl.ListAccountNotesResponse;
import com.midetec.subscriptiongateway.impl.ListAccountSubscriptionsRequest;
import com.midetec.subscriptiongateway.impl.ListAccountSubscriptionsResponse;
import com.midetec.subscriptiongateway.impl.ListAccountsRequest;
import com.midetec.subscriptiongateway.impl.ListAccountsResponse;
import com.midetec.subscriptiongateway.impl.ListBillingInfoesRequest;
import com.midetec.subscriptiongateway.impl.ListBillingInfoesResponse;
import com.midetec.subscriptiongateway.impl.ListInvoiceCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.impl.ListInvoiceCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.impl.ListPlansRequest;
import com.midetec.subscriptiongateway.impl.ListPlansResponse;
import com.midetec.subscriptiongateway.impl.ListSubscriptionCouponRedemptionsRequest;
import com.midetec.subscriptiongateway.impl.ListSubscriptionCouponRedemptionsResponse;
import com.midetec.subscriptiongateway.impl.ListSubscriptionsRequest;
import com.midetec.subscriptiongateway.impl.ListSubscriptionsResponse;
import com.midetec.subscriptiongateway.impl.ListUniqueCouponCodesRequest;
import com.midetec.subscriptiongateway.impl.ListUniqueCouponCodesResponse;
import com.midetec.subscriptiongateway.impl.LookupAccountBalanceRequest;
import com.midetec.subscriptiongateway.impl.LookupAccountBalanceResponse;
import com.midetec.subscriptiongateway.impl.PostponeSubscriptionOrExtendTrialRequest;
import com.midetec.subscriptiongateway.impl.PostponeSubscriptionOrExtendTrialResponse;
import com.midetec.subscriptiongateway.impl.PreviewSubscriptionChangeRequest;
import com.midetec.subscriptiongateway.impl.PreviewSubscriptionChangeResponse;
import com.midetec.subscriptiongateway.impl.PreviewSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.PreviewSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.ReactivateCanceledSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.ReactivateCanceledSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.RedeemCouponOnAccountRequest;
import com.midetec.subscriptiongateway.impl.RedeemCouponOnAccountResponse;
import com.midetec.subscriptiongateway.impl.RemoveCouponRedemptionFromAccountRequest;
import com.midetec.subscriptiongateway.impl.RemoveCouponRedemptionFromAccountResponse;
import com.midetec.subscriptiongateway.impl.ReopenAccountRequest;
import com.midetec.subscriptiongateway.impl.ReopenAccountResponse;
import com.midetec.subscriptiongateway.impl.ResetFreeTrialRequest;
import com.midetec.subscriptiongateway.impl.ResetFreeTrialResponse;
import com.midetec.subscriptiongateway.impl.RestoreCouponRequest;
import com.midetec.subscriptiongateway.impl.RestoreCouponResponse;
import com.midetec.subscriptiongateway.impl.RetrieveAccountRequest;
import com.midetec.subscriptiongateway.impl.RetrieveAccountResponse;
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
import com.midetec.subscriptiongateway.impl.UpdateAccountRequest;
import com.midetec.subscriptiongateway.impl.UpdateAccountResponse;
import com.midetec.subscriptiongateway.impl.UpdateBillingInfoRequest;
import com.midetec.subscriptiongateway.impl.UpdateBillingInfoResponse;
import com.midetec.subscriptiongateway.impl.UpdatePlanRequest;
import com.midetec.subscriptiongateway.impl.UpdatePlanResponse;
import com.midetec.subscriptiongateway.impl.UpdateSubscriptionNotesRequest;
import com.midetec.subscriptiongateway.impl.UpdateSubscriptionNotesResponse;
import com.midetec.subscriptiongateway.impl.UpdateSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.UpdateSubscriptionResponse;
import com.midetec.subscriptiongateway.impl.UpdateSubscriptionWithAddOnsRequest;
import com.midetec.subscriptiongateway.impl.UpdateSubscriptionWithAddOnsResponse;

/**
 * Any class implementing this interface must supply a body for all 48 methods, because none has a
 * default. Adding a declaration here breaks compilation of every implementation until it adds that
 * method. The methods are declared in alphabetical order of name, using case-sensitive ordering:
 * listAccountSubscriptions sits before listAccounts because uppercase 'S' sorts before lowercase
 * 's'.
 */
public interface SubscriptionGateway {

  /**
   * Each operation's request and response classes share its name stem, so
   * CancelSubscriptionRequest goes in and CancelSubscriptionResponse comes back, both wrapped in
   * the envelopes. Changing one side of a pair changes only this method's signature.
   */
  IOTResponse<CancelSubscriptionResponse> cancelSubscription(IOTRequest<CancelSubscriptionRequest> cancelSubscriptionRequest);

  IOTResponse<ClearAccountsBillingInfoResponse> clearAccountsBillingInfo(IOTRequest<ClearAccountsBillingInfoRequest> clearAccountsBillingInfoRequest);

  IOTResponse<CloseAccountResponse> closeAccount(IOTRequest<CloseAccountRequest> closeAccountRequest);

  IOTResponse<CreateAccountResponse> createAccount(IOTRequest<CreateAccountRequest> createAccountRequest);

  IOTResponse<CreateCouponResponse> createCoupon(IOTRequest<CreateCouponRequest> createCouponRequest);

  IOTResponse<CreatePlanResponse> createPlan(IOTRequest<CreatePlanRequest> createPlanRequest);

  /**
   * Two subscription-creation entry points follow with separate request and response types. A
   * caller picks one by the payload class it builds, and an implementation cannot route both
   * through one typed handler without unwrapping the envelope.
   */
  IOTResponse<CreateSubscriptionResponse> createSubscription(IOTRequest<CreateSubscriptionRequest> createSubscriptionRequest);

  IOTResponse<CreateSubscriptionWithAddOnsResponse> createSubscriptionWithAddOns(IOTRequest<CreateSubscriptionWithAddOnsRequest> createSubscriptionWithAddOnsRequest);

  /**
   * The four delete operations each take their own request type. None shares a parameter type with
   * the close, expire, cancel or terminate operations declared elsewhere in this interface.
   */
  IOTResponse<DeleteAccountResponse> deleteAccount(IOTRequest<DeleteAccountRequest> deleteAccountRequest);

  IOTResponse<DeleteBillingInfoResponse> deleteBillingInfo(IOTRequest<DeleteBillingInfoRequest> deleteBillingInfoRequest);

  IOTResponse<DeletePlanResponse> deletePlan(IOTRequest<DeletePlanRequest> deletePlanRequest);

  IOTResponse<DeleteSubscriptionResponse> deleteSubscription(IOTRequest<DeleteSubscriptionRequest> deleteSubscriptionRequest);

  IOTResponse<EditCouponResponse> editCoupon(IOTRequest<EditCouponRequest> editCouponRequest);

  IOTResponse<ExpireCouponResponse> expireCoupon(IOTRequest<ExpireCouponRequest> expireCouponRequest);

  /**
   * This is the only operation here whose name starts with generate. It still returns one
   * IOTResponse, so whatever it produces arrives inside a single
   * GenerateUniqueCouponCodesResponse.
   */
  IOTResponse<GenerateUniqueCouponCodesResponse> generateUniqueCouponCodes(IOTRequest<GenerateUniqueCouponCodesRequest> generateUniqueCouponCodesRequest);

  /**
   * The list operations, up to listUniqueCouponCodes, each return one IOTResponse wrapping a
   * single response object. Any collection or paging data must therefore be carried inside that
   * response class rather than in the method signature.
   */
  IOTResponse<ListAccountCouponRedemptionsResponse> listAccountCouponRedemptions(IOTRequest<ListAccountCouponRedemptionsRequest> listAccountCouponRedemptionsRequest);

  IOTResponse<ListAccountInvoicesResponse> listAccountInvoices(IOTRequest<ListAccountInvoicesRequest> listAccountInvoicesRequest);

  IOTResponse<ListAccountNotesResponse> listAccountNotes(IOTRequest<ListAccountNotesRequest> listAccountNotesRequest);

  IOTResponse<ListAccountSubscriptionsResponse> listAccountSubscriptions(IOTRequest<ListAccountSubscriptionsRequest> listAccountSubscriptionsRequest);

  IOTResponse<ListAccountsResponse> listAccounts(IOTRequest<ListAccountsRequest> listAccountsRequest);

  IOTResponse<ListBillingInfoesResponse> listBillingInfoes(IOTRequest<ListBillingInfoesRequest> listBillingInfoesRequest);

  IOTResponse<ListInvoiceCouponRedemptionsResponse> listInvoiceCouponRedemptions(IOTRequest<ListInvoiceCouponRedemptionsRequest> listInvoiceCouponRedemptionsRequest);

  IOTResponse<ListPlansResponse> listPlans(IOTRequest<ListPlansRequest> listPlansRequest);

  IOTResponse<ListSubscriptionCouponRedemptionsResponse> listSubscriptionCouponRedemptions(IOTRequest<ListSubscriptionCouponRedemptionsRequest> listSubscriptionCouponRedemptionsRequest);

  IOTResponse<ListSubscriptionsResponse> listSubscriptions(IOTRequest<ListSubscriptionsRequest> listSubscriptionsRequest);

  IOTResponse<ListUniqueCouponCodesResponse> listUniqueCouponCodes(IOTRequest<ListUniqueCouponCodesRequest> listUniqueCouponCodesRequest);

  /**
   * Despite the lookup prefix, this operation has the same envelope-in, envelope-out shape as the
   * retrieve operations further down.
   */
  IOTResponse<LookupAccountBalanceResponse> lookupAccountBalance(IOTRequest<LookupAccountBalanceRequest> lookupAccountBalanceRequest);

  IOTResponse<PostponeSubscriptionOrExtendTrialResponse> postponeSubscriptionOrExtendTrial(IOTRequest<PostponeSubscriptionOrExtendTrialRequest> postponeSubscriptionOrExtendTrialRequest);

  /**
   * The two preview operations are separate methods with distinct request types. Adding Change to
   * the name yields a different payload class, not an overload of previewSubscription.
   */
  IOTResponse<PreviewSubscriptionResponse> previewSubscription(IOTRequest<PreviewSubscriptionRequest> previewSubscriptionRequest);

  IOTResponse<PreviewSubscriptionChangeResponse> previewSubscriptionChange(IOTRequest<PreviewSubscriptionChangeRequest> previewSubscriptionChangeRequest);

  IOTResponse<ReactivateCanceledSubscriptionResponse> reactivateCanceledSubscription(IOTRequest<ReactivateCanceledSubscriptionRequest> reactivateCanceledSubscriptionRequest);

  /**
   * These two form a pair. Redeeming a coupon on an account and removing a coupon redemption from
   * an account use unrelated request classes, so neither reuses the other's payload.
   */
  IOTResponse<RedeemCouponOnAccountResponse> redeemCouponOnAccount(IOTRequest<RedeemCouponOnAccountRequest> redeemCouponOnAccountRequest);

  IOTResponse<RemoveCouponRedemptionFromAccountResponse> removeCouponRedemptionFromAccount(IOTRequest<RemoveCouponRedemptionFromAccountRequest> removeCouponRedemptionFromAccountRequest);

  IOTResponse<ReopenAccountResponse> reopenAccount(IOTRequest<ReopenAccountRequest> reopenAccountRequest);

  IOTResponse<ResetFreeTrialResponse> resetFreeTrial(IOTRequest<ResetFreeTrialRequest> resetFreeTrialRequest);

  IOTResponse<RestoreCouponResponse> restoreCoupon(IOTRequest<RestoreCouponRequest> restoreCouponRequest);

  /**
   * The five retrieve operations, through retrieveSubscription, differ only in their request and
   * response types. Callers choose the target entity by building the corresponding request class.
   */
  IOTResponse<RetrieveAccountResponse> retrieveAccount(IOTRequest<RetrieveAccountRequest> retrieveAccountRequest);

  IOTResponse<RetrieveBillingInfoResponse> retrieveBillingInfo(IOTRequest<RetrieveBillingInfoRequest> retrieveBillingInfoRequest);

  IOTResponse<RetrieveCouponResponse> retrieveCoupon(IOTRequest<RetrieveCouponRequest> retrieveCouponRequest);

  IOTResponse<RetrievePlanResponse> retrievePlan(IOTRequest<RetrievePlanRequest> retrievePlanRequest);

  IOTResponse<RetrieveSubscriptionResponse> retrieveSubscription(IOTRequest<RetrieveSubscriptionRequest> retrieveSubscriptionRequest);

  IOTResponse<TerminateSubscriptionResponse> terminateSubscription(IOTRequest<TerminateSubscriptionRequest> terminateSubscriptionRequest);

  /**
   * The update operations run to the end of the interface. Subscriptions have three variants here:
   * plain, notes and with add-ons. Each has its own request and response classes, so the three
   * variants cannot be merged without changing every implementation.
   */
  IOTResponse<UpdateAccountResponse> updateAccount(IOTRequest<UpdateAccountRequest> updateAccountRequest);

  IOTResponse<UpdateBillingInfoResponse> updateBillingInfo(IOTRequest<UpdateBillingInfoRequest> updateBillingInfoRequest);

  IOTResponse<UpdatePlanResponse> updatePlan(IOTRequest<UpdatePlanRequest> updatePlanRequest);

  IOTResponse<UpdateSubscriptionResponse> updateSubscription(IOTRequest<UpdateSubscriptionRequest> updateSubscriptionRequest);

  IOTResponse<UpdateSubscriptionNotesResponse> updateSubscriptionNotes(IOTRequest<UpdateSubscriptionNotesRequest> updateSubscriptionNotesRequest);

  IOTResponse<UpdateSubscriptionWithAddOnsResponse> updateSubscriptionWithAddOns(IOTRequest<UpdateSubscriptionWithAddOnsRequest> updateSubscriptionWithAddOnsRequest);
}
