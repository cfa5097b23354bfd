package com.jaltatia.hellotp.features.rules;

import androidx.annotation.NonNull;

import com.midetec.common.utils.TextUtils;
import com.midetec.router.iotrouter.xml.ControlCategory;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.DeviceProperties;
import com.midetec.router.iotrouter.xml.Rule;
import com.midetec.router.iotrouter.xml.RuleAction;
import com.midetec.router.iotrouter.xml.RuleCondition;

import java.util.Collections;
import java.util.List;

/**
 * Used to determine the type of an instance of {@link Rule}.
 */
public enum RouterRuleType {
    SCENE_RULE("SCENE_RULE"),
    CONTROL_LIGHTING_RULE("CONTROL_LIGHTING_RULE"),
    MOTION_SENSING_WITH_CAMERA_RULE("MOTION_SENSING_WITH_CAMERA_RULE"),
    CONTROL_WITH_SWITCH_RULE("CONTROL_WITH_SWITCH_RULE"),
    TIMER_RULE("TIMER_RULE"),
    NOTIFICATION_RULE("NOTIFICATION_RULE"),
    UNKNOWN_RULE("UNKNOWN_RULE");

    private String value;

    RouterRuleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null properties or a null or empty device UID both count as having no device.
     */
    private static boolean deviceHasDeviceUid(DeviceProperties props) {
        if (props == null) {
            return false;
        }
        return !TextUtils.isEmpty(props.getDeviceUid());
    }

    @NonNull
    public static RouterRuleType getRuleTypeFrom(Rule rule) {
        if (rule == null) {
            return UNKNOWN_RULE;
        }

        // Scenes have cloudSceneMap != null
        if (rule.getCloudSceneMap() != null) {
            return SCENE_RULE;
        }

        RuleCondition condition = rule.getCondition();
        RuleAction action = rule.getAction();

        if (condition != null) {
            // Controllable lighting is triggered by an open / close, motion or door lock sensor
            List<DeviceProperties> conditionProps = condition.getDeviceProperties();
            if (conditionProps == null) {
                conditionProps = Collections.emptyList();
            }

            // Any condition device in an open/close, motion or door lock category wins, not only
            // the first one. A condition entry without a device control is skipped.
            for (DeviceProperties prop : conditionProps) {
                DeviceControl cont = prop.getDeviceControl();
                ControlCategory cat = cont == null ? null : cont.getCategory();
                if ((cat == ControlCategory.CONTROL_OPEN_CLOSE) ||
                        (cat == ControlCategory.CONTROL_ID_MOTION) ||
                        (cat == ControlCategory.CONTROL_DOOR_LOCK)) {
                    return CONTROL_LIGHTING_RULE;
                }
            }
        }

        if (condition != null && action != null) {
            // A timer rule has the same device in the condition and in the first action
            List<DeviceProperties> conditionProps = condition.getDeviceProperties();
            if (conditionProps == null) {
                conditionProps = Collections.emptyList();
            }

            List<DeviceProperties> actionProps = action.getDeviceProperties();
            if (actionProps == null) {
                actionProps = Collections.emptyList();
            }

            // Only the first entry of each list is compared below, so empty lists cannot be a
            // timer.
            if (conditionProps.isEmpty() || actionProps.isEmpty()) {
                return UNKNOWN_RULE;
            }

            DeviceProperties condProp = conditionProps.get(0);
            DeviceProperties actionProp = actionProps.get(0);

            if (!deviceHasDeviceUid(condProp) || !deviceHasDeviceUid(actionProp)) {
                return UNKNOWN_RULE;
            }

            // Same device in condition and action with vetting time 30 gives TIMER_RULE; vetting
            // time 0 or null gives UNKNOWN_RULE.
            if (condProp.getDeviceUid().equals(actionProp.getDeviceUid())) {
                DeviceControl actionControl = actionProp.getDeviceControl();
                // A positive vetting time on the first action marks a timer rule
                Integer waitTime = actionControl == null ? null : actionControl.getActionVettingTime();
                if (waitTime != null && waitTime > 0) {
                    return TIMER_RULE;
                }
            }
        }

        return UNKNOWN_RULE;
    }
}
