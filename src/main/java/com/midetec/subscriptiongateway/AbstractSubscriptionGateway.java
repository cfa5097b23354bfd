package com.midetec.subscriptiongateway;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;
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
 * Base for subscription gateways. Every SubscriptionGateway operation here answers through
 * notSupported, so a concrete gateway overrides only the operations it backs and the rest still
 * return a uniform not-supported response instead of failing to compile or throwing.
 */
public abstract class AbstractSubscriptionGateway extends ComplianceService implements SubscriptionGateway {

    /**
     * Module name reported by getModule.
     */
    public static final String MODULE = "subscription-gateway";

    /**
     * Method-name strings matched by invoke. Each value equals its constant's name and the name of
     * the operation it selects; a new operation needs a constant here, a case in invoke and an
     * override in the subclass that serves it.
     */
    public static final String closeAccount = "closeAccount";
    public static final String reopenAccount = "reopenAccount";
    public static final String lookupAccountBalance = "lookupAccountBalance";
    public static final String listAccountNotes = "listAccountNotes";
    public static final String createAccount = "createAccount";
    public static final String retrieveAccount = "retrieveAccount";
    public static final String updateAccount = "updateAccount";
    public static final String deleteAccount = "deleteAccount";
    public static final String listAccounts = "listAccounts";
    public static final String createPlan = "createPlan";
    public static final String retrievePlan = "retrievePlan";
    public static final String updatePlan = "updatePlan";
    public static final String deletePlan = "deletePlan";
    public static final String listPlans = "listPlans";
    public static final String retrieveBillingInfo = "retrieveBillingInfo";
    public static final String updateBillingInfo = "updateBillingInfo";
    public static final String deleteBillingInfo = "deleteBillingInfo";
    public static final String listBillingInfoes = "listBillingInfoes";
    public static final String clearAccountsBillingInfo = "clearAccountsBillingInfo";
    public static final String listAccountSubscriptions = "listAccountSubscriptions";
    public static final String previewSubscription = "previewSubscription";
    public static final String createSubscriptionWithAddOns = "createSubscriptionWithAddOns";
    public static final String previewSubscriptionChange = "previewSubscriptionChange";
    public static final String updateSubscriptionWithAddOns = "updateSubscriptionWithAddOns";
    public static final String updateSubscriptionNotes = "updateSubscriptionNotes";
    public static final String cancelSubscription = "cancelSubscription";
    public static final String reactivateCanceledSubscription = "reactivateCanceledSubscription";
    public static final String terminateSubscription = "terminateSubscription";
    public static final String postponeSubscriptionOrExtendTrial = "postponeSubscriptionOrExtendTrial";
    public static final String createSubscription = "createSubscription";
    public static final String retrieveSubscription = "retrieveSubscription";
    public static final String updateSubscription = "updateSubscription";
    public static final String deleteSubscription = "deleteSubscription";
    public static final String listSubscriptions = "listSubscriptions";
    public static final String resetFreeTrial = "resetFreeTrial";
    public static final String retrieveCoupon = "retrieveCoupon";
    public static final String createCoupon = "createCoupon";
    public static final String generateUniqueCouponCodes = "generateUniqueCouponCodes";
    public static final String expireCoupon = "expireCoupon";
    public static final String editCoupon = "editCoupon";
    public static final String restoreCoupon = "restoreCoupon";
    public static final String listUniqueCouponCodes = "listUniqueCouponCodes";
    public static final String listAccountCouponRedemptions = "listAccountCouponRedemptions";
    public static final String listInvoiceCouponRedemptions = "listInvoiceCouponRedemptions";
    public static final String listSubscriptionCouponRedemptions = "listSubscriptionCouponRedemptions";
    public static final String redeemCouponOnAccount = "redeemCouponOnAccount";
    public static final String removeCouponRedemptionFromAccount = "removeCouponRedemptionFromAccount";
    public static final String listAccountInvoices = "listAccountInvoices";

