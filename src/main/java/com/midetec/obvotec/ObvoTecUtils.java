package com.midetec.obvotec;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.JsonIotRequestBuilder;
import com.midetec.notifications.model.ChannelSettings;
import com.midetec.obvotec.model.Action;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.RuleAction;
import com.midetec.obvotec.model.RuleBehavior;
import com.midetec.obvotec.model.RuleCondition;
import com.midetec.obvotec.model.RuleSchedule;
import com.midetec.obvotec.model.actions.AfterStop;
import com.midetec.obvotec.model.actions.BeforeStart;
import com.midetec.obvotec.model.actions.RuleActionType;
import com.midetec.obvotec.model.execution.Execution;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * Static helpers that turn rule JSON into model objects and check cron schedules for a minimum
 * spacing.
 */
public class ObvoTecUtils {
    
    
    /**
     * Supplies the next fire times of cron expressions; schedule validation is skipped while it is not set.
     */
    private static CronProvider cronProvider = null;

    private static final SDKLogger log = SDKLogger.getLogger(ObvoTecUtils.class);

    /**
     * Returns the earliest next fire time after baseDate across all expressions, or null when an
     * input or the provider is missing.
     */
    private static Date findEarliestNextTime(Date baseDate, TimeZone tz, List<String> cronExpressions) {
        // Sentinel far in the future so any real fire time replaces it; if no expression yields an
        // earlier time, the sentinel itself is returned.
        Date result = new Date(4708790112000L);
        if (cronExpressions == null || baseDate == null || tz == null) {
            return null;
        }
        if (cronProvider == null) {
            log.logWarning("CronProvider not configured. Skip.");
            return null;
        }

        for (String expr: cronExpressions) {
            // Every expression is evaluated, so one bad expression fails the whole lookup.
            Date tmp = cronProvider.nextFireTime(expr, baseDate, tz);
            int diff = tmp.compareTo(result);
            if (diff < 0) {
                result = tmp;
            }
        }
        return result;
    }

    /**
     * True only when every pair of neighbouring dates is at least the gap apart; fewer than two
     * dates gives false, so callers must supply two or more.
     */
    private static boolean isGapAtLeast(List<Date> dates, long minimumGapInMilliseconds) {
        if (dates == null || dates.size() <= 1) {
            return false;
        }

        for (int i = 0; i < dates.size() - 1; i++) {
            // Dates are taken in list order, so the list must be ascending for the differences to
            // mean spacing.
            long diff = dates.get(i + 1).getTime() - dates.get(i).getTime();
            if (diff < minimumGapInMilliseconds)
                return false;
        }
        return true;
    }

    public static RuleAction parseRuleAction(JsonObject jsonObject) {
        RuleAction ruleAction = new RuleAction();
        String type = Utils.getAsString(jsonObject, "type");
        if (type != null) {
            // valueOf throws on a name that is not a RuleActionType constant; a missing type
            // leaves it unset.
            ruleAction.setType(RuleActionType.valueOf(type));
        }
        if (jsonObject.has("steps")) {
            JsonArray stepsArray = jsonObject.getAsJsonArray("steps");
            List<Action> steps = new ArrayList<>();
            // The list is attached before it is filled, so an empty steps array still yields an
            // empty, non-null list.
            ruleAction.setSteps(steps);
            for (int i = 0; i < stepsArray.size(); i ++) {
                JsonObject object = stepsArray.get(i).getAsJsonObject();
                steps.add(parseAction(object));
            }
        }
        return ruleAction;
    }
    public static Execution parseExecution(JsonObject executionObject) {
        if (executionObject == null)
            return null;
        Execution execution = new Execution();
        execution.setType(Utils.getAsString(executionObject, "type"));
        execution.setTarget(Utils.getAsString(executionObject, "target"));
        // command takes precedence; uncheckedCommand is read only when command is absent.
        if (executionObject.has("command")) {
            execution.setCommand(Utils.fromJSON(executionObject.get("command").toString(), com.midetec.devicecapability.actions.Action.class));
        } else if (executionObject.has("uncheckedCommand")) {
            // Wrap the raw JSON command into a request using JsonIotRequestBuilder
            execution.setUncheckedCommand(JsonIotRequestBuilder.builder().request(
                executionObject.getAsJsonObject("uncheckedCommand")).build().build());
        }
        return execution;
    }
    public static Action parseAction(JsonObject jsonObject) {
        Action action = new Action();
        if (jsonObject.has("afterStop")) {
            action.setAfterStop(Utils.fromJSON(jsonObject.getAsJsonObject("afterStop"), AfterStop.class));
        }
        if (jsonObject.has("beforeStart")) {
            action.setBeforeStart(Utils.fromJSON(jsonObject.getAsJsonObject("beforeStart"), BeforeStart.class));
        }
        if (jsonObject.has("execution")) {
            JsonArray execArray = jsonObject.getAsJsonArray("execution");
            List<Execution> executionList = new ArrayList<>();
            // A null element in the array would fail on getAsJsonObject before parseExecution can
            // return null.
            action.setExecution(executionList);
            for (int i = 0; i < execArray.size(); i++) {
                JsonObject executionObject = execArray.get(i).getAsJsonObject();
                executionList.add(parseExecution(executionObject));
            }
        }
        if (jsonObject.has("action")) {
            // Nested action parsed recursively, so steps can hold further sequences or forks.
            action.setAction(ObvoTecUtils.parseRuleAction(jsonObject.getAsJsonObject("action")));
        }
        if (jsonObject.has("enabled")) {
            action.setEnabled(Utils.getAsBoolean(jsonObject, "enabled"));
        }
        return action;
    }


