/*
 * Declares the v3 subscription-gateway operations as abstract methods, one per action, on
 * accounts, billing info, plans, add-ons, subscriptions, orders, invoices, refunds, rates and tax.
 * Each method takes its payload wrapped in an IOTRequest and returns an IOTResponse around an
 * SGW-prefixed response class, so callers unwrap results the same way throughout. Most request
 * classes are SGW types from the v3 impl package, but several come from
 * com.midetec.subscriptiongateway.impl or are lanmetro KC-prefixed classes. No method has a
 * default body, so every implementing class must provide all of them, and adding a method here
 * forces a change in each implementation.
 */
package com.midetec.subscriptiongateway.v3;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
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

public interface SubscriptionGatewayV3 {

  /**
   * Separate from terminateSubscription, with its own request and response classes, so the request
   * class a caller builds fixes which of the two it calls.
   */
  IOTResponse<SGWCancelSubscriptionResponse> cancelSubscription(IOTRequest<SGWCancelSubscriptionRequest> request);

  /**
   * Account creation, update, deactivation and reactivation each take a distinct SGW request class
   * rather than one shared account payload.
   */
  IOTResponse<SGWCreateAccountResponse> createAccount(IOTRequest<SGWCreateAccountRequest> request);

  /**
   * Order creation takes an SGW request, while deleteOrder and retrieveOrder take lanmetro KC
   * request classes, so order operations draw on two packages.
   */
  IOTResponse<SGWCreateOrderResponse> createOrder(IOTRequest<SGWCreateOrderRequest> request);

  /**
   * Plan creation and update use v3 SGW requests, but deletePlan takes DeletePlanRequest from
   * com.midetec.subscriptiongateway.impl.
   */
  IOTResponse<SGWCreatePlanResponse> createPlan(IOTRequest<SGWCreatePlanRequest> request);

  /**
   * All five add-on operations (create, delete, list, retrieve, update) use SGW request classes
   * from the v3 impl package.
   */
  IOTResponse<SGWCreatePlanAddOnResponse> createPlanAddOn(IOTRequest<SGWCreatePlanAddOnRequest> request);

  /**
   * Separate from refundInvoice, with its own request and response classes, so the two cannot be
   * swapped without changing the payload type.
   */
  IOTResponse<SGWCreateRefundResponse> createRefund(IOTRequest<SGWCreateRefundRequest> request);

  /**
   * Takes a different request class from previewSubscription; the IOTRequest wrapper is the only
   * input type the two share.
   */
  IOTResponse<SGWCreateSubscriptionResponse> createSubscription(IOTRequest<SGWCreateSubscriptionRequest> request);

  /**
   * Its SGWCreateSubscriptionChangeResponse is a different class from
   * SGWUpdateSubscriptionResponse, so code reading results must handle each type on its own.
   */
  IOTResponse<SGWCreateSubscriptionChangeResponse> createSubscriptionChange(IOTRequest<SGWCreateSubscriptionChangeRequest> request);

  IOTResponse<SGWDeactivateAccountResponse> deactivateAccount(IOTRequest<SGWDeactivateAccountRequest> request);

  /**
   * The request class comes from com.midetec.subscriptiongateway.impl, not v3.impl, while the
   * response is the v3 SGW type; updateBillingInfo takes an SGW request instead.
   */
  IOTResponse<SGWDeleteBillingInfoResponse> deleteBillingInfo(IOTRequest<DeleteBillingInfoRequest> request);

  /**
   * Takes a lanmetro KC request rather than an SGW one, yet answers with an SGW response.
   */
  IOTResponse<SGWDeleteOrderResponse> deleteOrder(IOTRequest<KCDeleteOrderRequest> request);

  /**
   * The request shape is set by DeletePlanRequest in com.midetec.subscriptiongateway.impl, not by
   * the SGW plan request classes used for create and update.
   */
  IOTResponse<SGWDeletePlanResponse> deletePlan(IOTRequest<DeletePlanRequest> request);

  IOTResponse<SGWDeletePlanAddOnResponse> deletePlanAddOn(IOTRequest<SGWDeletePlanAddOnRequest> request);

  /**
   * Like deleteOrder, the request is a lanmetro KC class, as it is for retrieveRefund;
   * createRefund, listRefunds and updateRefund take SGW requests.
   */
  IOTResponse<SGWDeleteRefundResponse> deleteRefund(IOTRequest<KCDeleteRefundRequest> request);

  /**
   * Unlike listInvoices, which takes SGWListInvoicesRequest, this listing takes a lanmetro
   * KCListAccountInvoicesRequest.
   */
  IOTResponse<SGWListAccountInvoicesResponse> listAccountInvoices(IOTRequest<KCListAccountInvoicesRequest> request);

  /**
   * Separate from listSubscriptions, with its own request and response classes.
   */
  IOTResponse<SGWListAccountSubscriptionsResponse> listAccountSubscriptions(IOTRequest<SGWListAccountSubscriptionsRequest> request);

  /**
   * Each list method has a single parameter, so any paging or filtering input must travel inside
   * its request class.
   */
  IOTResponse<SGWListAccountsResponse> listAccounts(IOTRequest<SGWListAccountsRequest> request);

  IOTResponse<SGWListInvoicesResponse> listInvoices(IOTRequest<SGWListInvoicesRequest> request);

  IOTResponse<SGWListOrdersResponse> listOrders(IOTRequest<SGWListOrdersRequest> request);

