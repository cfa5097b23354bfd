/*
 * Builds a rule that fires when the event device reports ON and runs a delayed action on the
 * execution target after the builder's delay in seconds. getRule reads the shared SmartRuleBuilder
 * fields, gets the action from createAutoOffRuleAction and sets the RESTART concurrent-execution
 * behavior.
 */
package app.rules2

import app.rules.SmartRuleBuilder
import app.lormelor.LormeLorBase
import com.midetec.obvotec.model.Action
import com.midetec.obvotec.model.Rule
import com.midetec.obvotec.model.RuleAction
import com.midetec.obvotec.model.behavior.ConcurrentExecutionBehavior

/**
 * Builder for creating auto off rules
 *
 */
internal class AutoOffRuleBuilder(ruleBuilder: SmartRuleBuilder) : LormeLorBase(ruleBuilder) {
    override fun getRule(): Rule {
            val onState = listOf("ON")
            val condition = SmartRuleBuilder.ruleCondition(ruleBuilder.eventConditionDeviceId, onState, null)
            val deviceId: String = ruleBuilder.executionTargetId
            // The delay is a Number, and toLong() truncates any fraction, so 2.9 becomes 2
            // seconds.
            val delaySecs: Number = ruleBuilder.delay
            val ruleAction = createAutoOffRuleAction(deviceId, delaySecs.toLong())
            return ruleBuilder.ruleBuilder()
                .condition(condition)
                .action(ruleAction)
                .behavior(SmartRuleBuilder.ruleBehavior(ConcurrentExecutionBehavior.RESTART))
                .build()
        }

    private fun createAutoOffRuleAction(deviceId: String, delaySeconds: Long): RuleAction {
        val action: Action = SmartRuleBuilder.delayedAction(deviceId, delaySeconds)
        return SmartRuleBuilder.ruleActionOf(action)
    }
}
