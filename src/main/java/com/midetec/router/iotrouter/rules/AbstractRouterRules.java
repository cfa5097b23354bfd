/*
 * Base service for the "router/rules" module, built on ComplianceService. Its create, read,
 * update, delete and list rule operations all answer notSupported until a subclass overrides them.
 * The synchronous invoke routes the five rule method names to those operations and hands every
 * other name to ComplianceService. Constructing an instance registers the request factory that
 * maps the same names to their request and response classes.
 */
package com.midetec.router.iotrouter.rules;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;
import com.midetec.router.iotrouter.rules.impl.CreateRuleRequest;
import com.midetec.router.iotrouter.rules.impl.CreateRuleResponse;
import com.midetec.router.iotrouter.rules.impl.DeleteRuleRequest;
import com.midetec.router.iotrouter.rules.impl.DeleteRuleResponse;
import com.midetec.router.iotrouter.rules.impl.ListRulesRequest;
import com.midetec.router.iotrouter.rules.impl.ListRulesResponse;
import com.midetec.router.iotrouter.rules.impl.ReadRuleRequest;
import com.midetec.router.iotrouter.rules.impl.ReadRuleResponse;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleRequest;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleResponse;

public abstract class AbstractRouterRules extends ComplianceService implements RouterRules {

    public AbstractRouterRules(MessageBroker messageBroker) {
        super(messageBroker);
        // A new RouterRulesRequestFactory is registered on every construction, not once per class.
        RequestFactory.register(new RouterRulesRequestFactory());
    }

    public IOTResponse<CreateRuleResponse> createRule(IOTRequest<CreateRuleRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<DeleteRuleResponse> deleteRule(IOTRequest<DeleteRuleRequest> request) {
        return notSupported(request);
    }

    @Override
    public String getModule() {
        // This module name matches the key RouterRulesRequestFactory passes to its super
        // constructor.
        return "router/rules";
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        notSupported(request, handler);
    }

    public IOTResponse<ListRulesResponse> listRules(IOTRequest<ListRulesRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<ReadRuleResponse> readRule(IOTRequest<ReadRuleRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<UpdateRuleResponse> updateRule(IOTRequest<UpdateRuleRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // A null method name makes the string switch throw a NullPointerException.
        switch (method) {
            case "listRules":
                return listRules(request);
            case "readRule":
                return readRule(request);
            case "updateRule":
                return updateRule(request);
            case "createRule":
                return createRule(request);
            case "deleteRule":
                return deleteRule(request);
            default:
                // Any other name, including the two compliance methods the factory maps, is
                // handled by ComplianceService.invoke.
                return super.invoke(request);
        }
    }
}
