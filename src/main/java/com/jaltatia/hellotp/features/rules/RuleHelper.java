/*
 * Extracts the first device entry from a rule's action or condition, and turns a rule's schedule
 * into a Schedule with weekday flags and a sunset, sunrise or fixed-time option. The static
 * methods need nothing but the rule, while the instance methods resolve those device entries, the
 * rule's scene id and the router into device contexts and scenes through the app manager and scene
 * repository given at construction.
 */
package com.jaltatia.hellotp.features.rules;

import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.model.AppManager;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.router.iotrouter.xml.ControlCategory;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.DeviceProperties;
import com.midetec.router.iotrouter.xml.Rule;
import com.midetec.router.iotrouter.xml.RuleSchedule;
import com.midetec.scenes.impl.IOTScene;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class RuleHelper {

    private final AppManager appManager;

    private final SceneRepository sceneManager;

    public RuleHelper(AppManager appManager, SceneRepository sceneManager) {
        this.appManager = appManager;
        this.sceneManager = sceneManager;
    }

    public static DeviceControl getActionDeviceControl(Rule rule) {
        DeviceProperties deviceProps = getActionDeviceProperties(rule);
        return deviceProps != null ? deviceProps.getDeviceControl() : null;
    }

    /**
     * Only the first action entry is considered; the result is null for a null rule, a missing
     * action, or a null or empty entry list.
     */
    public static DeviceProperties getActionDeviceProperties(Rule rule) {
        if (rule == null || rule.getAction() == null) {
            return null;
        }
        List<DeviceProperties> deviceProps = rule.getAction().getDeviceProperties();
        if (deviceProps == null || deviceProps.isEmpty()) {
            return null;
        }
        return deviceProps.get(0);
    }

    public static DeviceControl getConditionDeviceControl(Rule rule) {
        DeviceProperties deviceProps = getConditionDeviceProperties(rule);
        return deviceProps != null ? deviceProps.getDeviceControl() : null;
    }

    /**
     * Works like the action lookup but reads the condition's first entry; the sunrise and sunset
     * checks depend on it.
     */
    public static DeviceProperties getConditionDeviceProperties(Rule rule) {
        if (rule == null || rule.getCondition() == null) {
            return null;
        }
        List<DeviceProperties> deviceProps = rule.getCondition().getDeviceProperties();
        if (deviceProps == null || deviceProps.isEmpty()) {
            return null;
        }
        return deviceProps.get(0);
    }

    /**
     * Expects the binary form of the day mask reversed, so index i holds bit i. It builds exactly
     * seven entries, 1 for '1' and 0 for '0', padding with 0 when the string is shorter. For
     * example a mask of 6 is 110, reversed 011, giving 0,1,1,0,0,0,0; bits from the eighth upward
     * are ignored.
     */
    private static List toWeekdayList(String reverseLeftAlignedDaysOfWeek) {
        List wdayList = new ArrayList();
        Integer zeroVal = 0;
        for (int i = 0; i <= 6; i++) {
            if (i < reverseLeftAlignedDaysOfWeek.length()) {
                char c = reverseLeftAlignedDaysOfWeek.charAt(i);
                if (BooleanUtils.toBoolean(c, '1', '0')) {
                    wdayList.add(1);
                } else {
                    wdayList.add(zeroVal);
                }
            } else {
                wdayList.add(zeroVal);
            }
        }
        return wdayList;
    }

    /**
     * Gives null when the rule or its schedule is missing. The start time is copied as is, and
     * weekday flags are set only when a day mask exists.
     */
    public static Schedule buildSchedule(Rule iotRule) {
        if (iotRule == null || iotRule.getSchedule() == null) {
            return null;
        }

        Schedule schedule = new Schedule();
        RuleSchedule iotSchedule = iotRule.getSchedule();
        schedule.setMin(iotSchedule.getStartTime());

        Integer intDaysOfWeek = iotSchedule.getDaysOfWeek();
        if (intDaysOfWeek != null) {
            String leftAlignedDaysOfWeek = Integer.toBinaryString(intDaysOfWeek);
            String reverseLeftAlignedDaysOfWeek = new StringBuilder(leftAlignedDaysOfWeek).reverse().toString();
            schedule.setWday(toWeekdayList(reverseLeftAlignedDaysOfWeek));
        }

        // Sunset is tested before sunrise, and the fixed-time option applies only when neither
        // matches and a start time exists; otherwise no time option is set here.
        if (isSunset(iotRule)) {
            schedule.setTimeOption(Schedule.TimeOption.SUNSET);
        } else if (isSunrise(iotRule)) {
            schedule.setTimeOption(Schedule.TimeOption.SUNRISE);
        } else if(iotSchedule.getStartTime() != null) {
            schedule.setTimeOption(Schedule.TimeOption.TIME);
        }

        return schedule;
    }

    /**
     * True only when the condition's first device control is in the sunset/sunrise category and
     * its status equals the SUNRISE option's value.
     */
    private static boolean isSunrise(Rule iotRule) {
        DeviceControl control = getConditionDeviceControl(iotRule);

        return control != null &&
                control.getStatus() != null &&
                control.getStatus().intValue() == Schedule.TimeOption.SUNRISE.getValue() &&
                control.getCategory() == ControlCategory.CONTROL_SUNSETSUNRISE;
    }

    private static boolean isSunset(Rule iotRule) {
        DeviceControl control = getConditionDeviceControl(iotRule);

        return control != null &&
                control.getStatus() != null &&
                control.getStatus().intValue() == Schedule.TimeOption.SUNSET.getValue() &&
                control.getCategory() == ControlCategory.CONTROL_SUNSETSUNRISE;
    }

    /**
     * Looks up the device by the action entry's device uid; null when the rule has no action
     * entry, otherwise whatever findDeviceContext returns.
     */
    public DeviceContext getActionDeviceContext(Rule iotRule) {
        DeviceProperties actionDeviceProps = getActionDeviceProperties(iotRule);

        if (actionDeviceProps != null) {
            return appManager.findDeviceContext(actionDeviceProps.getDeviceUid());
        }

        return null;
    }

    public DeviceContext getConditionDeviceContext(Rule iotRule) {
        DeviceProperties ruleConDeviceProps = getConditionDeviceProperties(iotRule);
        if (ruleConDeviceProps != null) {
            return appManager.findDeviceContext(ruleConDeviceProps.getDeviceUid());
        }

        return null;
    }

    /**
     * The rule's cloudSceneMap value serves as the scene id, and rules without one give null.
     */
    public IOTScene getScene(Rule iotRule) {
        Long ruleSceneId = iotRule.getCloudSceneMap();
        if (ruleSceneId != null) {
            return sceneManager.getScene(ruleSceneId);
        }

        return null;
    }

    /**
     * Null when the app manager has no router device.
     */
    public String getRouterDeviceId() {
        DeviceContext router = appManager.getRouterDevice();
        return router != null ? router.getDeviceId() : null;
    }
}
