package app.obvotec;

import app.rules.SmartRuleBuilder;
import app.rules3.RouterRuleConfig;

import com.jaltatia.hellotp.features.obvotec.LormeLorType;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.obvotec.model.Action;
import com.midetec.obvotec.model.Condition;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.conditions.EventCondition;
import com.midetec.obvotec.model.conditions.TimeCondition;
import com.midetec.obvotec.model.execution.Execution;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Draft of a smart action rule in the rule-building flow: collects the picked steps and builds the rule of its type. */
public class RuleDraftBuilder implements RouterRuleConfig {
    private SmartRuleBuilder builder = SmartRuleBuilder.create();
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
        builder.setAlias(ruleName);
        return this;
    }

    @Override
    public void reset() {
        builder = SmartRuleBuilder.create();
        name = null;
    }

    public void setSchedule(Schedule schedule) {
        builder.setSchedule(SmartRuleBuilder.toRuleSchedule(schedule));
    }

    public void setTriggerDeviceId(String deviceId) {
        builder.setEventConditionDeviceId(deviceId);
    }

    public void setActionId(String actionId) {
        builder.setExecutionTargetId(actionId);
    }

    public void setActionType(String actionType) {
        builder.setExecutionType(actionType);
    }

    public void setTimeCondition(TimeCondition timeCondition) {
        builder.setTimeCondition(timeCondition);
    }

    public void setAutoOffMinutes(int minutes) {
        builder.setDelay(TimeUnit.MINUTES.toSeconds(minutes));
    }

    public void loadFrom(Rule rule, RouterRuleType routerRuleType) {
        reset();
        withRuleType(routerRuleType);
        builder.setRule(rule);
        setName(rule.getAlias());
        builder.setSchedule(rule.getSchedule());
        if (rule.getCondition() != null && rule.getCondition().getSteps() != null) {
            for (Condition condition : rule.getCondition().getSteps()) {
                EventCondition event = condition.getEvent();
                if (event == null) {
                    continue;
                }
                if (event.getDevice() != null && event.getDevice().getDeviceIds() != null && !event.getDevice().getDeviceIds().isEmpty()) {
                    builder.setEventConditionDeviceId(event.getDevice().getDeviceIds().get(0));
                }
                List<TimeCondition> times = event.getTimes();
                if (times != null && !times.isEmpty()) {
                    builder.setTimeCondition(times.get(0));
                }
                break;
            }
        }
        if (rule.getAction() != null && rule.getAction().getSteps() != null) {
            for (Action action : rule.getAction().getSteps()) {
                if (action.getExecution() != null && !action.getExecution().isEmpty()) {
                    Execution execution = action.getExecution().get(0);
                    builder.setExecutionTargetId(execution.getTarget());
                    builder.setExecutionType(execution.getType());
                }
                if (action.getBeforeStart() != null && action.getBeforeStart().getDelay() != null) {
                    builder.setDelay(action.getBeforeStart().getDelay());
                    builder.setEnabled(action.getEnabled());
                }
            }
        }
    }

    public Rule build() {
        return builder.createRule(LormeLorType.Companion.fromRouterRuleType(ruleType));
    }
}
