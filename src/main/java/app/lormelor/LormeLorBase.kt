/*
 * Base for rule providers that share one SmartRuleBuilder.
 */
package app.lormelor

import app.rules.SmartRuleBuilder

abstract class LormeLorBase(val ruleBuilder: SmartRuleBuilder) : RuleProvider
