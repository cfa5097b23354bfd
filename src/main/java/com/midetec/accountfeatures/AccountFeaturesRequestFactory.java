/*
 * Registers, for the "account-features" module, the request class and the response class that
 * belong to each of its eight method names. initialize fills the two maps inherited from
 * AbstractRequestFactory in pairs, so each method name it adds is in both maps. The keys are the
 * method names that AbstractAccountFeatures dispatches on. A new operation therefore needs an
 * entry here, a case in that switch, and its own request and response classes.
 */
package com.midetec.accountfeatures;

import com.midetec.accountfeatures.impl.AddAccountFeaturesRequest;
import com.midetec.accountfeatures.impl.AddAccountFeaturesResponse;
import com.midetec.accountfeatures.impl.CreateAccountFeaturesRequest;
import com.midetec.accountfeatures.impl.CreateAccountFeaturesResponse;
import com.midetec.accountfeatures.impl.DeleteAccountFeaturesRequest;
import com.midetec.accountfeatures.impl.DeleteAccountFeaturesResponse;
import com.midetec.accountfeatures.impl.HasFeatureRequest;
import com.midetec.accountfeatures.impl.HasFeatureResponse;
import com.midetec.accountfeatures.impl.ListAccountFeaturesRequest;
import com.midetec.accountfeatures.impl.ListAccountFeaturesResponse;
import com.midetec.accountfeatures.impl.RemoveAccountFeaturesRequest;
import com.midetec.accountfeatures.impl.RemoveAccountFeaturesResponse;
import com.midetec.accountfeatures.impl.RetrieveAccountFeaturesRequest;
import com.midetec.accountfeatures.impl.RetrieveAccountFeaturesResponse;
import com.midetec.accountfeatures.impl.UpdateAccountFeaturesRequest;
import com.midetec.accountfeatures.impl.UpdateAccountFeaturesResponse;
import com.midetec.iot.AbstractRequestFactory;

/**
 * Request and response classes of the "account-features" module, keyed by method name.
 */
public class AccountFeaturesRequestFactory extends AbstractRequestFactory {

    public AccountFeaturesRequestFactory() {
        // Module name, the same string that AbstractAccountFeatures returns from getModule.
        super("account-features");
    }

    @Override
    protected void initialize() {
        // Each name goes into both maps, request class first; leaving out either half registers
        // the method for only one direction.
        requestClzMap.put("addAccountFeatures", AddAccountFeaturesRequest.class);
        responseClzMap.put("addAccountFeatures", AddAccountFeaturesResponse.class);
        requestClzMap.put("createAccountFeatures", CreateAccountFeaturesRequest.class);
        responseClzMap.put("createAccountFeatures", CreateAccountFeaturesResponse.class);
        requestClzMap.put("deleteAccountFeatures", DeleteAccountFeaturesRequest.class);
        responseClzMap.put("deleteAccountFeatures", DeleteAccountFeaturesResponse.class);
        // hasFeature is the one key without the AccountFeatures suffix, yet its classes follow the
        // same Request and Response naming.
        requestClzMap.put("hasFeature", HasFeatureRequest.class);
        responseClzMap.put("hasFeature", HasFeatureResponse.class);
        requestClzMap.put("listAccountFeatures", ListAccountFeaturesRequest.class);
        responseClzMap.put("listAccountFeatures", ListAccountFeaturesResponse.class);
        requestClzMap.put("removeAccountFeatures", RemoveAccountFeaturesRequest.class);
        responseClzMap.put("removeAccountFeatures", RemoveAccountFeaturesResponse.class);
        requestClzMap.put("retrieveAccountFeatures", RetrieveAccountFeaturesRequest.class);
        responseClzMap.put("retrieveAccountFeatures", RetrieveAccountFeaturesResponse.class);
        requestClzMap.put("updateAccountFeatures", UpdateAccountFeaturesRequest.class);
        responseClzMap.put("updateAccountFeatures", UpdateAccountFeaturesResponse.class);
    }
}
