/*
 * Declares one contract of 47 operations, each taking a single request object from the impl
 * package and returning the response class that carries the same name stem. Callers depend on this
 * interface, and an implementing class supplies the behaviour. The interface holds no fields, so
 * it shares no state between calls and enforces no order in which the methods must be called. No
 * method declares a checked exception, so an implementation can report failure only through
 * unchecked exceptions or through what it puts in the returned object.
 */
package com.midetec.subscriptiongateway;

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
 * Every member is implicitly public and abstract, and none has a default body, so a concrete
 * implementer must supply all 47 methods. Adding a method here breaks each existing implementer
 * unless the new method is given a default body. Each request type is used by exactly one method,
 * so the parameter type alone identifies which operation a caller reaches.
 */
public interface SubscriptionGatewayProvider {
    /**
     * These five methods take the Plan-named request types. Each return type is a concrete class
     * rather than an interface, so an overriding method may narrow it to a subclass through a
     * covariant return but cannot widen it.
     */
    ListPlansResponse listPlans(ListPlansRequest listPlansRequest);

    RetrievePlanResponse retrievePlan(RetrievePlanRequest retrievePlanRequest);

    CreatePlanResponse createPlan(CreatePlanRequest createPlanRequest);

    UpdatePlanResponse updatePlan(UpdatePlanRequest updatePlanRequest);

    DeletePlanResponse deletePlan(DeletePlanRequest deletePlanRequest);

    /**
     * The Subscription-named request types pass through this group, which runs through
     * deleteSubscription. The WithAddOns operations are separate methods with their own request
     * and response classes, not overloads of createSubscription or updateSubscription. A caller
     * therefore picks the variant by method name, and an implementer must supply both forms.
     */
    ListSubscriptionsResponse listSubscriptions(ListSubscriptionsRequest listSubscriptionsRequest);

    RetrieveSubscriptionResponse retrieveSubscription(RetrieveSubscriptionRequest retrieveSubscriptionRequest);

    CreateSubscriptionResponse createSubscription(CreateSubscriptionRequest createSubscriptionRequest);

    CreateSubscriptionWithAddOnsResponse createSubscriptionWithAddOns(CreateSubscriptionWithAddOnsRequest createSubscriptionWithAddOnsRequest);

    /**
     * The preview methods have their own request and response classes, so they share no parameter
     * or result type with createSubscription or updateSubscription. Whatever they produce has to
     * be carried by those separate response classes.
     */
    PreviewSubscriptionResponse previewSubscription(PreviewSubscriptionRequest previewSubscriptionRequest);

    UpdateSubscriptionResponse updateSubscription(UpdateSubscriptionRequest updateSubscriptionRequest);

    UpdateSubscriptionWithAddOnsResponse updateSubscriptionWithAddOns(UpdateSubscriptionWithAddOnsRequest updateSubscriptionWithAddOnsRequest);

    PreviewSubscriptionChangeResponse previewSubscriptionChange(PreviewSubscriptionChangeRequest previewSubscriptionChangeRequest);

    /**
     * This method and the three after it each take a distinct request class. An implementer cannot
     * route them through a shared signature and must override each one separately.
     */
    CancelSubscriptionResponse cancelSubscription(CancelSubscriptionRequest cancelSubscriptionRequest);

    ReactivateCanceledSubscriptionResponse reactivateCanceledSubscription(ReactivateCanceledSubscriptionRequest reactivateCanceledSubscriptionRequest);

    TerminateSubscriptionResponse terminateSubscription(TerminateSubscriptionRequest terminateSubscriptionRequest);

    DeleteSubscriptionResponse deleteSubscription(DeleteSubscriptionRequest deleteSubscriptionRequest);

    /**
     * The method name spells Accounts in the plural, while its request and response types use
     * ListAccountSubscriptions. Overriding matches the exact method name plus the parameter type,
     * so an implementer that spells the method differently declares a new method instead of
     * satisfying this one.
     */
    ListAccountSubscriptionsResponse listAccountsSubscriptions(ListAccountSubscriptionsRequest listAccountSubscriptionsRequest);

    /**
     * The Account-named request types pass through this group, which runs through deleteAccount.
     * The balance lookup and the billing-info clearing take their own request classes, so adding
     * fields to one account request does not change the signature of any other method.
     */
    ListAccountsResponse listAccounts(ListAccountsRequest listAccountsRequest);

    RetrieveAccountResponse retrieveAccount(RetrieveAccountRequest retrieveAccountRequest);

    LookupAccountBalanceResponse lookupAccountBalance(LookupAccountBalanceRequest lookupAccountBalanceRequest);

    CreateAccountResponse createAccount(CreateAccountRequest createAccountRequest);

