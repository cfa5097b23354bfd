/*
 * Registers, under one factory name, which request class and which response class belong to each
 * subscription gateway operation name. The two constructors only choose the name passed to
 * AbstractRequestFactory. initialize() then fills the inherited requestClzMap and responseClzMap,
 * putting each operation's request class and response class under the same string key so that one
 * name resolves to a matched pair. The classes come from several packages: the older impl,
 * v2.impl, v3.impl, a lanmetro v3 package and a shared compliance package. A single pair can
 * therefore mix a request and a response from different packages. Nothing in this class reads the
 * maps back.
 */
package com.midetec.subscriptiongateway.v2;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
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
 * Declares no fields of its own and relies only on the inherited maps. Two instances can therefore
 * differ only in the name handed to the superclass, since both receive the same entries from
 * initialize().
 */
public class SubscriptionGatewayRequestFactory extends AbstractRequestFactory {

    /**
     * Uses the fixed name "subscription-gateway". The operation table is the same as with the
     * other constructor, because initialize() never reads the name.
     */
    public SubscriptionGatewayRequestFactory() {
        super("subscription-gateway");
    }

    /**
     * Exposes the same operation table under a caller-chosen name. The argument goes straight to
     * super with no check here, so a null or empty name is not rejected by this class.
     */
    public SubscriptionGatewayRequestFactory(String name) {
        super(name);
    }

