/*
 * Builds smart-rule model objects in two ways. Static factories create conditions, actions,
 * executions and schedules, while an instance collects rule settings through chainable setters
 * before createRule hands it to a factory keyed by type. Schedules convert both ways between the
 * device Schedule (minutes of day plus seven day flags) and RuleSchedule (a cron expression with
 * sunrise and sunset flags), with RuleConditions and CronUtil doing the parsing and building.
 * timeCondition turns a pair of schedules into a daily HHMM window. When a schedule is missing, it
 * falls back to 900–1700 and day ids 2 to 6.
 */
package app.rules;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.obvotec.LormeLorType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.CronUtil;
import com.midetec.common.date.DayOfWeek;
import com.midetec.common.json.JsonPathCondition;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.common.DeviceCondition;
import com.midetec.iot.devices.common.DeviceStateCondition;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.obvotec.model.Action;
import com.midetec.obvotec.model.Condition;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.RuleAction;
import com.midetec.obvotec.model.RuleBehavior;
import com.midetec.obvotec.model.RuleCondition;
import com.midetec.obvotec.model.RuleSchedule;
import com.midetec.obvotec.model.actions.BeforeStart;
import com.midetec.obvotec.model.actions.RuleActionType;
import com.midetec.obvotec.model.behavior.ConcurrentExecutionBehavior;
import com.midetec.obvotec.model.conditions.EventCondition;
import com.midetec.obvotec.model.conditions.RuleConditionType;
import com.midetec.obvotec.model.conditions.TimeCondition;
import com.midetec.obvotec.model.conditions.TimeConditionRangeDescriptor;
import com.midetec.obvotec.model.conditions.TimeConditionRangeDescriptorType;
import com.midetec.obvotec.model.conditions.TimeConditionType;
import com.midetec.obvotec.model.execution.Execution;

import app.schedule.format.RuleConditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.lormelor.LormeLorFactory;

import org.apache.commons.lang.BooleanUtils;
import org.joda.time.LocalTime;

/**
 * Builder for smart rule
 */
public class SmartRuleBuilder {
    private static final String TAG = "a";

    private boolean enabled = true;
    private String alias;
    private String category;
    private Long delay;
    private String group;
    private String title;
    private Rule rule;
    private RuleSchedule schedule;
    private TimeCondition timeCondition;
    private String eventConditionDeviceId;
    private String executionTargetId;
    private String executionType;

    private SmartRuleBuilder() {
    }

    /**
     * Start and end kinds are resolved independently, so one end can be Sunrise while the other is
     * a fixed Start or End.
     */
    private static TimeConditionRangeDescriptor rangeDescriptor(final Schedule schedule, final Schedule schedule2) {
        final TimeConditionRangeDescriptorType start = rangeDescriptorType(schedule, true);
        final TimeConditionRangeDescriptorType end = rangeDescriptorType(schedule2, false);
        return TimeConditionRangeDescriptor.builder().start(start).end(end).build();
    }

    /**
     * Sunrise is checked before sunset. A null schedule or a plain TIME option falls through to
     * the positional kind chosen by the flag: Start when true, End when false.
     */
    private static TimeConditionRangeDescriptorType rangeDescriptorType(final Schedule schedule, final boolean b) {
        if (isSunrise(schedule)) {
            return TimeConditionRangeDescriptorType.Sunrise;
        }
        if (isSunset(schedule)) {
            return TimeConditionRangeDescriptorType.Sunset;
        }
        if (b) {
            return TimeConditionRangeDescriptorType.Start;
        }
        return TimeConditionRangeDescriptorType.End;
    }

    /**
     * Default day set that timeCondition uses when no start schedule is given: day ids 2 through
     * 6.
     */
    private static List weekdays() {
        final ArrayList<DayOfWeek> list = new ArrayList<DayOfWeek>();
        list.add(DayOfWeek.fromId(2));
        list.add(DayOfWeek.fromId(3));
        list.add(DayOfWeek.fromId(4));
        list.add(DayOfWeek.fromId(5));
        list.add(DayOfWeek.fromId(6));
        return list;
    }

    private static boolean isSunrise(final Schedule schedule) {
        return schedule != null && schedule.getTimeOption() == Schedule.TimeOption.SUNRISE;
    }

