/*
 * Declares the contract for a group of gateway operations, with no state or behaviour of its own;
 * the method names cover accounts, plans, plan add-ons, billing info, subscriptions and invoices.
 * Every operation takes one request object wrapped in IOTRequest and returns a typed result
 * wrapped in IOTResponse. The two type arguments pair each request class with its matching
 * response class, so the compiler checks that the right result type comes back. The interface sets
 * no order in which the operations must be called. Some methods declare throws Exception and the
 * rest declare no checked exception, so callers handle failures differently from method to method.
 */
package com.midetec.subscriptiongateway.v3;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.lanmetro.v3.impl.KCListAccountInvoicesRequest;
import com.midetec.lanmetro.v3.impl.KCRetrieveSubscriptionRequest;
import com.midetec.subscriptiongateway.impl.DeleteBillingInfoRequest;
import com.midetec.subscriptiongateway.impl.DeletePlanRequest;
import com.midetec.subscriptiongateway.impl.RetrieveAccountRequest;
import com.midetec.subscriptiongateway.impl.RetrieveBillingInfoRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCancelSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCancelSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateAccountRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateAccountResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreatePlanAddOnRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreatePlanAddOnResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreatePlanRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreatePlanResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateSubscriptionChangeRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateSubscriptionChangeResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWCreateSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeactivateAccountRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWDeactivateAccountResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeleteBillingInfoResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeletePlanAddOnRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWDeletePlanAddOnResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWDeletePlanResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountInvoicesResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountSubscriptionsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountSubscriptionsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListAccountsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListInvoicesRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListInvoicesResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListPlanAddOnsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListPlanAddOnsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListPlansRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListPlansResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWListSubscriptionsRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWListSubscriptionsResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWPreviewSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWPreviewSubscriptionResponse;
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
import com.midetec.subscriptiongateway.v3.impl.SGWRetrievePlanAddOnRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrievePlanAddOnResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrievePlanRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrievePlanResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWRetrieveSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWTerminateSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWTerminateSubscriptionResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateAccountRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateAccountResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateBillingInfoRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateBillingInfoResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateInvoiceRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateInvoiceResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdatePlanAddOnRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdatePlanAddOnResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdatePlanRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdatePlanResponse;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateSubscriptionRequest;
import com.midetec.subscriptiongateway.v3.impl.SGWUpdateSubscriptionResponse;

/**
 * No method has a default body, so an implementing class must supply every one. An implementation
 * may narrow a throws Exception clause to fewer or no checked exceptions. It cannot add a checked
 * exception to a method declared here without one.
 */
public interface SubscriptionGatewayV3Provider {

  /**
   * This method declares no checked exception, so an implementation can report failure only
   * through the returned IOTResponse or an unchecked exception. The same holds for every method
   * below that has no throws clause.
   */
  IOTResponse<SGWCancelSubscriptionResponse> cancelSubscription(
      IOTRequest<SGWCancelSubscriptionRequest> r);

  /**
   * Because of throws Exception, any caller working through this interface type must catch or
   * rethrow Exception, even when the actual implementation never throws. The other methods
   * declaring throws Exception impose the same burden.
   */
  IOTResponse<SGWCreateAccountResponse> createAccount(IOTRequest<SGWCreateAccountRequest> r)
      throws Exception;

  IOTResponse<SGWCreatePlanResponse> createPlan(IOTRequest<SGWCreatePlanRequest> r)
      throws Exception;

  IOTResponse<SGWCreatePlanAddOnResponse> createPlanAddOn(IOTRequest<SGWCreatePlanAddOnRequest> r)
      throws Exception;

  /**
   * Unlike the account and plan operations around it, this subscription operation carries no
   * throws clause. Adding one later would break every caller that does not handle Exception.
   */
  IOTResponse<SGWCreateSubscriptionResponse> createSubscription(IOTRequest<SGWCreateSubscriptionRequest> r);

  IOTResponse<SGWCreateSubscriptionChangeResponse> createSubscriptionChange(IOTRequest<SGWCreateSubscriptionChangeRequest> r);

  IOTResponse<SGWDeactivateAccountResponse> deactivateAccount(IOTRequest<SGWDeactivateAccountRequest> r)
      throws Exception;

  /**
   * The request type comes from the com.midetec.subscriptiongateway.impl package, while the
   * response comes from the v3 impl package. deletePlan, retrieveAccount and retrieveBillingInfo
   * mix the two packages in the same way, so edits to those non-v3 request classes reach this
   * interface too.
   */
  IOTResponse<SGWDeleteBillingInfoResponse> deleteBillingInfo(IOTRequest<DeleteBillingInfoRequest> r)
      throws Exception;

  IOTResponse<SGWDeletePlanResponse> deletePlan(IOTRequest<DeletePlanRequest> r) throws Exception;

  IOTResponse<SGWDeletePlanAddOnResponse> deletePlanAddOn(IOTRequest<SGWDeletePlanAddOnRequest> r)
      throws Exception;

