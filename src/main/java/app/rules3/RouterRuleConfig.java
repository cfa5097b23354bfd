/*
 * Contract for a rule configuration whose type and name setters return a configuration, so calls
 * can be chained.
 */
package app.rules3;

import com.jaltatia.hellotp.features.rules.RouterRuleType;

public interface RouterRuleConfig {
    RouterRuleType getRuleType();

    RouterRuleConfig withRuleType(RouterRuleType routerRuleType);

    String getName();

    RouterRuleConfig setName(String ruleName);

    void reset();
}
