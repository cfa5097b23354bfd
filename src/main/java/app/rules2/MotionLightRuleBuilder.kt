/*
 * Builds a rule that reacts to MOTION_TRIGGERED or SOUND_TRIGGERED events from the event device,
 * limited by a time condition. The event is combined with a device state condition on the
 * execution target. The action is a sequence: first createExecution on the target with true, then
 * a delayed createAction. getRule supplies the inputs and sets SKIP concurrency.
 */
package app.rules2

import app.rules.SmartRuleBuilder
import app.lormelor.LormeLorBase
import com.midetec.iot.devices.common.DeviceStateCondition
import com.midetec.obvotec.model.Action
import com.midetec.obvotec.model.Condition
import com.midetec.obvotec.model.Rule
import com.midetec.obvotec.model.RuleAction
import com.midetec.obvotec.model.RuleCondition
import com.midetec.obvotec.model.behavior.ConcurrentExecutionBehavior
import com.midetec.obvotec.model.conditions.EventCondition
import com.midetec.obvotec.model.conditions.RuleConditionType
import com.midetec.obvotec.model.conditions.TimeCondition
import com.midetec.obvotec.model.execution.Execution
import java.util.concurrent.TimeUnit

/**
 * Builder for creating motion light rules
 *
 */
internal class MotionLightRuleBuilder(ruleBuilder: SmartRuleBuilder) : LormeLorBase(ruleBuilder) {
    override fun getRule(): Rule {
            val twoMotionEvents = listOf("MOTION_TRIGGERED", "SOUND_TRIGGERED")
            // When no time condition is configured, timeCondition(null, null) is used instead; the
            // !! below throws if both values are null.
            val dayNightTime = ruleBuilder.timeCondition
                ?: SmartRuleBuilder.timeCondition(null, null)
            val condition = createMotionConditionRule(
                ruleBuilder.eventConditionDeviceId,
                ruleBuilder.executionTargetId,
                twoMotionEvents,
                dayNightTime!!
            )
            val ruleAction = createOnOffRuleAction(
                ruleBuilder.executionTargetId,
                ruleBuilder.delay,
                ruleBuilder.isEnabled
            )
            return ruleBuilder.ruleBuilder()
                .condition(condition)
                .action(ruleAction)
                .behavior(SmartRuleBuilder.ruleBehavior(ConcurrentExecutionBehavior.SKIP))
                .build()
        }

    /**
     * Actions are added in a fixed order, the immediate execution first and the delayed one
     * second, and passed as one list to sequenceAction.
     */
    private fun createOnOffRuleAction(
        deviceId: String,
        offDelaySeconds: Long?,
        isNightEnabled: Boolean
    ): RuleAction {
        val actions = mutableListOf<Action>()
        val execution: Execution = SmartRuleBuilder.createExecution(deviceId, true)
        val action: Action = SmartRuleBuilder.singleAction(execution)
        actions.add(action)
        // This fallback delay is passed as seconds (one minute gives 60), the same unit as the
        // configured delay.
        val defaultOffAction: Action = SmartRuleBuilder.createAction(
            deviceId,
            TimeUnit.MINUTES.toSeconds(1),
            false
        )
        // A configured delay is used together with isNightEnabled. A null delay uses the fallback,
        // so createAction(deviceId, 60, false) is called.
        if (offDelaySeconds != null) {
            actions.add(SmartRuleBuilder.createAction(deviceId, offDelaySeconds, isNightEnabled))
        } else {
            actions.add(defaultOffAction)
        }
        return SmartRuleBuilder.sequenceAction(actions)
    }

    /**
     * In getRule, triggerDeviceId receives executionTargetId, so the state check applies to the
     * target while the event comes from deviceId. The type is all with a single step.
     */
    private fun createMotionConditionRule(
        deviceId: String, triggerDeviceId: String,
        states: List<String>, dayNightTime: TimeCondition
    ): RuleCondition {
        val eventCondition: EventCondition = SmartRuleBuilder.eventCondition(deviceId, states, dayNightTime)
        val deviceStateCondition: DeviceStateCondition =
            SmartRuleBuilder.deviceStateCondition(triggerDeviceId, false)
        val condition = Condition.builder()
            .event(eventCondition)
            .device(deviceStateCondition)
            .enabled(true)
            .build()
        return RuleCondition.builder()
            .type(RuleConditionType.all)
            .steps(listOf(condition))
            .build()
    }
}
