/*
 * Holds the editable fields of a router rule and converts them to and from a Rule: fromRule copies
 * a rule in, and toRule builds a new one. Between those steps, helpers fill the action and
 * condition with a single device entry, turn weekday flags into a day mask and time window, and
 * build a display name from the device or scene the rule targets. A sunrise or sunset schedule
 * replaces the condition, setConditionForDevice replaces its device list, and a fixed time strips
 * sunrise/sunset entries, so the order of calls decides which condition remains. Setters return
 * this for chaining.
 */
package app.rules3;

import android.content.Context;
import android.util.Log;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.RuleHelper;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.router.iotrouter.xml.ControlCategory;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.DeviceProperties;
import com.midetec.router.iotrouter.xml.Rule;
import com.midetec.router.iotrouter.xml.RuleAction;
import com.midetec.router.iotrouter.xml.RuleCondition;
import com.midetec.router.iotrouter.xml.RuleSchedule;
import com.midetec.scenes.impl.IOTScene;

import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RuleDraft implements RouterRuleConfig {
    private static final String TAG = "d";

    private String name;
    /**
     * Boxed so that reset can clear it to null; toRule writes it and then overrides it with false.
     */
    private Boolean suspend;
    private RuleSchedule schedule;
    private Long cloudSceneMap;
    private RuleCondition condition;
    private RuleAction action;
    private Long cloudRuleId;
    /**
     * Not copied by toRule; buildDefaultName switches on it, and reset leaves it set.
     */
    private RouterRuleType ruleType;


    @Override
    public RouterRuleType getRuleType() {
        return ruleType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public RuleDraft withRuleType(RouterRuleType ruleType) {
        this.ruleType = ruleType;
        return this;
    }

    public RuleDraft setSuspend(Boolean suspend) {
        this.suspend = suspend;
        return this;
    }

    @Override
    public RuleDraft setName(String name) {
        this.name = name;
        return this;
    }

    public RuleDraft setSchedule(RuleSchedule schedule) {
        this.schedule = schedule;
        return this;
    }

    public RuleDraft setCloudSceneMap(Long cloudSceneMap) {
        this.cloudSceneMap = cloudSceneMap;
        return this;
    }

    public RuleDraft setCondition(RuleCondition condition) {
        this.condition = condition;
        return this;
    }

    public RuleDraft setAction(RuleAction action) {
        this.action = action;
        return this;
    }

    public RuleDraft setCloudRuleId(Long cloudRuleId) {
        this.cloudRuleId = cloudRuleId;
        return this;
    }

    /**
     * A null rule leaves the draft untouched. The type is derived from the rule by RouterRuleType,
     * not read from a stored value.
     */
    public RuleDraft fromRule(Rule rule) {
        if (rule != null) {
            setName(rule.getRuleName())
                    .setSuspend(rule.getSuspend())
                    .setSchedule(rule.getSchedule())
                    .setCondition(rule.getCondition())
                    .setAction(rule.getAction())
                    .withRuleType(RouterRuleType.getRuleTypeFrom(rule))
                    .setCloudRuleId(rule.getCloudRuleId())
                    .setCloudSceneMap(rule.getCloudSceneMap());
        }
        return this;
    }

    public Rule toRule() {
        Rule rule = new Rule();
        rule.setRuleName(name);
        rule.setSuspend(suspend);
        rule.setSchedule(schedule);
        rule.setCloudSceneMap(cloudSceneMap);
        rule.setCondition(condition);
        rule.setAction(action);
        rule.setCloudRuleId(cloudRuleId);
        // Both flags are forced off: the suspend value written above is replaced by false, so
        // every built rule is unsuspended and has mobile app notification off.
        rule.setNotifyMobileApp(false);
        rule.setSuspend(false);
        return rule;
    }

    /**
     * Set action for given context and rule type
     */
    public void setActionForDevice(DeviceContext context, RouterRuleType ruleType) {
        // The device id goes into a fresh one-entry list that replaces any device list the action
        // held, so repeated calls keep only the last device.
        List<DeviceProperties> devicePropertyList = new ArrayList<>();
        DeviceProperties deviceProperty = new DeviceProperties();
        devicePropertyList.add(deviceProperty);
        deviceProperty.setDeviceUid(context.getDeviceId());

        DeviceControl deviceControl = new DeviceControl();
        deviceControl.setCategory(ControlCategory.CONTROL_ON_OFF);
        // Config is 1 for a lighting control rule and 0 for a timer rule; any other type leaves
        // config unset, while the category is still on/off.
        switch (ruleType) {
            case CONTROL_LIGHTING_RULE:
                deviceControl.setConfig(1);
                break;
            case TIMER_RULE:
                deviceControl.setConfig(0);
                break;
            default:
                break;
        }
        deviceProperty.setDeviceControl(deviceControl);

        // An existing action is reused and keeps its other fields; only its device list changes.
        if (action == null) {
            action = new RuleAction();
        }
        action.setDeviceProperties(devicePropertyList);
    }

    /**
     * Apply schedule to this rule
     *
     * A fixed time sets start and end time directly. Sunrise and sunset span the whole day and
     * rely on a sunrise/sunset condition of the rule instead.
     */
    public void applySchedule(Schedule schedule, String deviceIdPrefix) {
        // Build a binary day-of-week mask from the weekday flags
        List<Integer> bitmask = schedule.getWday();
        // Each weekday flag is written in binary and the results are joined, then the string is
        // reversed so the first flag becomes the lowest bit. For flags [1,0,1,0,0,0,0], the joined
        // string is 1010000, reversed it is 0000101, and the mask is 5.
        List<Integer> wdayList = new ArrayList<>(bitmask);

        StringBuilder wdayBin = new StringBuilder();
        for (int i = 0; i < wdayList.size(); i++) {
            wdayBin.append(Integer.toBinaryString(wdayList.get(i)));
        }

        // An empty flag list gives an empty string, and a value above Integer.MAX_VALUE does not
        // fit an int. Both throw NumberFormatException, which is logged, and the stored schedule
        // is left as it was.
        try {
            Integer days = Integer.parseInt(wdayBin.reverse().toString(), 2);
            if (this.schedule == null) {
                this.schedule = new RuleSchedule();
            }

            this.schedule.setDaysOfWeek(days);
            this.schedule.setEnabled(true);
            switch (schedule.getTimeOption()) {
                case TIME:
                    this.schedule.setStartTime(schedule.getMin());
                    // The window is one minute wide: a minute value of 480 gives start 480 and end
                    // 481.
                    this.schedule.setEndTime(schedule.getMin() + 1);
                    // A fixed time drops any sunrise/sunset condition
                    removeSunriseSunsetConditions();
                    break;
                case SUNRISE:
                    // Minutes 1 to 1440 cover the whole day, so the sunrise condition set next
                    // decides when the rule fires.
                    this.schedule.setStartTime(1);
                    this.schedule.setEndTime(1440);
                    setSunriseSunsetCondition(Schedule.TimeOption.SUNRISE, deviceIdPrefix);
                    break;
                case SUNSET:
                    this.schedule.setStartTime(1);
                    this.schedule.setEndTime(1440);
                    setSunriseSunsetCondition(Schedule.TimeOption.SUNSET, deviceIdPrefix);
                    break;
                // Other options still store the day mask and enable the schedule, but set no
                // times.
                default:
            }
        } catch (NumberFormatException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Sets the condition for the context given
     */
    public void setConditionForDevice(DeviceContext context) {
        List<DeviceProperties> devicePropertyList = new ArrayList<>();
        DeviceProperties deviceProperty = new DeviceProperties();
        devicePropertyList.add(deviceProperty);
        deviceProperty.setDeviceUid(context.getDeviceId());

        DeviceControl deviceControl = new DeviceControl();
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(context);
        // The device type's position selects the category the condition watches
        switch (deviceType.ordinal()) {
            // Ordinals 7 and 8 watch for status 1 in the open/close and motion categories, ordinal
            // 9 watches for door lock status 0, and all other types fall back to on/off status 1.
            // Reordering the DeviceType constants changes which branch a type takes.
            case 7:
                deviceControl.setCategory(ControlCategory.CONTROL_OPEN_CLOSE);
                deviceControl.setStatus(1);
                break;

            case 8:
                deviceControl.setCategory(ControlCategory.CONTROL_ID_MOTION);
                deviceControl.setStatus(1);
                break;

            case 9:
                deviceControl.setCategory(ControlCategory.CONTROL_DOOR_LOCK);
                deviceControl.setStatus(0);
                break;

            default:
                deviceControl.setCategory(ControlCategory.CONTROL_ON_OFF);
                deviceControl.setStatus(1);
                break;
        }
        deviceProperty.setDeviceControl(deviceControl);

        // An existing condition is reused and its device list is replaced, which also drops any
        // sunrise/sunset entry added by applySchedule.
        if (condition == null) {
            condition = new RuleCondition();
        }
        condition.setDeviceProperties(devicePropertyList);
    }

    /**
     * Only the first device entry's control is updated. If the action, its list or that control is
     * missing, nothing happens, so setActionForDevice must run first.
     */
    public void setActionVettingTime2(int time) {
        if (action != null && action.getDeviceProperties() != null
                && action.getDeviceProperties().get(0) != null
                && action.getDeviceProperties().get(0).getDeviceControl() != null) {
            action.getDeviceProperties().get(0).getDeviceControl()
                    .setActionVettingTime(time);
        }
    }

    /**
     * Same guard as setActionVettingTime2; the lifetime is set on the first device entry only.
     */
    public void setActionLifetime2(int time) {
        if (action != null && action.getDeviceProperties() != null
                && action.getDeviceProperties().get(0) != null
                && action.getDeviceProperties().get(0).getDeviceControl() != null) {
            action.getDeviceProperties().get(0).getDeviceControl().setActionLifetime(time);
        }
    }

    /**
     * Builds the "default" name of the rule given. Falls back to the bare alias when the
     * formatted name is longer than 32 characters.
     */
    public String buildDefaultName(RuleHelper ruleHelper, Context context) {
        // The helper looks up devices and scenes from a built Rule, so the current action and
        // condition decide which name is found.
        Rule rule = toRule();
        switch (ruleType) {
            case TIMER_RULE:
                DeviceContext deviceContext = ruleHelper.getActionDeviceContext(rule);
                if (deviceContext != null) {
                    String deviceAlias = deviceContext.getDeviceAlias();
                    String timerName = context.getResources().getString(StringIds.smart_action_set_name_timer, deviceAlias);
                    // Over 32 characters, the bare alias is returned even if the alias itself is
                    // longer; for example, a 40-character formatted name yields just the alias.
                    if (timerName.length() > 32) {
                        return deviceAlias;
                    }
                    return timerName;
                }
                break;

            case SCENE_RULE:
                IOTScene scene = ruleHelper.getScene(rule);
                if (scene != null) {
                    String sceneName = scene.getAlias();
                    String ruleName = context.getResources().getString(StringIds.smart_action_set_name_rule, sceneName);
                    if (ruleName.length() > 32) {
                        return sceneName;
                    }
                    return ruleName;
                }
                break;

            case CONTROL_LIGHTING_RULE:
                DeviceContext ctx = ruleHelper.getConditionDeviceContext(rule);
                if (ctx != null) {
                    String deviceAlias = ctx.getDeviceAlias();
                    String lightingName = context.getResources().getString(StringIds.smart_action_set_name_sensor, deviceAlias);
                    if (lightingName.length() > 32) {
                        return deviceAlias;
                    }
                    return lightingName;
                }
                break;

            default:
                break;
        }
        // Reached when the rule type has no case or the lookup found nothing.
        return "";
    }

    @Override
    public void reset() {
        // The rule type is not cleared, so a reset draft keeps the type set earlier.
        setName(null);
        setSuspend(null);
        setSchedule(null);
        setCloudSceneMap(null);
        setCondition(null);
        setAction(null);
        setCloudRuleId(null);
    }

    /**
     * Removes the sunrise/sunset entries from the condition and drops the condition once
     * no entries are left.
     */
    private void removeSunriseSunsetConditions() {
        if (condition != null && condition.getDeviceProperties() != null) {
            List<DeviceProperties> deviceProperties = condition.getDeviceProperties();
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removal inside a for-each loop would raise.
            Iterator<DeviceProperties> iterator = deviceProperties.iterator();
            while (iterator.hasNext()) {
                DeviceProperties deviceProperty = iterator.next();
                if (deviceProperty.getDeviceControl() != null) {
                    if (ControlCategory.CONTROL_SUNSETSUNRISE.equals(deviceProperty.getDeviceControl().getCategory())) {
                        iterator.remove();
                    }
                }
            }
            // When no entries remain, the draft has no condition at all, and toRule passes null.
            if (deviceProperties.isEmpty()) {
                // No more properties, remove this condition
                condition = null;
            }
        }
    }

    private void setSunriseSunsetCondition(Schedule.TimeOption timeOption, String deviceIdPrefix) {
        List<DeviceProperties> devicePropertyList = new ArrayList<>();
        DeviceProperties deviceProperty = new DeviceProperties();
        devicePropertyList.add(deviceProperty);
        deviceProperty.setDeviceUid(deviceIdPrefix + "_9545_5_A1:A1:A1:A1:A1_0");

        DeviceControl deviceControl = new DeviceControl();
        // Only SUNSET and SUNRISE build a condition, and the status takes that option's own value.
        // Any other option is logged and leaves the existing condition unchanged.
        if (timeOption == Schedule.TimeOption.SUNSET) {
            deviceControl.setStatus(Schedule.TimeOption.SUNSET.getValue());
        } else if (timeOption == Schedule.TimeOption.SUNRISE) {
            deviceControl.setStatus(Schedule.TimeOption.SUNRISE.getValue());
        } else {
            AppLog.warn(TAG, "Incorrect TimeOption used for Sunset, Sunrise");
            return;
        }
        deviceControl.setStatusFlag(1);
        deviceControl.setCategory(ControlCategory.CONTROL_SUNSETSUNRISE);
        deviceProperty.setDeviceControl(deviceControl);

        // A new condition replaces the old one entirely, discarding any device entries set by
        // setConditionForDevice.
        condition = new RuleCondition();
        condition.setDeviceProperties(devicePropertyList);
    }
}
