/*
 * Checks and normalizes a rule before it is stored: its length limits, its action steps and
 * executions, its sunrise, sunset or cron schedule, and its condition steps built from
 * device-state, event and time parts. validateRule is the entry point. It walks rule → action →
 * steps → executions, then the schedule, then condition → steps → device, event and time checks,
 * throwing at the first problem it finds. Several steps also rewrite the input in place: duplicate
 * strings and days are dropped, emptied lists become null, and device commands get their request
 * replaced. The request and the two suppliers set through the Builder are shared by every call,
 * and they are read only for cron timezone checks and for time conditions that mix a fixed time
 * with sunrise or sunset.
 */
package com.midetec.obvotec.android;

import com.midetec.common.date.DayOfWeek;
import com.midetec.common.json.JsonPathCondition;
import com.midetec.common.tuple.IntegerPair;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.authentication.LocationSupplier;
import com.midetec.iot.authentication.TimezoneSupplier;
import com.midetec.iot.authentication.exceptions.AccountException;
import com.midetec.iot.authentication.impl.RetrieveLocationRequest;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.devices.common.DeviceCondition;
import com.midetec.iot.devices.common.DeviceStateCondition;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.kasadevicecapability.KasaDeviceRequestSupplier;
import com.midetec.obvotec.LormeLorConstants;
import com.midetec.obvotec.ObvoTecUtils;
import com.midetec.obvotec.model.Action;
import com.midetec.obvotec.model.Condition;
import com.midetec.obvotec.model.Rule;
import com.midetec.obvotec.model.RuleAction;
import com.midetec.obvotec.model.RuleCondition;
import com.midetec.obvotec.model.RuleSchedule;
import com.midetec.obvotec.model.conditions.EventCondition;
import com.midetec.obvotec.model.conditions.RuleConditionType;
import com.midetec.obvotec.model.conditions.TimeCondition;
import com.midetec.obvotec.model.conditions.TimeConditionRangeDescriptorType;
import com.midetec.obvotec.model.conditions.TimeConditionType;
import com.midetec.obvotec.model.execution.Execution;

import sun.times.SunTimeCalculator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds the account context for validation passes; the private constructor means instances come
 * from builder().
 */
public class LocalObvoTecValidator {

    /**
     * Its account id is read for the timezone lookup in validateSchedule and the location lookup
     * in validateTimeCondition; it stays null if the Builder never set it.
     */
    private IOTRequest request;

    /**
     * Supplies latitude, longitude and timezone id, read only in validateTimeCondition's branch
     * where one end is fixed and the other is sun-based.
     */
    private LocationSupplier locationSupplier;

    /**
     * Supplies the account timezone passed to ObvoTecUtils.validateSchedules; read only when a
     * schedule holds at least one cron expression.
     */
    private TimezoneSupplier timezoneSupplier;

    /**
     * Private so callers go through builder(), which copies the three collaborators onto the new
     * instance.
     */
    private LocalObvoTecValidator() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns {earliest - 5, latest + 5} sunrise as HHMM integers in the location's timezone,
     * taken from 40 samples two days apart starting near each solstice. Example: samples from 512
     * (05:12) to 748 (07:48) give {507, 753}. Nothing is cached, so each call costs 80 calculator
     * calls.
     */
    public static Integer[] sunriseRange(Location location, SunTimeCalculator calculator) {
        // Starting bounds: any sample earlier than 23:00 lowers min and any sample later than
        // 02:00 raises max, so sampled sunrise times replace both.
        Integer min = 2300;
        Integer max = 200;
        // The calendar is in the location's own zone, so the set() calls below pick local dates in
        // the current year.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(location.getTimezoneId()));
        // Sample around the June solstice
        cal.set(Calendar.MONTH, 5);
        // Month index 5 is June because Calendar months are zero-based; the 40 steps of two days
        // run from June 10 to about the end of August.
        cal.set(Calendar.DAY_OF_MONTH, 10);
        int sampleSize = 40;
        while (sampleSize > 0) {
            Calendar calendar = calculator.sunrise(cal);
            // Encodes the sample as HHMM, e.g. 6:45 becomes 645, the same form validateTimeValue
            // accepts for fixed times.
            int time = 100 * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);
            if (time < min) {
                min = time;
            }

            if (time > max) {
                max = time;
            }

            sampleSize--;
            // Moves forward the same calendar that the next sunrise call reads, so each pass
            // samples a new date.
            cal.add(Calendar.DAY_OF_MONTH, 2);
        }

        // Only the counter is reset. The set() calls below move the same calendar back to December
        // of the year used by the first window.
        sampleSize = 40;
        // Sample around the December solstice
        cal.set(Calendar.MONTH, 11);
        // Month 11 is December; the 40 steps that follow roll past year end into early March of
        // the next year.
        cal.set(Calendar.DAY_OF_MONTH, 15);
        while (sampleSize > 0) {
            Calendar calendar = calculator.sunrise(cal);
            int time = 100 * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);
            if (time < min) {
                min = time;
            }

