package com.jaltatia.hellotp.features.rules;

import com.midetec.router.iotrouter.rules.RouterRules;

/**
 * The point from which the rule helpers are exposed to consumers.
 */
public interface RulesComponentProvider {
    /**
     * Returns a new helper on each call.
     */
    RuleHelper createRuleHelper();

    RouterRules getRouterRules();
}
