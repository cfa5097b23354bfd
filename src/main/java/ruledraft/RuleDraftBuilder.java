/*
 * Keeps the rule type and name beside a SmartRuleBuilder. Setters write straight into that
 * builder, and build turns the rule type into the cloud rule.
 */
package ruledraft;

import app.rules.SmartRuleBuilder;
import app.rules3.RouterRuleConfig;
import app.schedule.format.RuleConditions;

import com.jaltatia.hellotp.features.obvotec.LormeLorType;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.obvotec.model.Action;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.conditions.EventCondition;
import com.midetec.obvotec.model.conditions.TimeCondition;
import com.midetec.obvotec.model.execution.Execution;

/**
 * Smart-action draft of the rule building steps: collects trigger, target, delay, schedule and time range and builds the cloud rule through SmartRuleBuilder.
 */
public class RuleDraftBuilder implements RouterRuleConfig {
    /**
     * Replaced by a fresh builder on reset, so anything set before a reset is gone from the next
     * build.
     */
    private SmartRuleBuilder ruleBuilder = SmartRuleBuilder.create();

    /**
     * reset leaves this unchanged, so a reset draft keeps its rule type until withRuleType or
     * loadFrom sets another.
     */
    private RouterRuleType ruleType;

    private String name;

    @Override
    public RouterRuleType getRuleType() {
        return ruleType;
    }

    @Override
    public RuleDraftBuilder withRuleType(RouterRuleType routerRuleType) {
        this.ruleType = routerRuleType;
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public RuleDraftBuilder setName(String ruleName) {
        this.name = ruleName;
        // The name is kept here for getName and also written into the builder as the rule's alias.
        ruleBuilder.setAlias(ruleName);
        return this;
    }

    @Override
    public void reset() {
        ruleBuilder = SmartRuleBuilder.create();
        name = null;
    }

    /**
     * Takes over the stored rule's alias, schedule, trigger device, time range, target and delay.
     */
    public void loadFrom(Rule rule, RouterRuleType routerRuleType) {
        // Set before the null check, so a null rule still changes the draft's rule type.
        ruleType = routerRuleType;
        if (rule == null) {
            return;
        }
        // The stored rule is handed over first, then its schedule is set again on the builder.
        ruleBuilder.setRule(rule).setSchedule(rule.getSchedule());
        setName(rule.getAlias());
        EventCondition event = RuleConditions.eventConditionOf(rule);
        if (event != null) {
            if (event.getDevice() != null && event.getDevice().getDeviceIds() != null && !event.getDevice().getDeviceIds().isEmpty()) {
                // Only the first trigger device id is taken; any further ids in the event
                // condition are left out.
                ruleBuilder.setEventConditionDeviceId(event.getDevice().getDeviceIds().get(0));
            }
            if (event.getTimes() != null && !event.getTimes().isEmpty()) {
                // Likewise only the first time range of the event condition is kept.
                ruleBuilder.setTimeCondition(event.getTimes().get(0));
            }
        }
        if (rule.getAction() != null && rule.getAction().getSteps() != null && !rule.getAction().getSteps().isEmpty()) {
            // Only the first action step is read, and from it only its first execution's target
            // and type.
            Action step = rule.getAction().getSteps().get(0);
            if (step.getExecution() != null && !step.getExecution().isEmpty()) {
                Execution execution = step.getExecution().get(0);
                ruleBuilder.setExecutionTargetId(execution.getTarget()).setExecutionType(execution.getType());
            }
            // The delay is copied only when the step has a before-start part; otherwise the
            // builder keeps whatever delay it already had.
            if (step.getBeforeStart() != null) {
                ruleBuilder.setDelay(step.getBeforeStart().getDelay());
            }
        }
    }

    public void setSchedule(Schedule schedule) {
        // The device schedule is converted to the rule's own schedule form before it is stored.
        ruleBuilder.setSchedule(SmartRuleBuilder.toRuleSchedule(schedule));
    }

    public void setTriggerId(String deviceId) {
        ruleBuilder.setEventConditionDeviceId(deviceId);
    }

    public void setTargetId(String targetId) {
        ruleBuilder.setExecutionTargetId(targetId);
    }

    public void setTargetType(String targetType) {
        ruleBuilder.setExecutionType(targetType);
    }

    /**
     * The duration is in minutes; the rule's delay is in seconds.
     */
    public void setDuration(int minutes) {
        // Multiplying by 60L makes the product a long, so a large minute count does not overflow
        // int; for example 30 minutes becomes a delay of 1800 seconds.
        ruleBuilder.setDelay(minutes * 60L);
    }

    public void setTimeRange(TimeCondition timeCondition) {
        ruleBuilder.setTimeCondition(timeCondition);
    }

    /**
     * This and the setters below are second names that call the setters above.
     */
    public void setTriggerDeviceId(String deviceId) {
        setTriggerId(deviceId);
    }

    public void setActionId(String actionId) {
        setTargetId(actionId);
    }

    public void setActionType(String actionType) {
        setTargetType(actionType);
    }

    public void setAutoOffMinutes(int minutes) {
        setDuration(minutes);
    }

    public void setTimeCondition(TimeCondition timeCondition) {
        setTimeRange(timeCondition);
    }

    public Rule build() {
        // The stored rule type is mapped to the rule kind that createRule builds.
        return ruleBuilder.createRule(LormeLorType.Companion.fromRouterRuleType(ruleType));
    }
}