            if (time > max) {
                max = time;
            }

            sampleSize--;
            cal.add(Calendar.DAY_OF_MONTH, 2);
        }

        // Widens the window by 5 in HHMM units on each side; isWithinSunriseRange compares against
        // these bounds as plain integers.
        return new Integer[]{min - 5, max + 5};
    }

    /**
     * Uses the same sampling as sunriseRange but on sunset times, and returns the array
     * latest-first: {latest + 5, earliest - 5}. Example: sunsets from 1630 to 2115 give {2120,
     * 1625}.
     */
    public static Integer[] sunsetRange(Location location, SunTimeCalculator calculator) {
        Integer min = 2300;
        Integer max = 200;
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(location.getTimezoneId()));
        // Sample around the June solstice
        cal.set(Calendar.MONTH, 5);
        cal.set(Calendar.DAY_OF_MONTH, 10);
        int sampleSize = 40;
        while (sampleSize > 0) {
            Calendar calendar = calculator.sunset(cal);
            int time = 100 * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);
            if (time < min) {
                min = time;
            }

            if (time > max) {
                max = time;
            }

            sampleSize--;
            cal.add(Calendar.DAY_OF_MONTH, 2);
        }

        sampleSize = 40;
        // Sample around the December solstice
        cal.set(Calendar.MONTH, 11);
        cal.set(Calendar.DAY_OF_MONTH, 15);
        while (sampleSize > 0) {
            Calendar calendar = calculator.sunset(cal);
            int time = 100 * calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE);
            if (time < min) {
                min = time;
            }

            if (time > max) {
                max = time;
            }

            sampleSize--;
            cal.add(Calendar.DAY_OF_MONTH, 2);
        }

        // The order is reversed compared with sunriseRange, so callers must read index 0 as the
        // upper bound.
        return new Integer[]{max + 5, min - 5};
    }

    /**
     * Tells whether the chosen days form one run in the week; the run may wrap from id 7 back to
     * id 1. Ids must be 1 to 7 because getId() - 1 indexes a seven-slot array. A null list or one
     * with a single day returns false. Wrap example {7,1}: slot 0 copies slot 6's label 7, both
     * read 7, and the result is true.
     */
    public static boolean isContiguousDays(List<DayOfWeek> daysOfWeek) {
        if (daysOfWeek == null || daysOfWeek.size() <= 1) {
            return false;
        }

        // Slot id-1 starts with the day's id as its label; zero marks an unchosen day, which works
        // because ids start at 1.
        int[] days = new int[7];

        for (int i = 0; i < daysOfWeek.size(); ++i) {
            days[daysOfWeek.get(i).getId() - 1] = daysOfWeek.get(i).getId();
        }

        // Walks the week in order twice (i % 7 maps 7..20 to 0..6), so a run that wraps past the
        // week end also gets one label. Each chosen day copies the label of
        // the chosen day before it, so a run ends up sharing one label. For ids {2,3,4}, slots
        // 1..3 start as 2,3,4 and all become 2, so the result is true. For {2,4} the labels stay 2
        // and 4, so the result is false.
        for (int i = 7; i < 21; ++i) {
            int pos = i % 7;
            if (days[pos] != 0) {
                // check the day before
                if (days[(i - 1) % 7] != 0) {
                    days[pos] = days[(i - 1) % 7];
                }
            }
        }

        // Every chosen slot must now carry the same label. The first nonzero slot sets it, and any
        // other value means two separate runs.
        int lastValue = 0;
        for (int i = 0; i < 7; ++i) {
            if (days[i] != 0) {
                if (lastValue == 0) {
                    lastValue = days[i];
                } else {
                    if (lastValue != days[i]) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * True when the HHMM time lies strictly inside the widened sunrise window; a time equal to a
     * bound counts as outside.
     */
    private boolean isWithinSunriseRange(Integer time, Location location, SunTimeCalculator calculator) {
        Integer[] range = sunriseRange(location, calculator);
        Integer min = range[0];
        Integer max = range[1];
        return time < max && time > min;
    }

    /**
     * sunsetRange returns the latest time first, so min here holds the upper bound and max the
     * lower, and the test is lower < time < upper. With {2120, 1625}, 1800 is inside and 2130 is
     * not.
     */
    private boolean isWithinSunsetRange(Integer time, Location location, SunTimeCalculator calculator) {
        Integer[] range = sunsetRange(location, calculator);
        Integer min = range[0];
        Integer max = range[1];
        return time < min && time > max;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns a new list without null entries
     * or repeats (by equals), keeping first-seen order; validateTimeCondition swaps the
     * condition's day list for this result.
     */
    private List distinctDays(List<DayOfWeek> daysOfWeek) {
        List days = null;
        if (daysOfWeek == null || daysOfWeek.size() == 0) {
            return days;
        }

        days = new ArrayList();
        for (DayOfWeek dayOfWeek : daysOfWeek) {
            if (dayOfWeek == null) {
                continue;
            }
            if (!days.contains(dayOfWeek)) {
                days.add(dayOfWeek);
            }
        }

        return days;
    }

    /**
     * Works like distinctDays but on strings and keeps one null entry if present. A null or empty
     * input yields null, so an empty list on a model becomes null after normalization.
     */
    private List distinctStrings(List<String> strings) {
        List result = null;
        if (strings == null || strings.size() == 0) {
            return result;
        }
        result = new ArrayList();
        for (String string : strings) {
            if (result.contains(string)) {
                continue;
            }
            result.add(string);
        }
        return result;
    }

    /**
     * A null condition passes. Otherwise the path is passed to checkMandatoryParameter, a type
     * must be present, and at most one of the six type flags may be set; isInteger and isLong both
     * true gives count 2 and a rejection.
     */
    private void validateDataType(JsonPathCondition jsonPathCondition) {
        if (jsonPathCondition == null) {
            return;
        }
        //Check for null valued attribute
        IOTUtils.checkMandatoryParameter(jsonPathCondition.getPath(), "rule.condition.steps[].event.datas[].path");
        //Check for atleast one attribute
        if (jsonPathCondition.type() == null) {
            throw new InvalidRequestException("rule.condition.steps[].event.datas[] is invalid. At least 1 data type is required");
        }
        //Check only one attribute is non null
        int count = 0;
        // ++count increments and then assigns the same value back, so each true flag adds exactly
        // one.
        count = jsonPathCondition.isBoolean() ? ++count : count;
        count = jsonPathCondition.isFloat() ? ++count : count;
        count = jsonPathCondition.isInteger() ? ++count : count;
        count = jsonPathCondition.isLong() ? ++count : count;
        count = jsonPathCondition.isString() ? ++count : count;
        count = jsonPathCondition.isDouble() ? ++count : count;
        // A count of zero passes here, since only type() was required above.
        if (count > 1) {
            throw new InvalidRequestException("rule.condition.steps[].event.datas[] is invalid. Condition cannot have more than 1 data types.");
        }
    }

    /**
     * Accepts HHMM values that fall in one of 24 bands, 0-59 through 2300-2359, one band per hour.
     * For example 1230 passes, while 1260, 2400 or a negative value fall in no band and throw with
     * fieldName in the message.
     */
    private void validateTimeValue(String fieldName, Integer value) {
        // Presence is checked first, so a null value never reaches Utils.between.
        IOTUtils.checkMandatoryParameter(value, fieldName);
        if (Utils.between(value, 0, 59) ||
                Utils.between(value, 100, 159) ||
                Utils.between(value, 200, 259) ||
                Utils.between(value, 300, 359) ||
                Utils.between(value, 400, 459) ||
                Utils.between(value, 500, 559) ||
                Utils.between(value, 600, 659) ||
                Utils.between(value, 700, 759) ||
                Utils.between(value, 800, 859) ||
                Utils.between(value, 900, 959) ||
                Utils.between(value, 1000, 1059) ||
                Utils.between(value, 1100, 1159) ||
                Utils.between(value, 1200, 1259) ||
                Utils.between(value, 1300, 1359) ||
                Utils.between(value, 1400, 1459) ||
                Utils.between(value, 1500, 1559) ||
                Utils.between(value, 1600, 1659) ||
                Utils.between(value, 1700, 1759) ||
                Utils.between(value, 1800, 1859) ||
                Utils.between(value, 1900, 1959) ||
                Utils.between(value, 2000, 2059) ||
                Utils.between(value, 2100, 2159) ||
                Utils.between(value, 2200, 2259) ||
                Utils.between(value, 2300, 2359)) {
            return;
        } else {
            throw new InvalidRequestException("Invalid " + fieldName);
        }
    }

    /**
     * Both ends of a between or not-between pair are required; the pair itself must be non-null,
     * which validateStateCondition checks before calling.
     */
    public void validateIntegerPair(IntegerPair IntegerPair) {
        IOTUtils.checkMandatoryParameter(IntegerPair.getP1(), "IntegerPair.P1");
        IOTUtils.checkMandatoryParameter(IntegerPair.getP2(), "IntegerPair.P2");
    }

    /**
     * Replaces each list on the condition with its deduplicated copy, and lists that were empty
     * come back as null. A null condition is left alone.
     */
    public void normalizeDeviceCondition(DeviceCondition deviceCondition) {
        if (deviceCondition == null) {
            return;
        }
        deviceCondition.setDeviceIds(distinctStrings(deviceCondition.getDeviceIds()));
        deviceCondition.setDeviceAliases(distinctStrings(deviceCondition.getDeviceAliases()));
        deviceCondition.setDeviceCategories(distinctStrings(deviceCondition.getDeviceCategories()));
        deviceCondition.setDeviceModels(distinctStrings(deviceCondition.getDeviceModels()));
        deviceCondition.setDeviceTypes(distinctStrings(deviceCondition.getDeviceTypes()));
        deviceCondition.setFirmwareVersions(distinctStrings(deviceCondition.getFirmwareVersions()));
        deviceCondition.setHardwareVersions(distinctStrings(deviceCondition.getHardwareVersions()));
    }

    /**
     * Null is allowed because a condition step may have no device part. The device is checked
     * before its deviceId is read, and then each state condition is validated.
     */
    public void validateDeviceState(DeviceStateCondition deviceStateCondition) {
        if (deviceStateCondition == null) {
            return;
        }
        IOTUtils.checkMandatoryParameter(deviceStateCondition.getDevice(), "Missing deviceStateCondition.deviceContext");
        IOTUtils.checkMandatoryParameter(deviceStateCondition.getStates(), "missing deviceState list");
        IOTUtils.checkMandatoryParameter(deviceStateCondition.getDevice().getDeviceId(), "Missing deviceStateCondition.deviceContext.deviceId");
        for (JsonPathCondition stateCondition : deviceStateCondition.getStates()) {
            validateStateCondition(stateCondition);
        }
    }

    /**
     * Rejects a null action, any nested action, and missing or non-positive before-start or
     * after-stop delays. It then requires a non-empty execution list and validates each entry, so
     * a step holding only beforeStart or afterStop still fails at the execution checks.
     */
    public void validateAction(Action action) {
        if (Utils.isNull(action)) {
            throw new InvalidRequestException("");
        }
        if (action.getExecution() == null && action.getAction() == null && action.getAfterStop() == null &&
                action.getBeforeStart() == null) {
            throw new InvalidRequestException("Specify either execution, beforestart, afterstop or action in rule.action.steps[]");
        }
        if (Utils.isNotNull(action.getAction())) {
            throw new InvalidRequestException("Nested Action is not supported currently");
        }

        if (Utils.isNotNull(action.getBeforeStart())) {
            if (Utils.isNull(action.getBeforeStart().getDelay())) {
                throw new InvalidRequestException("Before Start Delay is null");
            }
            // Written as !(delay > 0), so zero and negative delays both fail; a delay of 0 throws.
            if (!(action.getBeforeStart().getDelay() > 0)) {
                throw new InvalidRequestException("Before Start Delay should be a positive number");
            }
        }

        if (!Utils.isNull(action.getAfterStop())) {
            if (Utils.isNull(action.getAfterStop().getDelay())) {
                throw new InvalidRequestException("After Stop Delay is null");
            }
            if (!(action.getAfterStop().getDelay() > 0)) {
                throw new InvalidRequestException("After Stop Delay should be a positive number");
            }
        }

        if (Utils.isNull(action.getExecution())) {
            throw new InvalidRequestException("action.steps[].execution is null");
        }
        if (action.getExecution().size() == 0) {
            throw new InvalidRequestException("action.steps[].execution[] is empty");
        }

        for (Execution execution : action.getExecution()) {
            validateExecution(execution);
        }
    }

    /**
     * A step needs at least one of homeAway, device, event, time or place. The device part, the
     * event part and each time entry are then validated. validateEventCondition throws on a null
     * event, so a step without an event is rejected there.
     */
    public void validateCondition(Condition condition) {
        if (condition == null) {
            throw new MandatoryParameterMissingException("Invalid Empty Condition in rule.condition.steps[]");
        }
        if (condition.getHomeAway() == null && condition.getDevice() == null && condition.getEvent() == null &&
                condition.getTime() == null && condition.getPlace() == null) {
            throw new MandatoryParameterMissingException("rule.condition.steps[] is empty. Available conditions are: " +
                    "event, device,homeAway or time");
        }
        validateDeviceState(condition.getDevice());
        validateEventCondition(condition.getEvent());
        if (condition.getTime() != null && condition.getTime().size() > 0) {
            for (TimeCondition time : condition.getTime()) {
                validateTimeCondition(time);
            }
        }
    }

    /**
     * Applies length caps first (alias and description 255, tag 32), then checks the action tree,
     * then the schedule and the condition. Action errors therefore surface before schedule or
     * condition errors.
     */
    public void validateRule(Rule rule) {
        if (rule.getAlias() != null && rule.getAlias().length() > 255) {
            throw new InvalidRequestException("Alias should not be more than 255 characters");
        }
        if (rule.getDescription() != null && rule.getDescription().length() > 255) {
            throw new InvalidRequestException("Description should not be more than 255 characters");
        }
        if (rule.getTag() != null && rule.getTag().length() > 32) {
            throw new InvalidRequestException("Tag should not be more than 255 characters");
        }
        validateRuleAction(rule.getAction());
        RuleSchedule schedule = rule.getSchedule();
        RuleCondition condition = rule.getCondition();
        // At least one of schedule or condition must exist. Each validator below returns at once
        // on its own null.
        if (Utils.isNull(schedule) && Utils.isNull(condition)) {
            throw new MandatoryParameterMissingException("Missing Rule Condition and Rule Schedule");
        } else if (Configuration.getConfig().getObvoTec() != null &&
                Configuration.getConfig().getObvoTec().getLormeLorRuleConfig() != null &&
                Configuration.getConfig().getObvoTec().getLormeLorRuleConfig().
                        getMinScheduleIntervalInSeconds() != null) {
            // The minimum cron interval comes from the config when every link of the chain is
            // present; otherwise it is 60 seconds.
            validateSchedule(schedule, Configuration.getConfig().
                    getObvoTec().getLormeLorRuleConfig().getMinScheduleIntervalInSeconds().intValue());
        } else {
            validateSchedule(schedule, 60);
        }
        // Runs after the schedule check; for a schedule-only rule it receives null and returns
        // without checks.
        validateRuleCondition(condition);
    }

    /**
     * The action block must have a type, a non-null step list and at least one step. Each step
     * then goes through validateAction, and the first bad step stops validation.
     */
    public void validateRuleAction(RuleAction ruleAction) {
        if (Utils.isNull(ruleAction)) {
            throw new InvalidRequestException("Missing rule.action");
        }
        if (Utils.isNull(ruleAction.getType())) {
            throw new InvalidRequestException("Missing valid rule.action.type. Type has to be 'seq' or 'fork'");
        }
        if (Utils.isNull(ruleAction.getSteps())) {
            throw new InvalidRequestException("Missing valid rule.action.steps[] field");
        }
        if (ruleAction.getSteps().size() == 0) {
            throw new InvalidRequestException("Empty rule.action.steps[], at least one execution is required");
        }

        for (Action action : ruleAction.getSteps()) {
            validateAction(action);
        }
    }

    /**
     * Null is allowed for schedule-only rules, because validateRule has already required a
     * schedule in that case. The type must be all or any, and the steps must be non-empty.
     */
    public void validateRuleCondition(RuleCondition ruleCondition) {
        if (ruleCondition == null) {
            return;
        }
        RuleConditionType ruleConditionType = ruleCondition.getType();
        if (ruleConditionType == null ||
                !(ruleConditionType.equals(RuleConditionType.all) ||
                        ruleConditionType.equals(RuleConditionType.any))) {
            throw new MandatoryParameterMissingException("rule.condition.type. Must be one of " +
                    Utils.toJSON(LormeLorConstants.conditionTypes));
        }
        if (ruleCondition.getSteps() == null || ruleCondition.getSteps().size() == 0) {
            throw new MandatoryParameterMissingException("rule.condition.steps is missing");
        }

        for (Condition condition : ruleCondition.getSteps()) {
            validateCondition(condition);
        }
    }

    /**
     * A null schedule passes. Otherwise it needs sunrise, sunset or a non-empty cron list, and an
     * empty cron list is rejected even when sunrise or sunset is set. The cron count cap is 3
     * unless configured, and the cron strings are checked against the account timezone and the
     * minimum interval.
     */
    public void validateSchedule(RuleSchedule ruleSchedule, long minScheduleIntervalInSeconds) {
        int maxCronExprSize = 3;
        if (Utils.isNull(ruleSchedule)) {
            return;
        }
        if (Utils.isNull(ruleSchedule.getAtSunrise()) && Utils.isNull(ruleSchedule.getAtSunset()) &&
                (Utils.isNull(ruleSchedule.getCronExpr()) || ruleSchedule.getCronExpr().size() == 0)) {
            throw new InvalidRequestException("Invalid Rule Schedule. At lease provide one of them: AtSunrise, " +
                    "AtSunset and cron expressions");
        }
        // Reached when sunrise or sunset is set alongside an empty list; the first check already
        // catches an empty list on its own.
        if (Utils.isNotNull(ruleSchedule.getCronExpr()) && ruleSchedule.getCronExpr().size() == 0) {
            throw new InvalidRequestException("An empty list of cron expression string is detected");
        }
        if (Configuration.getConfig().getObvoTec() != null &&
                Configuration.getConfig().getObvoTec().getLormeLorRuleConfig() != null &&
                Configuration.getConfig().getObvoTec().getLormeLorRuleConfig().
                        getMaxCronExprListSize() != null) {
            // Replaces the default cap of 3 only when every link of the config chain is present.
            maxCronExprSize = Configuration.getConfig().getObvoTec().getLormeLorRuleConfig().getMaxCronExprListSize();
        }

        if (Utils.isNotNull(ruleSchedule.getCronExpr()) && ruleSchedule.getCronExpr().size() > maxCronExprSize) {
            throw new InvalidRequestException("Maximum number of Cron expressions allowed is " + maxCronExprSize);
        }

        if (Utils.isNotNull(ruleSchedule.getCronExpr()) && ruleSchedule.getCronExpr().size() != 0) {
            // Reached only with a non-empty list. The timezone lookup below needs both request and
            // timezoneSupplier from the Builder.
            List<String> cronEprList = ruleSchedule.getCronExpr();

            // Get account timezone
            TimeZone timezone = timezoneSupplier.getTimezone(request, IOTUtils.getAccountId(request));

            // validate each cron expression
            ObvoTecUtils.validateSchedules(cronEprList, timezone, minScheduleIntervalInSeconds);
        }
    }

    /**
     * Unlike the other part validators, a null event throws here. Names and types are deduplicated
     * and the device target normalized before the names check, so a name list that was empty has
     * become null and is rejected. Time and data entries are then validated one by one.
     */
    public void validateEventCondition(EventCondition eventCondition) {
        if (eventCondition == null) {
            throw new InvalidRequestException("Missing mandatory rule.condition.steps[*].event");
        }
        //Discarding duplicates in name & type
        eventCondition.setNames(distinctStrings(eventCondition.getNames()));
        eventCondition.setTypes(distinctStrings(eventCondition.getTypes()));
        //Normalizing target
        normalizeDeviceCondition(eventCondition.getDevice());
        if (eventCondition.getNames() == null || eventCondition.getNames().size() == 0) {
            throw new InvalidRequestException("Missing rule.condition.steps[].event.name");
        }
        if (eventCondition.getTimes() != null && eventCondition.getTimes().size() != 0) {
            for (TimeCondition time : eventCondition.getTimes()) {
                validateTimeCondition(time);
            }
        }
        if (eventCondition.getDatas() != null && eventCondition.getDatas().size() > 0) {
            for (JsonPathCondition dataCondition : eventCondition.getDatas()) {
                validateDataType(dataCondition);
            }
        }
    }

    /**
     * A null condition passes. The day list is deduplicated in place before any day-based check
     * runs. Then come the sunsetSunrise check, the mandatory type and descriptor, fixed times for
     * Start and End ends, contiguity for the range type, and the sun-time conflict check.
     */
    public void validateTimeCondition(TimeCondition timeCondition) {
        if (timeCondition == null) {
            return;
        }
        IOTUtils.checkMandatoryParameter(timeCondition.getDayOfWeeks(), "require at least one day of week");
        if (timeCondition.getDayOfWeeks().size() == 0) {
            throw new MandatoryParameterMissingException("empty List<DayOfWeek>");
        }

        //Discarding duplicate days
        timeCondition.setDayOfWeeks(distinctDays(timeCondition.getDayOfWeeks()));

        // Counts the window fields set on sunsetSunrise; the count is only compared with zero, so
        // several set fields are accepted.
        if (timeCondition.getSunsetSunrise() != null) {
            int setFieldCount = 0;
            setFieldCount = timeCondition.getSunsetSunrise().getAfterSunrise() != null ? ++setFieldCount : setFieldCount;
            setFieldCount = timeCondition.getSunsetSunrise().getAfterSunset() != null ? ++setFieldCount : setFieldCount;
            setFieldCount = timeCondition.getSunsetSunrise().getBeforeSunrise() != null ? ++setFieldCount : setFieldCount;
            setFieldCount = timeCondition.getSunsetSunrise().getBeforeSunset() != null ? ++setFieldCount : setFieldCount;
            setFieldCount = timeCondition.getSunsetSunrise().getDuringDaylight() != null ? ++setFieldCount : setFieldCount;
            setFieldCount = timeCondition.getSunsetSunrise().getDuringNight() != null ? ++setFieldCount : setFieldCount;
            // When none of the six is set, a sunrise or sunset offset must be present.
            if (setFieldCount == 0) {
                if (timeCondition.getSunsetSunrise().getSunriseOffset() == null && timeCondition.getSunsetSunrise().getSunsetOffset() == null) {
                    throw new MandatoryParameterMissingException("empty sunsetSunrise in TimeCondition");
                }
            }
        }
        IOTUtils.checkMandatoryParameter(timeCondition.getTimeConditionType(), "type in TimeCondition");
        IOTUtils.checkMandatoryParameter(timeCondition.getTimeConditionRangeDescriptor(), "rangeDescriptor");
        // The descriptor's own presence was checked just above, so reading its start and end here
        // cannot dereference null.
        IOTUtils.checkMandatoryParameter(timeCondition.getTimeConditionRangeDescriptor().getStart(), "rangeDescriptor.start");
        IOTUtils.checkMandatoryParameter(timeCondition.getTimeConditionRangeDescriptor().getEnd(), "rangeDescriptor.end");

        // A start of Start needs a valid HHMM start, Sunrise or Sunset needs no fixed value, and
        // any other descriptor throws. With Sunrise, a start of 9999 passes because this branch
        // never reads it.
        if (timeCondition.getTimeConditionRangeDescriptor().getStart() == TimeConditionRangeDescriptorType.Start) {
            IOTUtils.checkMandatoryParameter(timeCondition.getStart(), "missing timeCondition.start");
            validateTimeValue("timeCondition.start value invalid", timeCondition.getStart());
        } else if (timeCondition.getTimeConditionRangeDescriptor().getStart() != TimeConditionRangeDescriptorType.Sunrise &&
                timeCondition.getTimeConditionRangeDescriptor().getStart() != TimeConditionRangeDescriptorType.Sunset) {
            throw new InvalidRequestException("Illegal rangeDescriptorType.start configuration");
        }
        // The end follows the same rule: End needs a valid HHMM end, and Sunrise or Sunset needs
        // none.
        if (timeCondition.getTimeConditionRangeDescriptor().getEnd() == TimeConditionRangeDescriptorType.End) {
            IOTUtils.checkMandatoryParameter(timeCondition.getEnd(), "missing timeCondition.end");
            validateTimeValue("timeCondition.start value invalid", timeCondition.getEnd());
        } else if (timeCondition.getTimeConditionRangeDescriptor().getEnd() != TimeConditionRangeDescriptorType.Sunrise &&
                timeCondition.getTimeConditionRangeDescriptor().getEnd() != TimeConditionRangeDescriptorType.Sunset) {
            throw new InvalidRequestException("Illegal rangeDescriptorType.end configuration");
        }

        // The type must be daily or range; range has more constraints below.
        if (!timeCondition.getTimeConditionType().equals(TimeConditionType.daily) &&
                !timeCondition.getTimeConditionType().equals(TimeConditionType.range)) {
            throw new InvalidRequestException("unknown type in TimeCondition");
        }

        // A range needs two to six days forming one run, because isContiguousDays returns false
        // for a single day and seven days must use daily. For example {6,7,1} passes.
        if (timeCondition.getTimeConditionType().equals(TimeConditionType.range)) {
            if (!isContiguousDays(timeCondition.getDayOfWeeks())) {
                throw new InvalidRequestException("In range timeCondition, day of week must be contiguous");
            }
            if (timeCondition.getDayOfWeeks().size() == 7) {
                throw new InvalidRequestException("If all 7 days are chosen, please specify TimeCondition type as daily");
            }
        }

        // One end is a fixed time and the other is sunrise/sunset: the fixed time must not fall into the sun time range
        if ((timeCondition.getTimeConditionRangeDescriptor().getStart() != TimeConditionRangeDescriptorType.Start ||
                timeCondition.getTimeConditionRangeDescriptor().getEnd() != TimeConditionRangeDescriptorType.End) &&
                (timeCondition.getTimeConditionRangeDescriptor().getStart() == TimeConditionRangeDescriptorType.Start ||
                timeCondition.getTimeConditionRangeDescriptor().getEnd() == TimeConditionRangeDescriptorType.End)) {

            // The location is fetched with a fresh request that carries only the account id taken
            // from the Builder's request.
            RetrieveLocationRequest retrieveLocationRequest = new RetrieveLocationRequest();
            IOTRequest retrieveLocationIOTRequest = IOTRequest.builder()
                    .withRequest(retrieveLocationRequest)
                    .withAccountId(IOTUtils.getAccountId(request)).build();

            Location location = locationSupplier.getLocation(retrieveLocationIOTRequest, IOTUtils.getAccountId(request));
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            // Zero latitude or longitude is treated as missing, the same as null.
            if (latitude == null || latitude == 0d || longitude == null || longitude == 0d) {
                throw new AccountException(Integer.valueOf(-99129), "Missing account Latitude/Longitude ");
            }
            if (Utils.isEmpty(location.getTimezoneId())) {
                throw new AccountException(Integer.valueOf(-99120), "Missing account Timezone Id ");
            }

            // SunTimeCalculator takes the coordinates as strings plus the timezone id, so computed
            // sun times are local to the account.
            com.luckycatlabs.sunrisesunset.dto.Location geoPoint =
                    new com.luckycatlabs.sunrisesunset.dto.Location(String.valueOf(latitude), String.valueOf(longitude));
            SunTimeCalculator calculator = new SunTimeCalculator(geoPoint, location.getTimezoneId());
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(location.getTimezoneId()));

            // With a fixed start and a sun-based end, an end of Sunrise checks the start against
            // the sunrise window. The else branch is end Sunset, the only other value the
            // descriptor checks above let through here.
            if (timeCondition.getTimeConditionRangeDescriptor().getStart() == TimeConditionRangeDescriptorType.Start) {
                if (timeCondition.getTimeConditionRangeDescriptor().getEnd() == TimeConditionRangeDescriptorType.Sunrise) {
                    if (isWithinSunriseRange(timeCondition.getStart(), location, calculator)) {
                        throw new InvalidRequestException("Start time conflicts Sunrise time");
                    }
                } else {
                    if (isWithinSunsetRange(timeCondition.getStart(), location, calculator)) {
                        throw new InvalidRequestException("Start time conflicts Sunset time");
                    }
                }
            }

            // This is the mirror case: a fixed end with a sun-based start, where the else branch
            // is start Sunset. Each isWithin call recomputes its window from scratch.
            if (timeCondition.getTimeConditionRangeDescriptor().getEnd() == TimeConditionRangeDescriptorType.End) {
                if (timeCondition.getTimeConditionRangeDescriptor().getStart() == TimeConditionRangeDescriptorType.Sunrise) {
                    if (isWithinSunriseRange(timeCondition.getEnd(), location, calculator)) {
                        throw new InvalidRequestException("End time conflicts Sunrise time");
                    }
                } else {
                    if (isWithinSunsetRange(timeCondition.getEnd(), location, calculator)) {
                        throw new InvalidRequestException("End time conflicts Sunset time");
                    }
                }
            }
        }
    }

    /**
     * The type must be device, group, scene or notification. Device and group also need a command
     * with an id, and scene and notification get no further checks.
     */
    public void validateExecution(Execution execution) {
        if (Utils.isNull(execution)) {
            throw new InvalidRequestException("execution could not be null");
        }

        if (Utils.isNull(execution.getTarget())) {
            throw new InvalidRequestException("execution.target could not be null");
        }

        if (Utils.isNull(execution.getType())) {
            throw new InvalidRequestException("execution.type could not be null");
        }

        if (!(execution.getType().equals("device") || execution.getType().equals("group"))
                && !(execution.getType().equals("scene") || execution.getType().equals("notification"))) {
            throw new InvalidRequestException(execution.getType() + " is Not supported. Choose device, scene, group or notification");
        }
        if (execution.getType().equals("device") || execution.getType().equals("group")) {
            if (Utils.isNull(execution.getCommand())) {
                throw new InvalidRequestException("execution.command could not be null for device and group");
            }
            com.midetec.devicecapability.actions.Action command = execution.getCommand();
            if (Utils.isNull(command.getId())) {
                throw new InvalidRequestException("execution.command.id is missing");
            }
            //Populate request from action
            if (!"action.obvotec.Mirror".equals(command.getId())) {
                command.setRequest(KasaDeviceRequestSupplier.requestForActionId(command.getId(), command.getRequest()));
            }
        }
    }

    /**
     * A null condition passes. Key and attribute are required, and the between and not-between
     * pairs must have both ends when present.
     */
    public void validateStateCondition(JsonPathCondition stateCondition) {
        if (stateCondition == null) {
            return;
        }
        IOTUtils.checkMandatoryParameter(stateCondition.getKey(), "Missing condition.steps[].device.states[].key");
        IOTUtils.checkMandatoryParameter(stateCondition.getAttribute(), "Missing condition.steps[].device.states[].attribute");

        stateCondition.getBooleanNe();
        stateCondition.getBooleanEq();
        stateCondition.getIntegerEq();
        stateCondition.getIntegerNe();
        stateCondition.getIntegerLt();
        stateCondition.getIntegerGt();
        stateCondition.getIntegerLte();
        stateCondition.getIntegerGte();
        if(stateCondition.getIntegerBetween()!=null) {
            validateIntegerPair(stateCondition.getIntegerBetween());
        }
        if(stateCondition.getIntegerNotBetween()!=null) {
            validateIntegerPair(stateCondition.getIntegerNotBetween());
        }
        if(stateCondition.getIntegerIn()!=null) {
            IOTUtils.checkMandatoryParameter(stateCondition.getIntegerIn(), "Missing condition.steps[].device.states[].IntegerIn");
        }
        if(stateCondition.getIntegerNotIn()!=null) {
            IOTUtils.checkMandatoryParameter(stateCondition.getIntegerNotIn(), "Missing condition.steps[].device.states[].IntegerNotIn");
        }
    }


    /**
     * Collects the three collaborators. Any left unset stays null in the built validator and fails
     * only when a check that reads it runs.
     */
    public static final class Builder {
        private IOTRequest request;
        private LocationSupplier locationSupplier;
        private TimezoneSupplier timezoneSupplier;

        private Builder() {
        }

        /**
         * Copies references, so the request and the suppliers are shared with whoever passed them
         * in.
         */
        public LocalObvoTecValidator build() {
            LocalObvoTecValidator localObvoTecValidator = new LocalObvoTecValidator();
            localObvoTecValidator.request = this.request;
            localObvoTecValidator.timezoneSupplier = this.timezoneSupplier;
            localObvoTecValidator.locationSupplier = this.locationSupplier;
            return localObvoTecValidator;
        }

        /**
         * Needed by both the cron timezone lookup and the location lookup, which read its account
         * id.
         */
        public Builder setRequest(IOTRequest request) {
            this.request = request;
            return this;
        }

        /**
         * Needed only for time conditions with one fixed end and one sunrise or sunset end.
         */
        public Builder setLocationSupplier(LocationSupplier locationSupplier) {
            this.locationSupplier = locationSupplier;
            return this;
        }

        /**
         * Needed only for schedules that carry at least one cron expression.
         */
        public Builder setTimezoneSupplier(TimezoneSupplier timezoneSupplier) {
            this.timezoneSupplier = timezoneSupplier;
            return this;
        }
    }
}