    public static Rule parseRule(JsonObject jsonObject) {
        Rule rule = new Rule();
        rule.setId(Utils.getAsString(jsonObject, "id"));
        // Scalar fields are read directly and left null when absent.
        rule.setAccountId(Utils.getAsLong(jsonObject, "accountId"));
        rule.setAccountUid(Utils.getAsString(jsonObject, "accountUid"));
        rule.setAlias(Utils.getAsString(jsonObject, "alias"));
        rule.setDescription(Utils.getAsString(jsonObject, "description"));
        rule.setTag(Utils.getAsString(jsonObject, "tag"));
        if (jsonObject.has("schedule")) {
            rule.setSchedule(Utils.fromJSON(jsonObject.get("schedule").getAsJsonObject(), RuleSchedule.class));
        }
        if (jsonObject.has("condition")) {
            rule.setCondition(Utils.fromJSON(jsonObject.get("condition").getAsJsonObject(), RuleCondition.class));
        }
        if (jsonObject.has("action")) {
            rule.setAction(parseRuleAction(jsonObject.getAsJsonObject("action")));
        }
        if (jsonObject.has("behavior")) {
            rule.setBehavior(Utils.fromJSON(jsonObject.getAsJsonObject("behavior"), RuleBehavior.class));
        }
        // Read unconditionally, unlike in parseAction.
        rule.setEnabled(Utils.getAsBoolean(jsonObject, "enabled"));
        if (jsonObject.has("notify")) {
            rule.setNotify(Utils.fromJSON(jsonObject.getAsJsonObject("notify"), ChannelSettings.class));
        }
        rule.setCreatedOn(Utils.getAsDate(jsonObject, "createdOn"));
        rule.setUpdatedOn(Utils.getAsDate(jsonObject, "updatedOn"));

        return rule;
    }

    /**
     * Validate the CronExpressions provided in the given list: each expression on its own and, when there
     * are at least 2 entries, all of them together must give intervals of at least the minimum gap period.
     *
     * @param cronExpressions List of cron expressions to test
     * @param timeZone timezone that the expressions correspond to
     * @param minimumGapInSeconds minimum seconds needed between successive fire times from all the expressions
     */
    public static void validateSchedules(List<String> cronExpressions, TimeZone timeZone, long minimumGapInSeconds ) {
        int tries;
        List<Date> triedTimes = new LinkedList<>();
        Date startDate = new Date();
        // Example: a 120 s gap becomes 120000 ms.
        long minimumGapInMilliseconds = minimumGapInSeconds * 1000;

        // Sample size scales with the number of expressions: 3 expressions give 180 samples below
        // a 60 s gap, 90 at or above.
        if (minimumGapInSeconds < 60) {
            tries = cronExpressions.size() * 60;
        } else {
            tries = cronExpressions.size() * 30;
        }

        //Check each expression individually
        for (String expr: cronExpressions) {
            // Each expression must pass the gap on its own before the combined check; with no
            // provider this returns silently.
            validateCronExpression(expr, timeZone, minimumGapInSeconds);
        }

        // A single expression was already fully checked above.
        if (cronExpressions.size() <= 1) {
            return;
        }

        //Check the schedule as a set together
        for (int i=0; i < tries; i++) {
            // With no provider this returns null, and the combined check is skipped.
            Date c = findEarliestNextTime(startDate, timeZone, cronExpressions);
            if (c == null) {
                return;
            }
            triedTimes.add(c);
            // Next search starts at the last fire time, walking forward through the merged
            // schedule.
            startDate = c;
        }
        if (!isGapAtLeast(triedTimes, minimumGapInMilliseconds)) {
            throw new InvalidRequestException("Gap time between successive schedule " +
                    "is less than "+ minimumGapInSeconds+ " seconds among these Cron Expressions");
        }
    }

    /**
     * The configured cooldown period for smart actions measured in seconds
     * @return the configured cooldown period, or the default one when none is configured
     */
    public static Integer getDefaultCooldownPeriodInSeconds() {
        // The configured value wins; the 10 s constant is used only when it is missing.
        return Utils.get(Configuration.getConfig().getObvoTec().getDefaultCoolDownPeriodInSecs(), LormeLorConstants.defaultCooldownPeriod);
    }

    
    /**
     * Check if the cron expression/timezone combination follows the minimum gap requirement between successive
     * time points of this single expression.  Any exceptions arising from illegal expressions/timezone will
     * be exposed.
     *
     * @param expression the Cron Expression to check
     * @param timeZone required
     * @param minimumGapInSeconds the minimum gap allowed between successive fire times from this expressions
     */
    public static void validateCronExpression(String expression, TimeZone timeZone, long minimumGapInSeconds) {
        int tries;
        List<Date> triedTimes = new LinkedList<>();
        Date startDate = new Date();
        Date c;
        
        if (cronProvider == null) {
            log.logWarning("CronProvider not configured. Skip.");
            return;
        }
        long minimumGapInMilliseconds = minimumGapInSeconds * 1000;

        //Check successive fire times of this expression
        tries = 5;
        for (int i=0; i < tries; i++) {
            // Each search starts from the previous result, so the samples are successive fire
            // times.
            c = cronProvider.nextFireTime(expression, startDate, timeZone);
            triedTimes.add(c);
            startDate = c;
        }
        if (!isGapAtLeast(triedTimes, minimumGapInMilliseconds)) {
            throw new InvalidRequestException("CronExpression "+expression+": gap time between successive schedule " +
                "is less than "+ minimumGapInSeconds+ " seconds");
        }
    }

    /**
     * Set this before validating; until then, validation is skipped with a warning.
     */
    public static void setCronProvider(CronProvider cronProvider) {
        ObvoTecUtils.cronProvider = cronProvider;
    }
}
