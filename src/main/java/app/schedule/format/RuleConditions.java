/*
 * Static helpers that read a rule's schedule and the event of its first condition step, checking
 * for null at every level. Null or empty input gives null, an empty list or false instead of
 * throwing.
 */
package app.schedule.format;

import com.jaltatia.hellotp.util.CronUtil;
import com.midetec.common.date.DayOfWeek;
import com.midetec.obvotec.model.Condition;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.RuleSchedule;
import com.midetec.obvotec.model.conditions.EventCondition;

import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the time and days of a rule schedule from its first cron expression.
 */
public final class RuleConditions {

    private RuleConditions() {
    }

    /**
     * Returns null for a null schedule, a null list or an empty list, so callers only have to test
     * one value.
     */
    private static String firstCron(RuleSchedule ruleSchedule) {
        if (ruleSchedule == null || ruleSchedule.getCronExpr() == null || ruleSchedule.getCronExpr().isEmpty()) {
            return null;
        }
        return ruleSchedule.getCronExpr().get(0);
    }

    public static LocalTime getTime(RuleSchedule ruleSchedule) {
        String cron = firstCron(ruleSchedule);
        return cron == null ? null : CronUtil.parseTime(cron);
    }

    /**
     * With no cron expression this returns a new empty list rather than null.
     */
    public static List<DayOfWeek> getDaysOfWeek(RuleSchedule ruleSchedule) {
        String cron = firstCron(ruleSchedule);
        return cron == null ? new ArrayList<>() : CronUtil.parseDaysOfWeek(cron);
    }

    public static RuleSchedule ruleScheduleOf(Rule rule) {
        return rule == null ? null : rule.getSchedule();
    }

    /**
     * True if there is at least one cron expression, or if the sunrise or sunset flag is TRUE. A
     * null flag counts as unset.
     */
    public static boolean isScheduleSceneCondition(RuleSchedule ruleSchedule) {
        if (ruleSchedule == null) {
            return false;
        }
        return (ruleSchedule.getCronExpr() != null && !ruleSchedule.getCronExpr().isEmpty())
                || Boolean.TRUE.equals(ruleSchedule.getAtSunrise()) || Boolean.TRUE.equals(ruleSchedule.getAtSunset());
    }

    public static EventCondition eventConditionOf(Rule rule) {
        if (rule == null || rule.getCondition() == null || rule.getCondition().getSteps() == null
                || rule.getCondition().getSteps().isEmpty()) {
            return null;
        }
        // A null first step gives null even if a later step holds an event.
        Condition first = rule.getCondition().getSteps().get(0);
        return first == null ? null : first.getEvent();
    }

    /**
     * A null condition device id never matches, even when the target is also null.
     */
    public static boolean matchesDeviceTarget(String conditionDeviceId, String executionTarget) {
        return conditionDeviceId != null && conditionDeviceId.equals(executionTarget);
    }
}
