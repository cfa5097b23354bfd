/*
 * Maps each subscription gateway operation name to the request class and response class that
 * belong to it. The class extends AbstractRequestFactory and fills the inherited requestClzMap and
 * responseClzMap in initialize. Each operation puts a request class and its matching response
 * class under the same name string. Fifty operations are registered. They cover accounts, plans,
 * billing info, subscriptions, coupons, invoices, and two user-account data operations whose
 * classes come from the compliance package rather than subscriptiongateway.impl. The constructors
 * only hand a module name to the parent, and reading the maps is left to that parent.
 */
package com.midetec.subscriptiongateway;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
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
 * Declares no fields of its own and touches only the two maps inherited from the parent, so a new
 * operation is added by adding both of its puts to initialize and nowhere else.
 */
public class SubscriptionGatewayRequestFactory extends AbstractRequestFactory {

  /**
   * Passes the fixed module name "subscription-gateway" to the parent, so an instance built with
   * no arguments always carries that name.
   */
  public SubscriptionGatewayRequestFactory() {
    super("subscription-gateway");
  }

  /**
   * Lets a caller choose a different module name while keeping the same fifty registrations,
   * because initialize never reads the module value.
   */
  public SubscriptionGatewayRequestFactory(String module) {
    super(module);
  }

  /**
   * Every operation needs two puts with an identical key string, one into requestClzMap and one
   * into responseClzMap. A key entered in only one map, or spelled differently in each, leaves
   * that operation with a request class and no response class, or the reverse. Each key appears
   * exactly once per map, and each response class carries the same prefix as its request class,
   * for example CloseAccountRequest with CloseAccountResponse. Keep both rules when adding
   * entries.
   */
  @Override
  protected void initialize() {
    // Account operations. First come close, reopen, balance lookup and note listing. Then comes
    // the create, retrieve, update and delete set, and finally listing all accounts.
    requestClzMap.put("closeAccount", CloseAccountRequest.class);
    responseClzMap.put("closeAccount", CloseAccountResponse.class);
    requestClzMap.put("reopenAccount", ReopenAccountRequest.class);
    responseClzMap.put("reopenAccount", ReopenAccountResponse.class);
    requestClzMap.put("lookupAccountBalance", LookupAccountBalanceRequest.class);
    responseClzMap.put("lookupAccountBalance", LookupAccountBalanceResponse.class);
    requestClzMap.put("listAccountNotes", ListAccountNotesRequest.class);
    responseClzMap.put("listAccountNotes", ListAccountNotesResponse.class);
    requestClzMap.put("createAccount", CreateAccountRequest.class);
    responseClzMap.put("createAccount", CreateAccountResponse.class);
    requestClzMap.put("retrieveAccount", RetrieveAccountRequest.class);
    responseClzMap.put("retrieveAccount", RetrieveAccountResponse.class);
    requestClzMap.put("updateAccount", UpdateAccountRequest.class);
    responseClzMap.put("updateAccount", UpdateAccountResponse.class);
    requestClzMap.put("deleteAccount", DeleteAccountRequest.class);
    responseClzMap.put("deleteAccount", DeleteAccountResponse.class);
    requestClzMap.put("listAccounts", ListAccountsRequest.class);
    responseClzMap.put("listAccounts", ListAccountsResponse.class);
    // Plan catalog operations, registered as a create, retrieve, update, delete and list set with
    // one request and response pair each.
    requestClzMap.put("createPlan", CreatePlanRequest.class);
    responseClzMap.put("createPlan", CreatePlanResponse.class);
    requestClzMap.put("retrievePlan", RetrievePlanRequest.class);
    responseClzMap.put("retrievePlan", RetrievePlanResponse.class);
    requestClzMap.put("updatePlan", UpdatePlanRequest.class);
    responseClzMap.put("updatePlan", UpdatePlanResponse.class);
    requestClzMap.put("deletePlan", DeletePlanRequest.class);
    responseClzMap.put("deletePlan", DeletePlanResponse.class);
    requestClzMap.put("listPlans", ListPlansRequest.class);
    responseClzMap.put("listPlans", ListPlansResponse.class);
    // Billing-info operations. clearAccountsBillingInfo is a separate key from deleteBillingInfo
    // and resolves to its own classes, so the two are never confused by lookup.
    requestClzMap.put("retrieveBillingInfo", RetrieveBillingInfoRequest.class);
    responseClzMap.put("retrieveBillingInfo", RetrieveBillingInfoResponse.class);
    requestClzMap.put("updateBillingInfo", UpdateBillingInfoRequest.class);
    responseClzMap.put("updateBillingInfo", UpdateBillingInfoResponse.class);
    requestClzMap.put("deleteBillingInfo", DeleteBillingInfoRequest.class);
    responseClzMap.put("deleteBillingInfo", DeleteBillingInfoResponse.class);
    // The key listBillingInfoes is matched exactly as written, so a caller must send this spelling
    // for the entry to be found.
    requestClzMap.put("listBillingInfoes", ListBillingInfoesRequest.class);
    responseClzMap.put("listBillingInfoes", ListBillingInfoesResponse.class);
    requestClzMap.put("clearAccountsBillingInfo", ClearAccountsBillingInfoRequest.class);
    responseClzMap.put("clearAccountsBillingInfo", ClearAccountsBillingInfoResponse.class);
    // Subscription operations begin here. The preview keys and the add-on variants are distinct
    // keys from createSubscription and updateSubscription, each with its own classes. Which form
    // is used is therefore decided by the operation name the caller sends.
    requestClzMap.put("listAccountSubscriptions", ListAccountSubscriptionsRequest.class);
    responseClzMap.put("listAccountSubscriptions", ListAccountSubscriptionsResponse.class);
    requestClzMap.put("previewSubscription", PreviewSubscriptionRequest.class);
    responseClzMap.put("previewSubscription", PreviewSubscriptionResponse.class);
    requestClzMap.put("createSubscriptionWithAddOns", CreateSubscriptionWithAddOnsRequest.class);
    responseClzMap.put("createSubscriptionWithAddOns", CreateSubscriptionWithAddOnsResponse.class);
    requestClzMap.put("previewSubscriptionChange", PreviewSubscriptionChangeRequest.class);
    responseClzMap.put("previewSubscriptionChange", PreviewSubscriptionChangeResponse.class);
    requestClzMap.put("updateSubscriptionWithAddOns", UpdateSubscriptionWithAddOnsRequest.class);
    responseClzMap.put("updateSubscriptionWithAddOns", UpdateSubscriptionWithAddOnsResponse.class);
    requestClzMap.put("updateSubscriptionNotes", UpdateSubscriptionNotesRequest.class);
    responseClzMap.put("updateSubscriptionNotes", UpdateSubscriptionNotesResponse.class);
    // Lifecycle changes to an existing subscription: cancel, reactivate a canceled one, terminate,
    // and postpone or extend a trial. Each is its own key.
    requestClzMap.put("cancelSubscription", CancelSubscriptionRequest.class);
    responseClzMap.put("cancelSubscription", CancelSubscriptionResponse.class);
    requestClzMap
        .put("reactivateCanceledSubscription", ReactivateCanceledSubscriptionRequest.class);
    responseClzMap
        .put("reactivateCanceledSubscription", ReactivateCanceledSubscriptionResponse.class);
    requestClzMap.put("terminateSubscription", TerminateSubscriptionRequest.class);
    responseClzMap.put("terminateSubscription", TerminateSubscriptionResponse.class);
    requestClzMap
        .put("postponeSubscriptionOrExtendTrial", PostponeSubscriptionOrExtendTrialRequest.class);
    responseClzMap
        .put("postponeSubscriptionOrExtendTrial", PostponeSubscriptionOrExtendTrialResponse.class);
    // The plain subscription create, retrieve, update, delete and list set, followed by
    // resetFreeTrial. No key repeats, so where an entry sits in this method does not change which
    // class its name resolves to.
    requestClzMap.put("createSubscription", CreateSubscriptionRequest.class);
    responseClzMap.put("createSubscription", CreateSubscriptionResponse.class);
    requestClzMap.put("retrieveSubscription", RetrieveSubscriptionRequest.class);
    responseClzMap.put("retrieveSubscription", RetrieveSubscriptionResponse.class);
    requestClzMap.put("updateSubscription", UpdateSubscriptionRequest.class);
    responseClzMap.put("updateSubscription", UpdateSubscriptionResponse.class);
    requestClzMap.put("deleteSubscription", DeleteSubscriptionRequest.class);
    responseClzMap.put("deleteSubscription", DeleteSubscriptionResponse.class);
    requestClzMap.put("listSubscriptions", ListSubscriptionsRequest.class);
    responseClzMap.put("listSubscriptions", ListSubscriptionsResponse.class);
    requestClzMap.put("resetFreeTrial", ResetFreeTrialRequest.class);
    responseClzMap.put("resetFreeTrial", ResetFreeTrialResponse.class);
    // Coupon operations: retrieve, create, expire, edit and restore a coupon, plus generating and
    // listing unique coupon codes.
    requestClzMap.put("retrieveCoupon", RetrieveCouponRequest.class);
    responseClzMap.put("retrieveCoupon", RetrieveCouponResponse.class);
    requestClzMap.put("createCoupon", CreateCouponRequest.class);
    responseClzMap.put("createCoupon", CreateCouponResponse.class);
    requestClzMap.put("generateUniqueCouponCodes", GenerateUniqueCouponCodesRequest.class);
    responseClzMap.put("generateUniqueCouponCodes", GenerateUniqueCouponCodesResponse.class);
    requestClzMap.put("expireCoupon", ExpireCouponRequest.class);
    responseClzMap.put("expireCoupon", ExpireCouponResponse.class);
    requestClzMap.put("editCoupon", EditCouponRequest.class);
    responseClzMap.put("editCoupon", EditCouponResponse.class);
    requestClzMap.put("restoreCoupon", RestoreCouponRequest.class);
    responseClzMap.put("restoreCoupon", RestoreCouponResponse.class);
    requestClzMap.put("listUniqueCouponCodes", ListUniqueCouponCodesRequest.class);
    responseClzMap.put("listUniqueCouponCodes", ListUniqueCouponCodesResponse.class);
    // Coupon-redemption listings are split by scope, with separate keys for account, invoice and
    // subscription redemptions. They are followed by redeeming a coupon on an account and removing
    // such a redemption.
    requestClzMap.put("listAccountCouponRedemptions", ListAccountCouponRedemptionsRequest.class);
    responseClzMap.put("listAccountCouponRedemptions", ListAccountCouponRedemptionsResponse.class);
    requestClzMap.put("listInvoiceCouponRedemptions", ListInvoiceCouponRedemptionsRequest.class);
    responseClzMap.put("listInvoiceCouponRedemptions", ListInvoiceCouponRedemptionsResponse.class);
    requestClzMap.put("listSubscriptionCouponRedemptions",
        ListSubscriptionCouponRedemptionsRequest.class);
    responseClzMap.put("listSubscriptionCouponRedemptions",
        ListSubscriptionCouponRedemptionsResponse.class);
    requestClzMap.put("redeemCouponOnAccount", RedeemCouponOnAccountRequest.class);
    responseClzMap.put("redeemCouponOnAccount", RedeemCouponOnAccountResponse.class);
    requestClzMap
        .put("removeCouponRedemptionFromAccount", RemoveCouponRedemptionFromAccountRequest.class);
    responseClzMap.put("removeCouponRedemptionFromAccount",
        RemoveCouponRedemptionFromAccountResponse.class);
    // Listing an account's invoices is the only invoice operation registered here.
    requestClzMap.put("listAccountInvoices", ListAccountInvoicesRequest.class);
    responseClzMap.put("listAccountInvoices", ListAccountInvoicesResponse.class);
    // These two keys map to classes from the compliance package, so this factory also registers
    // user-data retrieval and deletion under its module name. deleteUserAccount is a different key
    // from deleteAccount and resolves to different request and response classes.
    requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
    responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);
    requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
    responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);

  }


}