    private static boolean isSunset(final Schedule schedule) {
        return schedule != null && schedule.getTimeOption() == Schedule.TimeOption.SUNSET;
    }

    public static SmartRuleBuilder create() {
        return new SmartRuleBuilder();
    }

    /**
     * Sunset wins when both sunset and sunrise are true, and null flags count as false. A missing
     * time becomes the current minute of day, and no days become seven zero flags.
     */
    public static Schedule toSchedule(final RuleSchedule ruleSchedule) {
        if (ruleSchedule == null) {
            return null;
        }
        final Schedule schedule = new Schedule();
        final Schedule.TimeOption time = BooleanUtils.isTrue(ruleSchedule.getAtSunset()) ? Schedule.TimeOption.SUNSET : (BooleanUtils.isTrue(ruleSchedule.getAtSunrise()) ? Schedule.TimeOption.SUNRISE : Schedule.TimeOption.TIME);
        schedule.setTimeOption(time);
        schedule.setMin(toMinutesOfDay(RuleConditions.getTime(ruleSchedule)));
        schedule.setWday(toDayFlags(RuleConditions.getDaysOfWeek(ruleSchedule)));
        return schedule;
    }

    /**
     * A null time option is treated as TIME, which sets neither sun flag. The result always
     * carries exactly one cron expression, built from the minute of day and the selected days.
     */
    public static RuleSchedule toRuleSchedule(final Schedule schedule) {
        if (schedule == null) {
            return null;
        }
        Schedule.TimeOption time = schedule.getTimeOption();
        if (time == null) {
            time = Schedule.TimeOption.TIME;
        }
        boolean atSunset = false;
        boolean atSunrise = false;
        // Any option other than SUNRISE or SUNSET leaves both flags false.
        switch (time) {
            case SUNRISE: {
                atSunrise = true;
                break;
            }
            case SUNSET: {
                atSunset = true;
                break;
            }
        }
        final List days = fromDayFlags(schedule.getWday());
        return RuleSchedule.builder().cronExpr(Collections.singletonList(CronUtil.buildCronExpression(toLocalTime(schedule.getMin()), days))).atSunrise(atSunrise).atSunset(atSunset).build();
    }

    // seven flags, index = day id - 1, 1 where the day is selected
    private static List toDayFlags(final List list) {
        // All flags start at 0, so null or empty input gives seven zeros. For example, ids 1 and 3
        // give [1,0,1,0,0,0,0].
        final Integer[] array = new Integer[7];
        Arrays.fill(array, 0);
        if (list == null || list.isEmpty()) {
            return Arrays.asList(array);
        }
        for (DayOfWeek day : (List<DayOfWeek>) list) {
            final int value = day.getId() - 1;
            // An id outside 1..7 falls outside the array. It is logged and skipped instead of
            // failing the whole conversion.
            try {
                array[value] = 1;
            } catch (IndexOutOfBoundsException ex) {
                AppLog.warn(TAG, AppLog.getStackTraceString(ex));
            }
        }
        return Arrays.asList(array);
    }

    /**
     * Example: 7:30 gives 30 + 7*60 = 450. A null time yields the current minute of day instead.
     */
    private static Integer toMinutesOfDay(final LocalTime localTime) {
        LocalTime now = LocalTime.now();
        Integer nowMinsOfDay = now.getMinuteOfHour() + (now.getHourOfDay() * 60);
        if (localTime == null) {
            return nowMinsOfDay;
        }
        Integer localMinsOfDay = (localTime.getMinuteOfHour() + localTime.getHourOfDay() * 60);
        return localMinsOfDay;
    }

    /**
     * Inverse of toMinutesOfDay: 450 gives 7:30:00. The value must lie in 0..1439 for LocalTime to
     * accept the hour, and null gives the current time including its seconds.
     */
    private static LocalTime toLocalTime(final Integer min) {

        if (min == null) {
            return LocalTime.now();
        }
        int hour = min / 60;
        int minute = min % 60;
        return new LocalTime(hour, minute, 0);
    }