  /**
   * The request type comes from com.midetec.lanmetro.v3.impl rather than this gateway's own
   * packages. Changing that class therefore changes this signature and every implementation of it.
   * retrieveSubscription depends on the same package.
   */
  IOTResponse<SGWListAccountInvoicesResponse> listAccountInvoices(IOTRequest<KCListAccountInvoicesRequest> r);

  IOTResponse<SGWListAccountSubscriptionsResponse> listAccountSubscriptions(IOTRequest<SGWListAccountSubscriptionsRequest> r);

  IOTResponse<SGWListAccountsResponse> listAccounts(IOTRequest<SGWListAccountsRequest> r)
      throws Exception;

  /**
   * The invoice operations here and below declare no checked exception, unlike listAccounts and
   * listPlans. Code that iterates over several list methods must therefore handle Exception for
   * only some of them.
   */
  IOTResponse<SGWListInvoicesResponse> listInvoices(IOTRequest<SGWListInvoicesRequest> r);

  IOTResponse<SGWListPlanAddOnsResponse> listPlanAddOns(IOTRequest<SGWListPlanAddOnsRequest> r)
      throws Exception;

  IOTResponse<SGWListPlansResponse> listPlans(IOTRequest<SGWListPlansRequest> r) throws Exception;

  IOTResponse<SGWListSubscriptionsResponse> listSubscriptions(IOTRequest<SGWListSubscriptionsRequest> r);

  /**
   * Like the other subscription operations, this method returns its own response type and declares
   * no checked exception. Any failure reaches the caller only through the response or as an
   * unchecked exception.
   */
  IOTResponse<SGWPreviewSubscriptionResponse> previewSubscription(IOTRequest<SGWPreviewSubscriptionRequest> r);

  IOTResponse<SGWReactivateAccountResponse> reactivateAccount(IOTRequest<SGWReactivateAccountRequest> r)
      throws Exception;

  IOTResponse<SGWReactivateSubscriptionResponse> reactivateSubscription(IOTRequest<SGWReactivateSubscriptionRequest> r);

  IOTResponse<SGWRefundInvoiceResponse> refundInvoice(IOTRequest<SGWRefundInvoiceRequest> r);

  IOTResponse<SGWRetrieveAccountResponse> retrieveAccount(IOTRequest<RetrieveAccountRequest> r)
      throws Exception;

  /**
   * This method declares throws Exception like the other account methods. A caller fetching a
   * balance must still wrap the call in exception handling.
   */
  IOTResponse<SGWRetrieveAccountBalanceResponse> retrieveAccountBalance(IOTRequest<SGWRetrieveAccountBalanceRequest> r)
      throws Exception;

  IOTResponse<SGWRetrieveBillingInfoResponse> retrieveBillingInfo(IOTRequest<RetrieveBillingInfoRequest> r)
      throws Exception;

  IOTResponse<SGWRetrieveInvoiceResponse> retrieveInvoice(IOTRequest<SGWRetrieveInvoiceRequest> r);

  IOTResponse<SGWRetrievePlanResponse> retrievePlan(IOTRequest<SGWRetrievePlanRequest> r)
      throws Exception;

  /**
   * This method declares no checked exception, while the create, delete and list add-on methods
   * declare throws Exception. An implementation that routes all add-on work through one helper
   * throwing checked exceptions must catch them here.
   */
  IOTResponse<SGWRetrievePlanAddOnResponse> retrievePlanAddOn(IOTRequest<SGWRetrievePlanAddOnRequest> r);

  /**
   * The request class has a KC prefix but the result is an SGW response type. The request and
   * response names do not share a prefix, so an implementation cannot match them by name.
   */
  IOTResponse<SGWRetrieveSubscriptionResponse> retrieveSubscription(IOTRequest<KCRetrieveSubscriptionRequest> r);

  IOTResponse<SGWTerminateSubscriptionResponse> terminateSubscription(IOTRequest<SGWTerminateSubscriptionRequest> r);

  IOTResponse<SGWUpdateAccountResponse> updateAccount(IOTRequest<SGWUpdateAccountRequest> r)
      throws Exception;

  IOTResponse<SGWUpdateBillingInfoResponse> updateBillingInfo(IOTRequest<SGWUpdateBillingInfoRequest> r)
      throws Exception;

  IOTResponse<SGWUpdateInvoiceResponse> updateInvoice(IOTRequest<SGWUpdateInvoiceRequest> r);

  IOTResponse<SGWUpdatePlanResponse> updatePlan(IOTRequest<SGWUpdatePlanRequest> r)
      throws Exception;

  /**
   * Like retrievePlanAddOn, this add-on method has no throws clause, while updatePlan above it
   * declares throws Exception.
   */
  IOTResponse<SGWUpdatePlanAddOnResponse> updatePlanAddOn(IOTRequest<SGWUpdatePlanAddOnRequest> r);

  /**
   * This subscription update, like the other subscription methods, declares no checked exception.
   * Its failure contract therefore differs from the account and plan update methods above.
   */
  IOTResponse<SGWUpdateSubscriptionResponse> updateSubscription(IOTRequest<SGWUpdateSubscriptionRequest> r);

}
