/*
 * Maps the method names of the "router/rules" module to their request and response classes. The
 * five rule names are the same ones AbstractRouterRules.invoke routes to its own operations. The
 * two compliance names are handled by ComplianceService, reached through the default branch of
 * that invoke.
 */
package com.midetec.router.iotrouter.rules;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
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

public class RouterRulesRequestFactory extends AbstractRequestFactory {

    public RouterRulesRequestFactory() {
        // The key must match the module string AbstractRouterRules.getModule returns.
        super("router/rules");
    }

    @Override
    protected void initialize() {
        // Each name is put into both maps, so a request class and its response class are always
        // found under the same key.
        requestClzMap.put("createRule", CreateRuleRequest.class);
        responseClzMap.put("createRule", CreateRuleResponse.class);
        requestClzMap.put("readRule", ReadRuleRequest.class);
        responseClzMap.put("readRule", ReadRuleResponse.class);
        requestClzMap.put("updateRule", UpdateRuleRequest.class);
        responseClzMap.put("updateRule", UpdateRuleResponse.class);
        requestClzMap.put("deleteRule", DeleteRuleRequest.class);
        responseClzMap.put("deleteRule", DeleteRuleResponse.class);
        // This listRules maps to ListRulesRequest, separate from the ListRouterRulesRequest the
        // "rules/iotrouter" factory uses under the same name.
        requestClzMap.put("listRules", ListRulesRequest.class);
        responseClzMap.put("listRules", ListRulesResponse.class);
        // The compliance methods are mapped here too, so requests for them under this module also
        // resolve to their classes.
        requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
        responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);
        requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
        responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
    }

}
