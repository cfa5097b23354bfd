/*
 * Binds each operation name of the sgw-v3 request set to one request class and one response class
 * by filling the two inherited maps, requestClzMap and responseClzMap. The constructor hands the
 * string "sgw-v3" to AbstractRequestFactory. initialize() then registers 46 distinct operation
 * names, each put once into each map under the identical key. Request classes come from three
 * packages: subscriptiongateway.v3.impl, subscriptiongateway.impl and lanmetro.v3.impl. Every
 * response class comes from subscriptiongateway.v3.impl. The twelve order, refund and tax keys
 * registered last carry the same request and response type pairs that
 * SubscriptionGatewayV3TaxProvider uses in its method signatures.
 */
package com.midetec.subscriptiongateway.v3;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.lanmetro.v3.impl.KCDeleteOrderRequest;
import com.midetec.lanmetro.v3.impl.KCDeleteRefundRequest;
import com.midetec.lanmetro.v3.impl.KCListAccountInvoicesRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveOrderRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveRefundRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveSubscriptionRequest;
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
 * Declares no fields of its own; initialize() writes only to requestClzMap and responseClzMap,
 * which are inherited, so the key strings below are the only lookup data this class adds.
 */
public class SubscriptionGatewayV3RequestFactory extends AbstractRequestFactory {

  /**
   * Takes no arguments, so every instance is built with the same fixed string "sgw-v3"; any extra
   * setup in this constructor would have to follow the super call, which Java requires to come
   * first.
   */
  public SubscriptionGatewayV3RequestFactory() {
    super("sgw-v3");
  }

