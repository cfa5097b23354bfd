/*
 * Maps the two method names of the "rules/iotrouter" module to their request and response classes.
 * The names match the cases AbstractRouterRuleAdapter.invoke dispatches on.
 */
package com.midetec.router.iotrouter.rules;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.router.iotrouter.rules.impl.ListRouterRulesRequest;
import com.midetec.router.iotrouter.rules.impl.ListRouterRulesResponse;
import com.midetec.router.iotrouter.scenes.impl.GetSoapMessageRequest;
import com.midetec.router.iotrouter.scenes.impl.GetSoapMessageResponse;

public class RouterRuleAdapterRequestFactory extends AbstractRequestFactory {

    public RouterRuleAdapterRequestFactory() {
        super("rules/iotrouter");
    }

    @Override
    protected void initialize() {
        // Each method name gets matching entries in both maps so a request and its response
        // resolve together.
        requestClzMap.put("getSoapMessage", GetSoapMessageRequest.class);
        responseClzMap.put("getSoapMessage", GetSoapMessageResponse.class);
        // This listRules maps to router-rule classes, unlike the listRules of the "router/rules"
        // module.
        requestClzMap.put("listRules", ListRouterRulesRequest.class);
        responseClzMap.put("listRules", ListRouterRulesResponse.class);
    }

}
