/*
 * Static tables for the rule-building screens. For each router rule type they give the ordered
 * list of step items shown to the user, plus the string resources for the naming dialog and the
 * screen title. Each step item pairs a numbered step icon and title with an add icon, an
 * empty-state text, the rule type and the building type that says what the step selects. Rule
 * types without a case get an empty step list, or 0 from the resource getters.
 */
package app.rules3;

import static com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType.*;

import com.jaltatia.hellotp.features.rules.RouterRuleType;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import rulebuilder.RuleStepItem;

import java.util.ArrayList;
import java.util.List;

public class RuleBuildingSteps {
    /**
     * Returns a raw List whose elements are RuleStepItem, in display order; each item's step icon
     * matches its position. Only the notification rule reads the notificationName flag. For
     * example, a lighting rule gives three steps (sensor, device, timer), timer and scene rules
     * give two each, and a notification rule gives three, or four with the flag set. A null type
     * makes the switch throw.
     */
    public static List buildSteps(RouterRuleType routerRuleType, boolean notificationName) {
        List<RuleStepItem> steps = new ArrayList<>();
        switch (routerRuleType) {
            case CONTROL_LIGHTING_RULE:
                // Lighting rule: choose a sensor, then the device it controls, then a timer.
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_1,
                        StringIds.sensor_rule_step_1_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.sensor_rule_step_1_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_SENSOR));
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_2,
                        StringIds.sensor_rule_step_2_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.sensor_rule_step_2_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_DEVICE));

                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_3,
                        StringIds.sensor_rule_step_3_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.sensor_rule_step_3_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_TIMER));
                break;
            // The camera rule has four steps. A time-range step is inserted third, so the timer
            // step takes the step-4 icon while keeping the camera step-3 title and empty text.
            case MOTION_SENSING_WITH_CAMERA_RULE:
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_1,
                        StringIds.camera_rule_step_1_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.camera_rule_step_1_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_CAMERA_DEVICE));
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_2,
                        StringIds.camera_rule_step_2_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.camera_rule_step_2_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_DEVICE));
                // Like the other time-range, throttle and name steps in this method, this one
                // passes 0 where other steps pass the blue add icon, and its text argument is the
                // custom-option string.
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_3,
                        StringIds.camera_rule_step_trigger_when,
                        null,
                        null,
                        null,
                        0,
                        StringIds.notification_custom,
                        routerRuleType,
                        RULE_BUILDING_STEP_TIME_RANGE));
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_4,
                        StringIds.camera_rule_step_3_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.camera_rule_step_3_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_TIMER));
                break;
            // Timer rule: a device step followed by a timer step.
            case TIMER_RULE:
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_1,
                        StringIds.timer_rule_step_1_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.timer_rule_step_1_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_DEVICE));

                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_2,
                        StringIds.timer_rule_step_2_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.timer_rule_step_2_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_TIMER));
                break;
            // The scene rule pairs a scene step with a schedule step rather than the timer step
            // used by the device rules.
            case SCENE_RULE:
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_1,
                        StringIds.scene_rule_step_1_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.scene_rule_step_1_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_SCENE));

                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_2,
                        StringIds.scene_rule_step_2_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.scene_rule_step_2_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_SCHEDULE));
                break;
            case NOTIFICATION_RULE:
                // The notification rule starts from a sensor step and uses the timer rule's step-1
                // empty-state text.
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_1,
                        StringIds.notification_add_step_title1_uppercase,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.timer_rule_step_1_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_SENSOR));

                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_2,
                        StringIds.notification_add_step_title2_uppercase,
                        null,
                        null,
                        null,
                        0,
                        StringIds.notification_custom,
                        routerRuleType,
                        RULE_BUILDING_STEP_TIME_RANGE));
                // The throttle step's text argument is the send-all string.
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_3,
                        StringIds.notification_add_step_title3_uppercase,
                        null,
                        null,
                        null,
                        0,
                        StringIds.notification_send_all,
                        routerRuleType,
                        RULE_BUILDING_STEP_NOTIFICATION_THROTTLE));
                // When the flag is false, the list stops at three items with no naming step. The
                // naming step passes 0 for both the add icon and the text.
                if (notificationName) {
                    steps.add(new RuleStepItem(
                            DrawableIds.icon_step_4,
                            StringIds.notification_set_name_title_uppercase,
                            null,
                            null,
                            null,
                            0,
                            0,
                            routerRuleType,
                            RULE_BUILDING_STEP_NOTIFICATION_NAME));
                }
                break;
            // Being the last case, it needs no break. It yields a switch-device step followed by a
            // device-or-group step.
            case CONTROL_WITH_SWITCH_RULE:
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_1,
                        StringIds.control_with_switch_rule_step_1_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.control_with_switch_rule_step_1_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_SWITCH_DEVICE));
                steps.add(new RuleStepItem(
                        DrawableIds.icon_step_2,
                        StringIds.smart_action_select_device_or_group_title,
                        null,
                        null,
                        null,
                        DrawableIds.icon_add_blue,
                        StringIds.smart_action_nothing_selected_empty_text,
                        routerRuleType,
                        RULE_BUILDING_STEP_DEVICE_OR_GROUP));
        }
        return steps;
    }

    /**
     * Notification rules get their own naming text, and the five other listed types share one. Any
     * other type returns 0, which is not a valid Android resource ID.
     */
    public static int getSetNameTextRes(RouterRuleType routerRuleType) {
        int res = 0;
        switch (routerRuleType) {
            case NOTIFICATION_RULE:
                res = StringIds.notification_set_name_message;
                break;
            case SCENE_RULE:
            case CONTROL_LIGHTING_RULE:
            case MOTION_SENSING_WITH_CAMERA_RULE:
            case CONTROL_WITH_SWITCH_RULE:
            case TIMER_RULE:
                res = StringIds.smart_action_set_name_text1;
                break;
        }
        return res;
    }

    /**
     * Same split as getSetNameTextRes: the notification title for notification rules, the shared
     * smart-action title for the five other listed types, and 0 for any other type.
     */
    public static int getSetNameTitleRes(RouterRuleType routerRuleType) {
        int res = 0;
        switch (routerRuleType) {
            case NOTIFICATION_RULE:
                res = StringIds.notification_set_name_title;
                break;
            case SCENE_RULE:
            case CONTROL_LIGHTING_RULE:
            case MOTION_SENSING_WITH_CAMERA_RULE:
            case CONTROL_WITH_SWITCH_RULE:
            case TIMER_RULE:
                res = StringIds.smart_action_set_name_title;
                break;
        }
        return res;
    }

    /**
     * Each of the six listed types has its own title, with the switch rule using the plain
     * smart-switch string. Unlisted types return 0.
     */
    public static int getScreenTitleRes(RouterRuleType routerRuleType) {
        int res = 0;
        switch (routerRuleType) {
            case SCENE_RULE:
                res = StringIds.scene_rule_screen_title;
                break;
            case CONTROL_LIGHTING_RULE:
                res = StringIds.sensor_rule_screen_title;
                break;
            case MOTION_SENSING_WITH_CAMERA_RULE:
                res = StringIds.camera_rule_screen_title;
                break;
            case CONTROL_WITH_SWITCH_RULE:
                res = StringIds.smart_switch;
                break;
            case TIMER_RULE:
                res = StringIds.timer_rule_screen_title;
                break;
            case NOTIFICATION_RULE:
                res = StringIds.notification_add_notification_title;
                break;
        }
        return res;
    }
}