    /**
     * Inverse of toDayFlags: a 1 at position i becomes day id i+1. Other values and nulls are
     * skipped, and ids that DayOfWeek rejects are logged and dropped.
     */
    private static List fromDayFlags(final List list) {
        final ArrayList<DayOfWeek> list2 = new ArrayList<DayOfWeek>();
        if (list == null || list.isEmpty()) {
            return list2;
        }
        for (int i = 0; i < list.size(); ++i) {
            final Integer n = (Integer) list.get(i);
            if (n != null && n == 1) {
                try {
                    list2.add(DayOfWeek.fromId(i + 1));
                } catch (IllegalArgumentException ex) {
                    AppLog.warn(TAG, AppLog.getStackTraceString(ex));
                }
            }
        }
        return list2;
    }

    public static TimeCondition timeCondition(final Schedule schedule, final Schedule schedule2) {
        // The condition is enabled only when both ends are given. With either end missing, it is
        // still built with defaults but switched off.
        final boolean b = schedule != null && schedule2 != null;
        final Integer hhmm = toHhmm(schedule);
        // A missing start or end defaults to 900 or 1700 in HHMM form.
        Integer start = (hhmm == null) ? 900 : hhmm;
        final Integer hhmm2 = toHhmm(schedule2);
        Integer end = (hhmm2 == null) ? 1700 : hhmm2;
        List dayOfWeeks;
        // Days come only from the start schedule; the end schedule's days are ignored.
        if (schedule == null) {
            dayOfWeeks = weekdays();
        } else {
            dayOfWeeks = fromDayFlags(schedule.getWday());
        }
        return TimeCondition.builder().start(start).end(end).dayOfWeeks(dayOfWeeks).timeConditionType(TimeConditionType.daily).timeConditionRangeDescriptor(rangeDescriptor(schedule, schedule2)).enabled(b).build();
    }

    // minutes of day as an HHMM number, e.g. 9:00 -> 900
    private static Integer toHhmm(final Schedule schedule) {
        if (schedule == null) {
            return null;
        }
        final Integer min = schedule.getMin();
        if (min == null) {
            return null;
        }
        // Example: 545 minutes becomes 9:05 through toLocalTime, then 9*100 + 5 = 905. A null
        // schedule or minute returns null so the caller can apply its default.
        final LocalTime localTime = toLocalTime(min);
        return localTime.getHourOfDay() * 100 + localTime.getMinuteOfHour();
    }

    public static Action singleAction(final Execution execution) {
        // Wraps one execution in an enabled action with no pre-start delay.
        return Action.ActionBuilder.anAction().execution(Collections.singletonList(execution)).enabled(true).build();
    }

    public static Action delayedAction(final String s, final Long n) {
        return createAction(s, n, true);
    }

    /**
     * A null delay leaves beforeStart unset. The single execution is always built with the off
     * command, since createExecution receives false.
     */
    public static Action createAction(final String s, final Long n, final boolean enabled) {
        return Action.ActionBuilder.anAction().beforeStart((BeforeStart)((n != null) ? BeforeStart.builder().delay(n).build() : null)).enabled(enabled).execution(Collections.singletonList(createExecution(s, false))).build();
    }

    public static EventCondition eventCondition(final String s, final List list, final TimeCondition timeCondition) {
        // The device list holds only the given id. When no time condition is passed, times is left
        // null instead of an empty list.
        return EventCondition.builder().names(list).device(DeviceCondition.builder().deviceIds(Collections.singletonList(s)).build()).times((timeCondition != null) ? Collections.singletonList(timeCondition) : null).build();
    }

    public static DeviceStateCondition deviceStateCondition(final String id, final boolean booleanEq) {
        // Matches when the device state at key device.state.OnOff, attribute onOff, equals the
        // given boolean.
        final JsonPathCondition build = JsonPathCondition.builder().key("device.state.OnOff").attribute("onOff").booleanEq(booleanEq).build();
        final DeviceContextImpl deviceContextImpl = new DeviceContextImpl();
        deviceContextImpl.setDeviceId(id);
        return DeviceStateCondition.builder().device(deviceContextImpl).states(Collections.singletonList(build)).build();
    }