    UpdateAccountResponse updateAccount(UpdateAccountRequest updateAccountRequest);

    ClearAccountsBillingInfoResponse clearAccountsBillingInfo(ClearAccountsBillingInfoRequest clearAccountsBillingInfoRequest);

    CloseAccountResponse closeAccount(CloseAccountRequest closeAccountRequest);

    ReopenAccountResponse reopenAccount(ReopenAccountRequest reopenAccountRequest);

    DeleteAccountResponse deleteAccount(DeleteAccountRequest deleteAccountRequest);

    /**
     * From here through listAccountNotes, the request types combine an Account, Subscription or
     * Invoice name with another noun. Each still maps one request class to one response class.
     */
    ListAccountInvoicesResponse listAccountInvoices(ListAccountInvoicesRequest listAccountInvoicesRequest);

    ListAccountCouponRedemptionsResponse listAccountCouponRedemptions(ListAccountCouponRedemptionsRequest listAccountCouponRedemptionsRequest);

    ListSubscriptionCouponRedemptionsResponse listSubscriptionCouponRedemptions(ListSubscriptionCouponRedemptionsRequest listSubscriptionCouponRedemptionsRequest);

    /**
     * Parameter names in an interface bind nothing in implementing classes. The org prefix here,
     * or any name an implementer chooses, has no effect on which method overrides this one.
     */
    ListInvoiceCouponRedemptionsResponse listInvoiceCouponRedemptions(ListInvoiceCouponRedemptionsRequest orgListInvoiceCouponRedemptionsRequest);

    RemoveCouponRedemptionFromAccountResponse removeCouponRedemptionFromAccount(RemoveCouponRedemptionFromAccountRequest removeCouponRedemptionFromAccountRequest);

    /**
     * Both coupon-redemption mutations, the one here and removeCouponRedemptionFromAccount above,
     * take a dedicated request class. Their inputs therefore have no compile-time link to the
     * listing methods around them.
     */
    RedeemCouponOnAccountResponse redeemCouponOnAccount(RedeemCouponOnAccountRequest redeemCouponOnAccountRequest);

    ListAccountNotesResponse listAccountNotes(ListAccountNotesRequest listAccountNotesRequest);

    /**
     * The Coupon-named operations run from here through editCoupon. From listUniqueCouponCodes
     * onward the parameter is simply named request, which changes nothing for callers, because
     * Java call sites pass arguments by position.
     */
    RetrieveCouponResponse retrieveCoupon(RetrieveCouponRequest retrieveCouponRequest);

    ListUniqueCouponCodesResponse listUniqueCouponCodes(ListUniqueCouponCodesRequest request);

    GenerateUniqueCouponCodesResponse generateUniqueCouponCodes(GenerateUniqueCouponCodesRequest request);

    /**
     * expireCoupon and restoreCoupon are declared as two independent methods with separate request
     * and response classes. Any pairing between them must be enforced by the implementation,
     * because this interface imposes none.
     */
    ExpireCouponResponse expireCoupon(ExpireCouponRequest request);

    RestoreCouponResponse restoreCoupon(RestoreCouponRequest request);

    CreateCouponResponse createCoupon(CreateCouponRequest request);

    EditCouponResponse editCoupon(EditCouponRequest request);

    /**
     * The BillingInfo-named request types pass through these four methods. The spelling
     * listBillingInfoes appears in both the method name and its types. Renaming either one changes
     * the signature that every caller and implementer is compiled against.
     */
    RetrieveBillingInfoResponse retrieveBillingInfo(RetrieveBillingInfoRequest retrieveBillingInfoRequest);

    ListBillingInfoesResponse listBillingInfoes(ListBillingInfoesRequest listBillingInfoesRequest);

    UpdateBillingInfoResponse updateBillingInfo(UpdateBillingInfoRequest updateBillingInfoRequest);

    DeleteBillingInfoResponse deleteBillingInfo(DeleteBillingInfoRequest deleteBillingInfoRequest);

    /**
     * updateSubscriptionNotes sits apart from the other Subscription methods but is still an
     * ordinary abstract member. Its position in the interface has no effect on dispatch or on the
     * order in which implementations must be written.
     */
    UpdateSubscriptionNotesResponse updateSubscriptionNotes(UpdateSubscriptionNotesRequest updateSubscriptionNotesRequest);

    /**
     * This is the last of the 47 operations. Like every other method here it takes one argument
     * and declares no throws clause, so its request class is the only place to add new inputs
     * without breaking existing implementers.
     */
    PostponeSubscriptionOrExtendTrialResponse postponeSubscriptionOrExtendTrial(PostponeSubscriptionOrExtendTrialRequest postponeSubscriptionOrExtendTrialRequest);
}
