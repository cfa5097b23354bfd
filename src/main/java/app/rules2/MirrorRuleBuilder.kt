/*
 * Builds a rule that fires when the event device reports either ON or OFF. Its single action is an
 * execution carrying the command id "action.obvotec.Mirror", with type and target taken from the
 * builder. getRule assembles the condition, the action and a behavior that combines RESTART with a
 * one-second cooldown.
 */
package app.rules2

import app.rules.SmartRuleBuilder
import app.lormelor.LormeLorBase
import com.midetec.obvotec.model.Action
import com.midetec.obvotec.model.Rule
import com.midetec.obvotec.model.RuleAction
import com.midetec.obvotec.model.RuleBehavior
import com.midetec.obvotec.model.behavior.ConcurrentExecutionBehavior
import com.midetec.obvotec.model.execution.Execution

/**
 * Builder for creating mirror rules
 *
 */
internal class MirrorRuleBuilder(ruleBuilder: SmartRuleBuilder) : LormeLorBase(ruleBuilder) {
    override fun getRule(): Rule {
            // Both states are listed so either transition matches, unlike the ON-only condition of
            // the auto off rule.
            val onOffStates = listOf("ON", "OFF")
            val condition = SmartRuleBuilder.ruleCondition(ruleBuilder.eventConditionDeviceId, onOffStates, null)
            val ruleAction = createExecutionRuleAction(ruleBuilder.executionType, ruleBuilder.executionTargetId)
            val ruleBehavior = createRuleBehavior()
            return ruleBuilder.ruleBuilder()
                .condition(condition)
                .action(ruleAction)
                .behavior(ruleBehavior)
                .build()
        }

    /**
     * The behavior is built directly instead of through SmartRuleBuilder.ruleBehavior so that the
     * cooldown can be set alongside RESTART.
     */
    private fun createRuleBehavior(): RuleBehavior {
        return RuleBehavior.builder()
            .concExecBehavior(ConcurrentExecutionBehavior.RESTART)
            .cooldownPeriodInSecs(1)
            .build()
    }

    private fun createExecutionRuleAction(type: String, target: String): RuleAction {
        val action: Action = SmartRuleBuilder.singleAction(
            Execution.ExecutionBuilder.anExecution()
                .type(type)
                .target(target)
                .command(
                    com.midetec.devicecapability.actions.Action.builder()
                        .id("action.obvotec.Mirror")
                        .build()
                )
                .build()
        )
        return SmartRuleBuilder.ruleActionOf(action)
    }

}