    /**
     * Produces a sequential rule action with this one action as its only step.
     */
    public static RuleAction ruleActionOf(final Action action) {
        final ArrayList<Action> list = new ArrayList<Action>();
        list.add(action);
        return sequenceAction(list);
    }

    public static RuleAction sequenceAction(final List list) {
        // Steps are kept in list order under the seq action type.
        return RuleAction.builder().steps(list).type(RuleActionType.seq).build();
    }

    public static RuleBehavior ruleBehavior(final ConcurrentExecutionBehavior concExecBehavior) {
        return RuleBehavior.builder().concExecBehavior(concExecBehavior).build();
    }

    public static RuleCondition ruleCondition(final String s, final List list, final TimeCondition timeCondition) {
        // A null or empty device id yields no condition at all, so callers get null.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final Condition build = Condition.builder().event(eventCondition(s, list, timeCondition)).enabled(true).build();
        final RuleCondition.RuleConditionBuilder builder = RuleCondition.builder();
        // Type all over a single enabled event step built from the device id, names and optional
        // time condition.
        builder.type(RuleConditionType.all).steps(Collections.singletonList(build));
        return builder.build();
    }

    public static Execution createExecution(final String target, final boolean b) {
        // Device-type execution whose command id is action.devices.On when b is true and
        // action.devices.Off otherwise.
        return Execution.ExecutionBuilder.anExecution().type("device").target(target).command(com.midetec.devicecapability.actions.Action.builder().id(b ? "action.devices.On" : "action.devices.Off").build()).build();
    }

    public TimeCondition getTimeCondition() {
        return timeCondition;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SmartRuleBuilder setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SmartRuleBuilder setAlias(final String alias) {
        this.alias = alias;
        return this;
    }

    public SmartRuleBuilder setCategory(final String category) {
        this.category = category;
        return this;
    }

    public SmartRuleBuilder setDelay(final Long delay) {
        this.delay = delay;
        return this;
    }

    public SmartRuleBuilder setGroup(final String group) {
        this.group = group;
        return this;
    }

    public SmartRuleBuilder setTitle(final String title) {
        this.title = title;
        return this;
    }

    public SmartRuleBuilder setRule(final Rule rule) {
        this.rule = rule;
        return this;
    }

    public SmartRuleBuilder setSchedule(final RuleSchedule schedule) {
        this.schedule = schedule;
        return this;
    }

    public SmartRuleBuilder setTimeCondition(final TimeCondition timeCondition) {
        this.timeCondition = timeCondition;
        return this;
    }

    public Rule.RuleBuilder ruleBuilder() {
        // Carries only the alias plus the stored rule's id and enabled state. With no stored rule,
        // id is null and enabled is false; the builder's own enabled field is not used here.
        final String s = (this.rule != null) ? this.rule.getId() : null;
        final Rule rule = this.rule;
        return Rule.builder().alias(this.alias).id(s).enabled(rule != null && rule.getEnabled());
    }

    public Rule createRule(final LormeLorType lormeLorType) {
        // This builder is passed to the factory together with the type, and the rule comes from
        // the factory's result.
        final Rule created = LormeLorFactory.Companion.createAction(lormeLorType, this).getRule();
        // UNKNOWN leaves the tag unset; any other type tags the rule with its value.
        if (lormeLorType != LormeLorType.UNKNOWN) {
            created.setTag(lormeLorType.getValue());
        }
        return created;
    }

    public String getCategory() {
        return category;
    }

    public Long getDelay() {
        return delay;
    }

    public String getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public RuleSchedule getSchedule() {
        return schedule;
    }

    public String getEventConditionDeviceId() {
        return eventConditionDeviceId;
    }

    public SmartRuleBuilder setEventConditionDeviceId(final String eventConditionDeviceId) {
        this.eventConditionDeviceId = eventConditionDeviceId;
        return this;
    }

    public String getExecutionTargetId() {
        return executionTargetId;
    }

    public SmartRuleBuilder setExecutionTargetId(final String executionTargetId) {
        this.executionTargetId = executionTargetId;
        return this;
    }

    public String getExecutionType() {
        return executionType;
    }

    public SmartRuleBuilder setExecutionType(final String executionType) {
        this.executionType = executionType;
        return this;
    }
}