    /**
     * The message broker is passed unchanged to ComplianceService.
     */
    public AbstractSubscriptionGateway(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Default for every operation below: return notSupported for the request, leaving the real
     * behaviour to subclasses.
     */
    @Override
    public IOTResponse<CancelSubscriptionResponse> cancelSubscription(IOTRequest<CancelSubscriptionRequest> cancelSubscriptionRequest) {
        return notSupported(cancelSubscriptionRequest);
    }

    @Override
    public IOTResponse<ClearAccountsBillingInfoResponse> clearAccountsBillingInfo(IOTRequest<ClearAccountsBillingInfoRequest> clearAccountsBillingInfoRequest) {
        return notSupported(clearAccountsBillingInfoRequest);
    }

    @Override
    public IOTResponse<CloseAccountResponse> closeAccount(IOTRequest<CloseAccountRequest> closeAccountRequest) {
        return notSupported(closeAccountRequest);
    }

    @Override
    public IOTResponse<CreateAccountResponse> createAccount(IOTRequest<CreateAccountRequest> createAccountRequest) {
        return notSupported(createAccountRequest);
    }

    @Override
    public IOTResponse<CreateCouponResponse> createCoupon(IOTRequest<CreateCouponRequest> createCouponRequest) {
        return notSupported(createCouponRequest);
    }

    @Override
    public IOTResponse<CreatePlanResponse> createPlan(IOTRequest<CreatePlanRequest> createPlanRequest) {
        return notSupported(createPlanRequest);
    }

    @Override
    public IOTResponse<CreateSubscriptionResponse> createSubscription(IOTRequest<CreateSubscriptionRequest> createSubscriptionRequest) {
        return notSupported(createSubscriptionRequest);
    }

    @Override
    public IOTResponse<CreateSubscriptionWithAddOnsResponse> createSubscriptionWithAddOns(IOTRequest<CreateSubscriptionWithAddOnsRequest> createSubscriptionWithAddOnsRequest) {
        return notSupported(createSubscriptionWithAddOnsRequest);
    }

    @Override
    public IOTResponse<DeleteAccountResponse> deleteAccount(IOTRequest<DeleteAccountRequest> deleteAccountRequest) {
        return notSupported(deleteAccountRequest);
    }

    @Override
    public IOTResponse<DeleteBillingInfoResponse> deleteBillingInfo(IOTRequest<DeleteBillingInfoRequest> deleteBillingInfoRequest) {
        return notSupported(deleteBillingInfoRequest);
    }

    @Override
    public IOTResponse<DeletePlanResponse> deletePlan(IOTRequest<DeletePlanRequest> deletePlanRequest) {
        return notSupported(deletePlanRequest);
    }

    @Override
    public IOTResponse<DeleteSubscriptionResponse> deleteSubscription(IOTRequest<DeleteSubscriptionRequest> deleteSubscriptionRequest) {
        return notSupported(deleteSubscriptionRequest);
    }

    @Override
    public IOTResponse<EditCouponResponse> editCoupon(IOTRequest<EditCouponRequest> editCouponRequest) {
        return notSupported(editCouponRequest);
    }

    @Override
    public IOTResponse<ExpireCouponResponse> expireCoupon(IOTRequest<ExpireCouponRequest> expireCouponRequest) {
        return notSupported(expireCouponRequest);
    }

    @Override
    public IOTResponse<GenerateUniqueCouponCodesResponse> generateUniqueCouponCodes(IOTRequest<GenerateUniqueCouponCodesRequest> generateUniqueCouponCodesRequest) {
        return notSupported(generateUniqueCouponCodesRequest);
    }

    /**
     * Returns the fixed MODULE value, the same for every subclass unless overridden.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Routes a request by its method name to the typed operation of the same name. Each case label
     * is one of the string constants above, so renaming a constant's value changes which wire name
     * reaches the operation. The request arrives as a raw IOTRequest and is passed on unchecked,
     * so its payload must match the request type the target operation expects.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        IOTResponse ret;
        // A switch on a String throws NullPointerException when getMethod() returns null, so a
        // request must always carry a method name.
        switch (request.getMethod()) {
            case closeAccount: {
                ret = closeAccount(request);
                break;
            }
            case reopenAccount: {
                ret = reopenAccount(request);
                break;
            }
            case lookupAccountBalance: {
                ret = lookupAccountBalance(request);
                break;
            }
            case listAccountNotes: {
                ret = listAccountNotes(request);
                break;
            }
            case createAccount: {
                ret = createAccount(request);
                break;
            }
            case retrieveAccount: {
                ret = retrieveAccount(request);
                break;
            }
            case updateAccount: {
                ret = updateAccount(request);
                break;
            }
            case deleteAccount: {
                ret = deleteAccount(request);
                break;
            }
            case listAccounts: {
                ret = listAccounts(request);
                break;
            }
            case createPlan: {
                ret = createPlan(request);
                break;
            }
            case retrievePlan: {
                ret = retrievePlan(request);
                break;
            }
            case updatePlan: {
                ret = updatePlan(request);
                break;
            }
            case deletePlan: {
                ret = deletePlan(request);
                break;
            }
            case listPlans: {
                ret = listPlans(request);
                break;
            }
            case retrieveBillingInfo: {
                ret = retrieveBillingInfo(request);
                break;
            }
            case updateBillingInfo: {
                ret = updateBillingInfo(request);
                break;
            }
            case deleteBillingInfo: {
                ret = deleteBillingInfo(request);
                break;
            }
            case listBillingInfoes: {
                ret = listBillingInfoes(request);
                break;
            }
            case clearAccountsBillingInfo: {
                ret = clearAccountsBillingInfo(request);
                break;
            }
            case listAccountSubscriptions: {
                ret = listAccountSubscriptions(request);
                break;
            }
            case previewSubscription: {
                ret = previewSubscription(request);
                break;
            }
            case createSubscriptionWithAddOns: {
                ret = createSubscriptionWithAddOns(request);
                break;
            }
            case previewSubscriptionChange: {
                ret = previewSubscriptionChange(request);
                break;
            }
            case updateSubscriptionWithAddOns: {
                ret = updateSubscriptionWithAddOns(request);
                break;
            }
            case updateSubscriptionNotes: {
                ret = updateSubscriptionNotes(request);
                break;
            }
            case cancelSubscription: {
                ret = cancelSubscription(request);
                break;
            }
            case reactivateCanceledSubscription: {
                ret = reactivateCanceledSubscription(request);
                break;
            }
            case terminateSubscription: {
                ret = terminateSubscription(request);
                break;
            }
            case postponeSubscriptionOrExtendTrial: {
                ret = postponeSubscriptionOrExtendTrial(request);
                break;
            }
            case createSubscription: {
                ret = createSubscription(request);
                break;
            }
            case retrieveSubscription: {
                ret = retrieveSubscription(request);
                break;
            }
            case updateSubscription: {
                ret = updateSubscription(request);
                break;
            }
            case deleteSubscription: {
                ret = deleteSubscription(request);
                break;
            }
            case listSubscriptions: {
                ret = listSubscriptions(request);
                break;
            }
            case resetFreeTrial: {
                ret = resetFreeTrial(request);
                break;
            }
            case retrieveCoupon: {
                ret = retrieveCoupon(request);
                break;
            }
            case createCoupon: {
                ret = createCoupon(request);
                break;
            }
            case generateUniqueCouponCodes: {
                ret = generateUniqueCouponCodes(request);
                break;
            }
            case expireCoupon: {
                ret = expireCoupon(request);
                break;
            }
            case editCoupon: {
                ret = editCoupon(request);
                break;
            }
            case restoreCoupon: {
                ret = restoreCoupon(request);
                break;
            }
            case listUniqueCouponCodes: {
                ret = listUniqueCouponCodes(request);
                break;
            }
            case listAccountCouponRedemptions: {
                ret = listAccountCouponRedemptions(request);
                break;
            }
            case listInvoiceCouponRedemptions: {
                ret = listInvoiceCouponRedemptions(request);
                break;
            }
            case listSubscriptionCouponRedemptions: {
                ret = listSubscriptionCouponRedemptions(request);
                break;
            }
            case redeemCouponOnAccount: {
                ret = redeemCouponOnAccount(request);
                break;
            }
            case removeCouponRedemptionFromAccount: {
                ret = removeCouponRedemptionFromAccount(request);
                break;
            }
            case listAccountInvoices: {
                ret = listAccountInvoices(request);
                break;
            }
            // Any method name not listed here, including a null-free name this gateway does not
            // recognise, goes to ComplianceService.invoke, so methods handled by the parent class
            // keep working through this gateway.
            default:
                ret = super.invoke(request);
        }
        return ret;
    }

    /**
     * The callback form of invoke never dispatches; it always hands the request and handler to
     * notSupported, even for method names the synchronous invoke would route. A subclass that
     * wants asynchronous calls must override this method itself.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        notSupported(request, handler);
    }

    @Override
    public IOTResponse<ListAccountCouponRedemptionsResponse> listAccountCouponRedemptions(IOTRequest<ListAccountCouponRedemptionsRequest> listAccountCouponRedemptionsRequest) {
        return notSupported(listAccountCouponRedemptionsRequest);
    }

    @Override
    public IOTResponse<ListAccountInvoicesResponse> listAccountInvoices(IOTRequest<ListAccountInvoicesRequest> listAccountInvoicesRequest) {
        return notSupported(listAccountInvoicesRequest);
    }

    @Override
    public IOTResponse<ListAccountNotesResponse> listAccountNotes(IOTRequest<ListAccountNotesRequest> listAccountNotesRequest) {
        return notSupported(listAccountNotesRequest);
    }

    /**
     * The parameter name differs from the method name, but it is the same ListAccountSubscriptions
     * request and is handled like the others.
     */
    @Override
    public IOTResponse<ListAccountSubscriptionsResponse> listAccountSubscriptions(IOTRequest<ListAccountSubscriptionsRequest> listAccountsSubscriptionsRequest) {
        return notSupported(listAccountsSubscriptionsRequest);
    }

    @Override
    public IOTResponse<ListAccountsResponse> listAccounts(IOTRequest<ListAccountsRequest> listAccountsRequest) {
        return notSupported(listAccountsRequest);
    }

    @Override
    public IOTResponse<ListBillingInfoesResponse> listBillingInfoes(IOTRequest<ListBillingInfoesRequest> listBillingInfoesRequest) {
        return notSupported(listBillingInfoesRequest);
    }

    @Override
    public IOTResponse<ListInvoiceCouponRedemptionsResponse> listInvoiceCouponRedemptions(IOTRequest<ListInvoiceCouponRedemptionsRequest> listInvoiceCouponRedemptionsRequest) {
        return notSupported(listInvoiceCouponRedemptionsRequest);
    }

    @Override
    public IOTResponse<ListPlansResponse> listPlans(IOTRequest<ListPlansRequest> listPlansRequest) {
        return notSupported(listPlansRequest);
    }

    @Override
    public IOTResponse<ListSubscriptionCouponRedemptionsResponse> listSubscriptionCouponRedemptions(IOTRequest<ListSubscriptionCouponRedemptionsRequest> listSubscriptionCouponRedemptionsRequest) {
        return notSupported(listSubscriptionCouponRedemptionsRequest);
    }

    @Override
    public IOTResponse<ListSubscriptionsResponse> listSubscriptions(IOTRequest<ListSubscriptionsRequest> listSubscriptionsRequest) {
        return notSupported(listSubscriptionsRequest);
    }

    @Override
    public IOTResponse<ListUniqueCouponCodesResponse> listUniqueCouponCodes(IOTRequest<ListUniqueCouponCodesRequest> listUniqueCouponCodesRequest) {
        return notSupported(listUniqueCouponCodesRequest);
    }

    @Override
    public IOTResponse<LookupAccountBalanceResponse> lookupAccountBalance(IOTRequest<LookupAccountBalanceRequest> lookupAccountBalanceRequest) {
        return notSupported(lookupAccountBalanceRequest);
    }

    @Override
    public IOTResponse<PostponeSubscriptionOrExtendTrialResponse> postponeSubscriptionOrExtendTrial(IOTRequest<PostponeSubscriptionOrExtendTrialRequest> postponeSubscriptionOrExtendTrialRequest) {
        return notSupported(postponeSubscriptionOrExtendTrialRequest);
    }

    @Override
    public IOTResponse<PreviewSubscriptionResponse> previewSubscription(IOTRequest<PreviewSubscriptionRequest> previewSubscriptionRequest) {
        return notSupported(previewSubscriptionRequest);
    }

    @Override
    public IOTResponse<PreviewSubscriptionChangeResponse> previewSubscriptionChange(IOTRequest<PreviewSubscriptionChangeRequest> previewSubscriptionChangeRequest) {
        return notSupported(previewSubscriptionChangeRequest);
    }

    @Override
    public IOTResponse<ReactivateCanceledSubscriptionResponse> reactivateCanceledSubscription(IOTRequest<ReactivateCanceledSubscriptionRequest> reactivateCanceledSubscriptionRequest) {
        return notSupported(reactivateCanceledSubscriptionRequest);
    }

    @Override
    public IOTResponse<RedeemCouponOnAccountResponse> redeemCouponOnAccount(IOTRequest<RedeemCouponOnAccountRequest> redeemCouponOnAccountRequest) {
        return notSupported(redeemCouponOnAccountRequest);
    }

    @Override
    public IOTResponse<RemoveCouponRedemptionFromAccountResponse> removeCouponRedemptionFromAccount(IOTRequest<RemoveCouponRedemptionFromAccountRequest> removeCouponRedemptionFromAccountRequest) {
        return notSupported(removeCouponRedemptionFromAccountRequest);
    }

    @Override
    public IOTResponse<ReopenAccountResponse> reopenAccount(IOTRequest<ReopenAccountRequest> reopenAccountRequest) {
        return notSupported(reopenAccountRequest);
    }

    @Override
    public IOTResponse<ResetFreeTrialResponse> resetFreeTrial(IOTRequest<ResetFreeTrialRequest> resetFreeTrialRequest) {
        return notSupported(resetFreeTrialRequest);
    }

    @Override
    public IOTResponse<RestoreCouponResponse> restoreCoupon(IOTRequest<RestoreCouponRequest> restoreCouponRequest) {
        return notSupported(restoreCouponRequest);
    }

    @Override
    public IOTResponse<RetrieveAccountResponse> retrieveAccount(IOTRequest<RetrieveAccountRequest> retrieveAccountRequest) {
        return notSupported(retrieveAccountRequest);
    }

    @Override
    public IOTResponse<RetrieveBillingInfoResponse> retrieveBillingInfo(IOTRequest<RetrieveBillingInfoRequest> retrieveBillingInfoRequest) {
        return notSupported(retrieveBillingInfoRequest);
    }

    @Override
    public IOTResponse<RetrieveCouponResponse> retrieveCoupon(IOTRequest<RetrieveCouponRequest> retrieveCouponRequest) {
        return notSupported(retrieveCouponRequest);
    }

    @Override
    public IOTResponse<RetrievePlanResponse> retrievePlan(IOTRequest<RetrievePlanRequest> retrievePlanRequest) {
        return notSupported(retrievePlanRequest);
    }

    @Override
    public IOTResponse<RetrieveSubscriptionResponse> retrieveSubscription(IOTRequest<RetrieveSubscriptionRequest> retrieveSubscriptionRequest) {
        return notSupported(retrieveSubscriptionRequest);
    }

    @Override
    public IOTResponse<TerminateSubscriptionResponse> terminateSubscription(IOTRequest<TerminateSubscriptionRequest> terminateSubscriptionRequest) {
        return notSupported(terminateSubscriptionRequest);
    }

    @Override
    public IOTResponse<UpdateAccountResponse> updateAccount(IOTRequest<UpdateAccountRequest> updateAccountRequest) {
        return notSupported(updateAccountRequest);
    }

    @Override
    public IOTResponse<UpdateBillingInfoResponse> updateBillingInfo(IOTRequest<UpdateBillingInfoRequest> updateBillingInfoRequest) {
        return notSupported(updateBillingInfoRequest);
    }

    @Override
    public IOTResponse<UpdatePlanResponse> updatePlan(IOTRequest<UpdatePlanRequest> updatePlanRequest) {
        return notSupported(updatePlanRequest);
    }

    @Override
    public IOTResponse<UpdateSubscriptionResponse> updateSubscription(IOTRequest<UpdateSubscriptionRequest> updateSubscriptionRequest) {
        return notSupported(updateSubscriptionRequest);
    }

    @Override
    public IOTResponse<UpdateSubscriptionNotesResponse> updateSubscriptionNotes(IOTRequest<UpdateSubscriptionNotesRequest> updateSubscriptionNotesRequest) {
        return notSupported(updateSubscriptionNotesRequest);
    }

    @Override
    public IOTResponse<UpdateSubscriptionWithAddOnsResponse> updateSubscriptionWithAddOns(IOTRequest<UpdateSubscriptionWithAddOnsRequest> updateSubscriptionWithAddOnsRequest) {
        return notSupported(updateSubscriptionWithAddOnsRequest);
    }
}
