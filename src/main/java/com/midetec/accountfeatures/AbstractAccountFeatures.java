/*
 * Gives the account-features module a default in which each operation returns the base class's
 * not-supported response for its request. invoke(IOTRequest) routes a request by its method name
 * to one of eight per-operation methods, so a subclass supports an operation by overriding just
 * that method. The handler form of invoke skips that routing and always answers not-supported
 * through the handler. The module name it reports matches the one AccountFeaturesRequestFactory
 * registers its classes under.
 */
package com.midetec.accountfeatures;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

/**
 * Base account-features service in which every operation answers not-supported until a subclass
 * overrides it.
 */
public abstract class AbstractAccountFeatures extends Base {

    protected AbstractAccountFeatures() {
        super(null);
    }

    public IOTResponse addAccountFeatures(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse createAccountFeatures(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse deleteAccountFeatures(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse hasFeature(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse listAccountFeatures(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse removeAccountFeatures(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse retrieveAccountFeatures(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse updateAccountFeatures(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public String getModule() {
        return "account-features";
    }

    @Override
    public void invoke(IOTRequest iotRequest, ResponseHandler handler) {
        notSupported(iotRequest, handler);
    }

    /**
     * Dispatches on the request's method name; an unknown name returns null.
     */
    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        // Names must match exactly, case included, and a null method name throws
        // NullPointerException, as any switch on a String does.
        switch (iotRequest.getMethod()) {
            case "addAccountFeatures":
                return addAccountFeatures(iotRequest);
            case "createAccountFeatures":
                return createAccountFeatures(iotRequest);
            case "deleteAccountFeatures":
                return deleteAccountFeatures(iotRequest);
            case "hasFeature":
                return hasFeature(iotRequest);
            case "listAccountFeatures":
                return listAccountFeatures(iotRequest);
            case "removeAccountFeatures":
                return removeAccountFeatures(iotRequest);
            case "retrieveAccountFeatures":
                return retrieveAccountFeatures(iotRequest);
            case "updateAccountFeatures":
                return updateAccountFeatures(iotRequest);
        }
        return null;
    }
}
