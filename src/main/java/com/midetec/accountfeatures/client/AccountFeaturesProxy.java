/*
 * Implements all eight account-features operations of AbstractAccountFeatures by handing the
 * request unchanged to AccountFeaturesClient.invoke and returning its response. No
 * operation-specific logic lives here. All eight bodies are identical, so which operation runs
 * depends on the request passed in, not on which method is called.
 */
package com.midetec.accountfeatures.client;

import com.midetec.accountfeatures.AbstractAccountFeatures;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

public class AccountFeaturesProxy extends AbstractAccountFeatures {

    /**
     * All eight methods share this field, and each one dereferences it, so it must be set before
     * any operation is invoked.
     */
    private AccountFeaturesClient client;

    @Override
    public IOTResponse addAccountFeatures(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse createAccountFeatures(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse deleteAccountFeatures(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse hasFeature(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listAccountFeatures(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse removeAccountFeatures(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveAccountFeatures(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse updateAccountFeatures(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    public static final class AccountFeaturesProxyBuilder {
    }

}