  /**
   * Each operation name is written as a request put followed by a response put under the same
   * literal. Renaming an operation therefore means changing both strings together, plus any caller
   * that looks the operation up by that name.
   */
  @Override
  protected void initialize() {
    // Account entries: createAccount, updateAccount, deactivateAccount, reactivateAccount,
    // listAccounts and retrieveAccountBalance use v3 request classes. retrieveAccount instead uses
    // RetrieveAccountRequest from the subscriptiongateway.impl package, paired with a v3 response
    // class.
    requestClzMap.put("createAccount", SGWCreateAccountRequest.class);
    responseClzMap.put("createAccount", SGWCreateAccountResponse.class);
    requestClzMap.put("retrieveAccount", RetrieveAccountRequest.class);
    responseClzMap.put("retrieveAccount", SGWRetrieveAccountResponse.class);
    requestClzMap.put("updateAccount", SGWUpdateAccountRequest.class);
    responseClzMap.put("updateAccount", SGWUpdateAccountResponse.class);
    requestClzMap.put("deactivateAccount", SGWDeactivateAccountRequest.class);
    responseClzMap.put("deactivateAccount", SGWDeactivateAccountResponse.class);
    requestClzMap.put("reactivateAccount", SGWReactivateAccountRequest.class);
    responseClzMap.put("reactivateAccount", SGWReactivateAccountResponse.class);
    requestClzMap.put("listAccounts", SGWListAccountsRequest.class);
    responseClzMap.put("listAccounts", SGWListAccountsResponse.class);
    requestClzMap.put("retrieveAccountBalance", SGWRetrieveAccountBalanceRequest.class);
    responseClzMap.put("retrieveAccountBalance", SGWRetrieveAccountBalanceResponse.class);
    // Billing-info entries: retrieveBillingInfo and deleteBillingInfo take their request classes
    // from subscriptiongateway.impl, while updateBillingInfo takes the v3 request class. All three
    // register v3 response classes.
    requestClzMap.put("retrieveBillingInfo", RetrieveBillingInfoRequest.class);
    responseClzMap.put("retrieveBillingInfo", SGWRetrieveBillingInfoResponse.class);
    requestClzMap.put("updateBillingInfo", SGWUpdateBillingInfoRequest.class);
    responseClzMap.put("updateBillingInfo", SGWUpdateBillingInfoResponse.class);
    requestClzMap.put("deleteBillingInfo", DeleteBillingInfoRequest.class);
    responseClzMap.put("deleteBillingInfo", SGWDeleteBillingInfoResponse.class);
    // Plan entries: only deletePlan borrows its request class, DeletePlanRequest, from
    // subscriptiongateway.impl; create, retrieve, update and list use v3 request classes.
    requestClzMap.put("createPlan", SGWCreatePlanRequest.class);
    responseClzMap.put("createPlan", SGWCreatePlanResponse.class);
    requestClzMap.put("retrievePlan", SGWRetrievePlanRequest.class);
    responseClzMap.put("retrievePlan", SGWRetrievePlanResponse.class);
    requestClzMap.put("updatePlan", SGWUpdatePlanRequest.class);
    responseClzMap.put("updatePlan", SGWUpdatePlanResponse.class);
    requestClzMap.put("deletePlan", DeletePlanRequest.class);
    responseClzMap.put("deletePlan", SGWDeletePlanResponse.class);
    requestClzMap.put("listPlans", SGWListPlansRequest.class);
    responseClzMap.put("listPlans", SGWListPlansResponse.class);
    // Plan add-on entries mirror the plan set one for one (create, retrieve, update, delete,
    // list), and all five use v3 request and response classes.
    requestClzMap.put("createPlanAddOn", SGWCreatePlanAddOnRequest.class);
    responseClzMap.put("createPlanAddOn", SGWCreatePlanAddOnResponse.class);
    requestClzMap.put("retrievePlanAddOn", SGWRetrievePlanAddOnRequest.class);
    responseClzMap.put("retrievePlanAddOn", SGWRetrievePlanAddOnResponse.class);
    requestClzMap.put("updatePlanAddOn", SGWUpdatePlanAddOnRequest.class);
    responseClzMap.put("updatePlanAddOn", SGWUpdatePlanAddOnResponse.class);
    requestClzMap.put("deletePlanAddOn", SGWDeletePlanAddOnRequest.class);
    responseClzMap.put("deletePlanAddOn", SGWDeletePlanAddOnResponse.class);
    requestClzMap.put("listPlanAddOns", SGWListPlanAddOnsRequest.class);
    responseClzMap.put("listPlanAddOns", SGWListPlanAddOnsResponse.class);
    // Subscription entries cover preview, create, retrieve, change, update, cancel, reactivate,
    // terminate and list. retrieveSubscription is the only one whose request class,
    // KCRetrieveSubscriptionRequest, comes from lanmetro.v3.impl.
    requestClzMap.put("previewSubscription", SGWPreviewSubscriptionRequest.class);
    responseClzMap.put("previewSubscription", SGWPreviewSubscriptionResponse.class);
    requestClzMap.put("createSubscription", SGWCreateSubscriptionRequest.class);
    responseClzMap.put("createSubscription", SGWCreateSubscriptionResponse.class);
    requestClzMap.put("retrieveSubscription", KCRetrieveSubscriptionRequest.class);
    responseClzMap.put("retrieveSubscription", SGWRetrieveSubscriptionResponse.class);
    requestClzMap.put("createSubscriptionChange", SGWCreateSubscriptionChangeRequest.class);
    responseClzMap.put("createSubscriptionChange", SGWCreateSubscriptionChangeResponse.class);
    requestClzMap.put("updateSubscription", SGWUpdateSubscriptionRequest.class);
    responseClzMap.put("updateSubscription", SGWUpdateSubscriptionResponse.class);
    requestClzMap.put("cancelSubscription", SGWCancelSubscriptionRequest.class);
    responseClzMap.put("cancelSubscription", SGWCancelSubscriptionResponse.class);
    requestClzMap.put("reactivateSubscription", SGWReactivateSubscriptionRequest.class);
    responseClzMap.put("reactivateSubscription", SGWReactivateSubscriptionResponse.class);
    requestClzMap.put("terminateSubscription", SGWTerminateSubscriptionRequest.class);
    responseClzMap.put("terminateSubscription", SGWTerminateSubscriptionResponse.class);
    requestClzMap.put("listSubscriptions", SGWListSubscriptionsRequest.class);
    responseClzMap.put("listSubscriptions", SGWListSubscriptionsResponse.class);
    // Invoice entries: listAccountInvoices uses KCListAccountInvoicesRequest from
    // lanmetro.v3.impl, while listInvoices, retrieveInvoice, updateInvoice and refundInvoice use
    // v3 request classes.
    requestClzMap.put("listAccountInvoices", KCListAccountInvoicesRequest.class);
    responseClzMap.put("listAccountInvoices", SGWListAccountInvoicesResponse.class);
    requestClzMap.put("listInvoices", SGWListInvoicesRequest.class);
    responseClzMap.put("listInvoices", SGWListInvoicesResponse.class);
    requestClzMap.put("retrieveInvoice", SGWRetrieveInvoiceRequest.class);
    responseClzMap.put("retrieveInvoice", SGWRetrieveInvoiceResponse.class);
    requestClzMap.put("updateInvoice", SGWUpdateInvoiceRequest.class);
    responseClzMap.put("updateInvoice", SGWUpdateInvoiceResponse.class);
    requestClzMap.put("refundInvoice", SGWRefundInvoiceRequest.class);
    responseClzMap.put("refundInvoice", SGWRefundInvoiceResponse.class);
    // From here to the end, the twelve keys match the twelve methods of
    // SubscriptionGatewayV3TaxProvider by name and by request and response type. A change to a
    // type pair here must be mirrored in that interface's signature, and the reverse.
    requestClzMap.put("ratesForLocation", SGWRatesForLocationRequest.class);
    responseClzMap.put("ratesForLocation", SGWRatesForLocationResponse.class);
    requestClzMap.put("taxForOrder", SGWTaxForOrderRequest.class);
    responseClzMap.put("taxForOrder", SGWTaxForOrderResponse.class);
    requestClzMap.put("createOrder", SGWCreateOrderRequest.class);
    responseClzMap.put("createOrder", SGWCreateOrderResponse.class);
    // retrieveOrder and deleteOrder take their request classes from lanmetro.v3.impl, as
    // retrieveRefund and deleteRefund do below; the other order entries use v3 request classes.
    requestClzMap.put("retrieveOrder", KCRetrieveOrderRequest.class);
    responseClzMap.put("retrieveOrder", SGWRetrieveOrderResponse.class);
    requestClzMap.put("updateOrder", SGWUpdateOrderRequest.class);
    responseClzMap.put("updateOrder", SGWUpdateOrderResponse.class);
    requestClzMap.put("deleteOrder", KCDeleteOrderRequest.class);
    responseClzMap.put("deleteOrder", SGWDeleteOrderResponse.class);
    requestClzMap.put("listOrders", SGWListOrdersRequest.class);
    responseClzMap.put("listOrders", SGWListOrdersResponse.class);
    // Refund entries follow the order pattern: create, update and list use v3 request classes,
    // while retrieve and delete use lanmetro.v3.impl ones.
    requestClzMap.put("createRefund", SGWCreateRefundRequest.class);
    responseClzMap.put("createRefund", SGWCreateRefundResponse.class);
    requestClzMap.put("retrieveRefund", KCRetrieveRefundRequest.class);
    responseClzMap.put("retrieveRefund", SGWRetrieveRefundResponse.class);
    requestClzMap.put("updateRefund", SGWUpdateRefundRequest.class);
    responseClzMap.put("updateRefund", SGWUpdateRefundResponse.class);
    requestClzMap.put("deleteRefund", KCDeleteRefundRequest.class);
    responseClzMap.put("deleteRefund", SGWDeleteRefundResponse.class);
    requestClzMap.put("listRefunds", SGWListRefundsRequest.class);
    // Final registration; a new operation is added as another request and response put pair whose
    // key string is not already used above.
    responseClzMap.put("listRefunds", SGWListRefundsResponse.class);
  }
}
