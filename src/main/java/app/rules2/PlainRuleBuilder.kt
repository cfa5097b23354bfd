package app.rules2

import app.rules.SmartRuleBuilder
import app.lormelor.LormeLorBase
import com.midetec.obvotec.model.Rule

/**
 * Builds a rule with nothing added to the base rule builder
 *
 */
class PlainRuleBuilder(ruleBuilder: SmartRuleBuilder) : LormeLorBase(ruleBuilder) {
    /**
     * Returns the base rule exactly as configured, with no condition, action or behavior added.
     */
    override fun getRule(): Rule = ruleBuilder.ruleBuilder().build()
}
