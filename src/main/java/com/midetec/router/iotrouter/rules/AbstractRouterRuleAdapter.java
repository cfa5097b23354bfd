/*
 * Base adapter for the "rules/iotrouter" module whose operations all answer notSupported until a
 * subclass overrides them. The synchronous invoke picks an operation by the request's method name;
 * the handler-based invoke is always unsupported.
 */
package com.midetec.router.iotrouter.rules;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.router.iotrouter.rules.impl.ListRouterRulesRequest;
import com.midetec.router.iotrouter.rules.impl.ListRouterRulesResponse;
import com.midetec.router.iotrouter.scenes.impl.GetSoapMessageRequest;
import com.midetec.router.iotrouter.scenes.impl.GetSoapMessageResponse;

public abstract class AbstractRouterRuleAdapter extends Base implements RouterRuleAdapter {

    protected AbstractRouterRuleAdapter() {
        super(null);
    }

    @Override
    public String getModule() {
        // This module name matches the key RouterRuleAdapterRequestFactory registers under.
        return "rules/iotrouter";
    }

    public IOTResponse<GetSoapMessageResponse> getSoapMessage(IOTRequest<GetSoapMessageRequest> request) {
        return notSupported(request);
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        notSupported(request, handler);
    }

    public IOTResponse<ListRouterRulesResponse> listRules(IOTRequest<ListRouterRulesRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // A null method name makes the string switch throw a NullPointerException.
        switch (method) {
            case "getSoapMessage":
                return getSoapMessage(request);
            case "listRules":
                return listRules(request);
        }
        // Method names other than the two listed return null rather than a notSupported response.
        return null;
    }
}