    /**
     * Only adds entries and never removes any, so anything the maps already hold under keys not
     * listed here stays in place. Each key appears once in each map, and every request put is
     * followed by a response put with an identical key. To add an operation, write both lines with
     * the same string. Leaving one out puts the key in only one of the two maps, and a typo in one
     * of them splits the pair across two keys.
     */
    @Override
    protected void initialize() {

        // closeAccount takes both of its classes from the older impl package. Most neighbouring
        // pairs do not follow this pattern, so each import must be checked against the package it
        // actually comes from.
        requestClzMap.put("closeAccount", CloseAccountRequest.class);
        responseClzMap.put("closeAccount", CloseAccountResponse.class);

        // This is an example of a mixed pair. A lookup of "reopenAccount" yields
        // ReopenAccountRequest from impl and ReopenAccountResponse from v2.impl. Swapping either
        // import for the same-named class in the other package would change what this key resolves
        // to.
        requestClzMap.put("reopenAccount", ReopenAccountRequest.class);
        responseClzMap.put("reopenAccount", ReopenAccountResponse.class);

        requestClzMap.put("lookupAccountBalance", LookupAccountBalanceRequest.class);
        responseClzMap.put("lookupAccountBalance", LookupAccountBalanceResponse.class);

        requestClzMap.put("listAccountNotes", ListAccountNotesRequest.class);
        responseClzMap.put("listAccountNotes", ListAccountNotesResponse.class);

        // The account operations (create, retrieve, update, delete, list) do not share one
        // package. createAccount, updateAccount and listAccounts use v2.impl for both classes.
        // retrieveAccount and deleteAccount pair an impl request with a v2.impl response.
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

        // Of the plan operations, createPlan, retrievePlan and updatePlan stay entirely in impl.
        // deletePlan pairs an impl request with a v2.impl response, and listPlans is v2.impl on
        // both sides.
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

        // retrieveBillingInfo is an impl pair. updateBillingInfo below mixes packages in the
        // opposite direction to most entries: a v2.impl request with an impl response.
        requestClzMap.put("retrieveBillingInfo", RetrieveBillingInfoRequest.class);
        responseClzMap.put("retrieveBillingInfo", RetrieveBillingInfoResponse.class);

        requestClzMap.put("updateBillingInfo", UpdateBillingInfoRequest.class);
        responseClzMap.put("updateBillingInfo", UpdateBillingInfoResponse.class);

        requestClzMap.put("deleteBillingInfo", DeleteBillingInfoRequest.class);
        responseClzMap.put("deleteBillingInfo", DeleteBillingInfoResponse.class);

        // The key is spelled "listBillingInfoes", matching its class names. A lookup must use
        // exactly that string, not a more usual plural.
        requestClzMap.put("listBillingInfoes", ListBillingInfoesRequest.class);
        responseClzMap.put("listBillingInfoes", ListBillingInfoesResponse.class);

        // clearAccountsBillingInfo takes its request from impl and its response from v2.impl. This
        // follows the same split as deleteAccount and deletePlan.
        requestClzMap.put("clearAccountsBillingInfo", ClearAccountsBillingInfoRequest.class);
        responseClzMap.put("clearAccountsBillingInfo", ClearAccountsBillingInfoResponse.class);

        requestClzMap.put("listAccountSubscriptions", ListAccountSubscriptionsRequest.class);
        responseClzMap.put("listAccountSubscriptions", ListAccountSubscriptionsResponse.class);

        requestClzMap.put("previewSubscription", PreviewSubscriptionRequest.class);
        responseClzMap.put("previewSubscription", PreviewSubscriptionResponse.class);

        // The add-on variants are separate keys with their own v2.impl classes.
        // "createSubscriptionWithAddOns" and "createSubscription" never share classes. Likewise
        // "updateSubscriptionWithAddOns" and "updateSubscription" resolve to different pairs.
        requestClzMap.put("createSubscriptionWithAddOns", CreateSubscriptionWithAddOnsRequest.class);
        responseClzMap.put("createSubscriptionWithAddOns", CreateSubscriptionWithAddOnsResponse.class);

        // previewSubscriptionChange pairs an impl request with a v2.impl response.
        // previewSubscription above is v2.impl on both sides.
        requestClzMap.put("previewSubscriptionChange", PreviewSubscriptionChangeRequest.class);
        responseClzMap.put("previewSubscriptionChange", PreviewSubscriptionChangeResponse.class);

        requestClzMap.put("updateSubscriptionWithAddOns", UpdateSubscriptionWithAddOnsRequest.class);
        responseClzMap.put("updateSubscriptionWithAddOns", UpdateSubscriptionWithAddOnsResponse.class);

        // updateSubscriptionNotes takes its request from v2.impl and its response from impl, the
        // same reversed split as updateBillingInfo.
        requestClzMap.put("updateSubscriptionNotes", UpdateSubscriptionNotesRequest.class);
        responseClzMap.put("updateSubscriptionNotes", UpdateSubscriptionNotesResponse.class);

        // The lifecycle operations cancel, reactivate, terminate and postpone-or-extend-trial all
        // keep both classes in impl. resetFreeTrial below follows the same pattern.
        requestClzMap.put("cancelSubscription", CancelSubscriptionRequest.class);
        responseClzMap.put("cancelSubscription", CancelSubscriptionResponse.class);

        requestClzMap.put("reactivateCanceledSubscription", ReactivateCanceledSubscriptionRequest.class);
        responseClzMap.put("reactivateCanceledSubscription", ReactivateCanceledSubscriptionResponse.class);

        requestClzMap.put("terminateSubscription", TerminateSubscriptionRequest.class);
        responseClzMap.put("terminateSubscription", TerminateSubscriptionResponse.class);

        requestClzMap.put("postponeSubscriptionOrExtendTrial", PostponeSubscriptionOrExtendTrialRequest.class);
        responseClzMap.put("postponeSubscriptionOrExtendTrial", PostponeSubscriptionOrExtendTrialResponse.class);

        // The plain subscription operations mix packages per key. createSubscription and
        // updateSubscription use a v2.impl request with an impl response. retrieveSubscription is
        // impl on both sides. deleteSubscription pairs an impl request with a v2.impl response.
        // listSubscriptions is v2.impl throughout.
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

        // Among the coupon operations, only retrieveCoupon uses impl for both classes.
        // createCoupon, generateUniqueCouponCodes, expireCoupon, editCoupon, restoreCoupon and
        // listUniqueCouponCodes use v2.impl for both.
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

        requestClzMap.put("listAccountCouponRedemptions", ListAccountCouponRedemptionsRequest.class);
        responseClzMap.put("listAccountCouponRedemptions", ListAccountCouponRedemptionsResponse.class);

        requestClzMap.put("listInvoiceCouponRedemptions", ListInvoiceCouponRedemptionsRequest.class);
        responseClzMap.put("listInvoiceCouponRedemptions", ListInvoiceCouponRedemptionsResponse.class);

        // Coupon redemptions are listed under three separate keys: by account, by invoice and by
        // subscription. Only the subscription variant takes its request from impl. The other two
        // are v2.impl pairs.
        requestClzMap.put("listSubscriptionCouponRedemptions", ListSubscriptionCouponRedemptionsRequest.class);
        responseClzMap.put("listSubscriptionCouponRedemptions", ListSubscriptionCouponRedemptionsResponse.class);

        // redeemCouponOnAccount is an impl pair. removeCouponRedemptionFromAccount below pairs an
        // impl request with a v2.impl response.
        requestClzMap.put("redeemCouponOnAccount", RedeemCouponOnAccountRequest.class);
        responseClzMap.put("redeemCouponOnAccount", RedeemCouponOnAccountResponse.class);

        requestClzMap.put("removeCouponRedemptionFromAccount", RemoveCouponRedemptionFromAccountRequest.class);
        responseClzMap.put("removeCouponRedemptionFromAccount", RemoveCouponRedemptionFromAccountResponse.class);

        // listAccountInvoices pairs an impl request with a v2.impl response. It is the only
        // invoice listing registered in this table.
        requestClzMap.put("listAccountInvoices", ListAccountInvoicesRequest.class);
        responseClzMap.put("listAccountInvoices", ListAccountInvoicesResponse.class);

        // These two compliance operations reuse the shared request and response classes from
        // com.midetec.iot.compliance.impl instead of gateway-specific ones. Their keys must stay
        // exactly "retrieveUserAccountData" and "deleteUserAccount" so that a lookup by that name
        // on this factory resolves to the shared classes.
        requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
        responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);

        requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
        responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);

        // ratesForLocation uses the SGW-prefixed v3.impl request and response. taxForOrder, which
        // follows, stays in v2.impl for both classes.
        requestClzMap.put("ratesForLocation", SGWRatesForLocationRequest.class);
        responseClzMap.put("ratesForLocation", SGWRatesForLocationResponse.class);

        requestClzMap.put("taxForOrder", TaxForOrderRequest.class);
        responseClzMap.put("taxForOrder", TaxForOrderResponse.class);

        // The order operations draw their request classes from two sources. Create and update take
        // SGW requests from v3.impl. Retrieve and delete take KC requests from the lanmetro v3
        // package. The responses come from v3.impl for create, retrieve and update, and from
        // v2.impl for delete and list.
        requestClzMap.put("createOrder", SGWCreateOrderRequest.class);
        responseClzMap.put("createOrder", SGWCreateOrderResponse.class);

        // This is an example of a pair crossing product packages. A lookup of "retrieveOrder"
        // gives KCRetrieveOrderRequest from com.midetec.lanmetro.v3.impl and
        // SGWRetrieveOrderResponse from com.midetec.subscriptiongateway.v3.impl.
        requestClzMap.put("retrieveOrder", KCRetrieveOrderRequest.class);
        responseClzMap.put("retrieveOrder", SGWRetrieveOrderResponse.class);

        requestClzMap.put("updateOrder", SGWUpdateOrderRequest.class);
        responseClzMap.put("updateOrder", SGWUpdateOrderResponse.class);

        // deleteOrder pairs KCDeleteOrderRequest from the lanmetro package with
        // DeleteOrderResponse from v2.impl. It is the one order operation whose response has no
        // SGW prefix apart from listOrders.
        requestClzMap.put("deleteOrder", KCDeleteOrderRequest.class);
        responseClzMap.put("deleteOrder", DeleteOrderResponse.class);

        requestClzMap.put("listOrders", ListOrdersRequest.class);
        responseClzMap.put("listOrders", ListOrdersResponse.class);

        // The refund keys repeat the order layout entry for entry. Create and update use SGW
        // pairs. Retrieve uses a KC request with an SGW response. Delete uses a KC request with a
        // v2.impl response. List uses a v2.impl pair. A change to one block's class mapping may
        // need the matching change in the other.
        requestClzMap.put("createRefund", SGWCreateRefundRequest.class);
        responseClzMap.put("createRefund", SGWCreateRefundResponse.class);

        requestClzMap.put("retrieveRefund", KCRetrieveRefundRequest.class);
        responseClzMap.put("retrieveRefund", SGWRetrieveRefundResponse.class);

        requestClzMap.put("updateRefund", SGWUpdateRefundRequest.class);
        responseClzMap.put("updateRefund", SGWUpdateRefundResponse.class);

        requestClzMap.put("deleteRefund", KCDeleteRefundRequest.class);
        responseClzMap.put("deleteRefund", DeleteRefundResponse.class);

        requestClzMap.put("listRefunds", ListRefundsRequest.class);
        responseClzMap.put("listRefunds", ListRefundsResponse.class);

        // isTaxEnabled is a v2.impl pair. It is the last entry before the account-version
        // operations.
        requestClzMap.put("isTaxEnabled", IsTaxEnabledRequest.class);
        responseClzMap.put("isTaxEnabled", IsTaxEnabledResponse.class);

        // The account-version operations are separate keys from the plain account ones, and all
        // five keep both classes in v2.impl. "createAccountVersion" and "createAccount" therefore
        // resolve to different pairs.
        requestClzMap.put("createAccountVersion", CreateAccountVersionRequest.class);
        responseClzMap.put("createAccountVersion", CreateAccountVersionResponse.class);

        requestClzMap.put("retrieveAccountVersion", RetrieveAccountVersionRequest.class);
        responseClzMap.put("retrieveAccountVersion", RetrieveAccountVersionResponse.class);

        requestClzMap.put("updateAccountVersion", UpdateAccountVersionRequest.class);
        responseClzMap.put("updateAccountVersion", UpdateAccountVersionResponse.class);

        requestClzMap.put("deleteAccountVersion", DeleteAccountVersionRequest.class);
        responseClzMap.put("deleteAccountVersion", DeleteAccountVersionResponse.class);

        // The key is plural, "listAccountVersions", while the request class is named in the
        // singular (ListAccountVersionRequest) and the response class in the plural. Lookups go by
        // the key string, so the class names play no part in resolving it.
        requestClzMap.put("listAccountVersions", ListAccountVersionRequest.class);
        responseClzMap.put("listAccountVersions", ListAccountVersionsResponse.class);
    }
}