  IOTResponse<SGWListPlanAddOnsResponse> listPlanAddOns(IOTRequest<SGWListPlanAddOnsRequest> request);

  IOTResponse<SGWListPlansResponse> listPlans(IOTRequest<SGWListPlansRequest> request);

  IOTResponse<SGWListRefundsResponse> listRefunds(IOTRequest<SGWListRefundsRequest> request);

  IOTResponse<SGWListSubscriptionsResponse> listSubscriptions(IOTRequest<SGWListSubscriptionsRequest> request);

  /**
   * Takes a different request class from createSubscription, so a preview payload is built
   * separately even when it describes the same subscription.
   */
  IOTResponse<SGWPreviewSubscriptionResponse> previewSubscription(IOTRequest<SGWPreviewSubscriptionRequest> request);

  IOTResponse<SGWRatesForLocationResponse> ratesForLocation(IOTRequest<SGWRatesForLocationRequest> request);

  /**
   * Reactivating an account and reactivating a subscription are separate methods with unrelated
   * request types.
   */
  IOTResponse<SGWReactivateAccountResponse> reactivateAccount(IOTRequest<SGWReactivateAccountRequest> request);

  IOTResponse<SGWReactivateSubscriptionResponse> reactivateSubscription(IOTRequest<SGWReactivateSubscriptionRequest> request);

  IOTResponse<SGWRefundInvoiceResponse> refundInvoice(IOTRequest<SGWRefundInvoiceRequest> request);

  /**
   * Takes RetrieveAccountRequest from com.midetec.subscriptiongateway.impl, while the balance
   * lookup below takes an SGW request; both answer with v3 SGW responses.
   */
  IOTResponse<SGWRetrieveAccountResponse> retrieveAccount(IOTRequest<RetrieveAccountRequest> request);

  IOTResponse<SGWRetrieveAccountBalanceResponse> retrieveAccountBalance(IOTRequest<SGWRetrieveAccountBalanceRequest> request);

  /**
   * Uses the non-v3 RetrieveBillingInfoRequest, the same package as deleteBillingInfo's request,
   * whereas updateBillingInfo takes an SGW request.
   */
  IOTResponse<SGWRetrieveBillingInfoResponse> retrieveBillingInfo(IOTRequest<RetrieveBillingInfoRequest> request);

  IOTResponse<SGWRetrieveInvoiceResponse> retrieveInvoice(IOTRequest<SGWRetrieveInvoiceRequest> request);

  /**
   * Takes a lanmetro KC request like deleteOrder; createOrder, listOrders and updateOrder use SGW
   * requests.
   */
  IOTResponse<SGWRetrieveOrderResponse> retrieveOrder(IOTRequest<KCRetrieveOrderRequest> request);

  IOTResponse<SGWRetrievePlanResponse> retrievePlan(IOTRequest<SGWRetrievePlanRequest> request);

  IOTResponse<SGWRetrievePlanAddOnResponse> retrievePlanAddOn(IOTRequest<SGWRetrievePlanAddOnRequest> request);

  IOTResponse<SGWRetrieveRefundResponse> retrieveRefund(IOTRequest<KCRetrieveRefundRequest> request);

  /**
   * The only subscription method here whose request is a lanmetro KC class; every other
   * subscription method takes an SGW request.
   */
  IOTResponse<SGWRetrieveSubscriptionResponse> retrieveSubscription(IOTRequest<KCRetrieveSubscriptionRequest> request);

  /**
   * The request is the only parameter, so whatever identifies the order must be carried inside
   * SGWTaxForOrderRequest.
   */
  IOTResponse<SGWTaxForOrderResponse> taxForOrder(IOTRequest<SGWTaxForOrderRequest> request);

  IOTResponse<SGWTerminateSubscriptionResponse> terminateSubscription(IOTRequest<SGWTerminateSubscriptionRequest> request);

  /**
   * Every update method here, from updateAccount down to updateSubscription, takes an SGW request
   * from the v3 impl package, unlike several delete and retrieve methods.
   */
  IOTResponse<SGWUpdateAccountResponse> updateAccount(IOTRequest<SGWUpdateAccountRequest> request);

  IOTResponse<SGWUpdateBillingInfoResponse> updateBillingInfo(IOTRequest<SGWUpdateBillingInfoRequest> request);

  /**
   * Invoice listing, retrieval, refund and update all take SGW requests; only listAccountInvoices
   * takes a KC request.
   */
  IOTResponse<SGWUpdateInvoiceResponse> updateInvoice(IOTRequest<SGWUpdateInvoiceRequest> request);

  IOTResponse<SGWUpdateOrderResponse> updateOrder(IOTRequest<SGWUpdateOrderRequest> request);

  IOTResponse<SGWUpdatePlanResponse> updatePlan(IOTRequest<SGWUpdatePlanRequest> request);

  IOTResponse<SGWUpdatePlanAddOnResponse> updatePlanAddOn(IOTRequest<SGWUpdatePlanAddOnRequest> request);

  IOTResponse<SGWUpdateRefundResponse> updateRefund(IOTRequest<SGWUpdateRefundRequest> request);

  /**
   * Distinct from createSubscriptionChange; both take SGW requests, so the request class a caller
   * builds is what selects between them.
   */
  IOTResponse<SGWUpdateSubscriptionResponse> updateSubscription(IOTRequest<SGWUpdateSubscriptionRequest> request);
}
