/*
 * Looks up drawable ids for rule types in two fixed maps, one for action icons and one for rule
 * icons, keyed by each type's string value. A null type is treated as UNKNOWN_RULE, and a type
 * with no entry, such as NOTIFICATION_RULE, yields 0 just as the explicit 0 for UNKNOWN_RULE does.
 */
package com.jaltatia.hellotp.features.rules;

import app.resources4.DrawableIds;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to map rule types to the corresponding drawable resource.
 */
public class RuleTypeImageResolver {
    /**
     * Filled once at class load through an anonymous HashMap subclass; neither map is changed
     * afterwards.
     */
    private static final Map<String, Integer> actionIcons = new HashMap<String, Integer>() {{
        put(RouterRuleType.SCENE_RULE.getValue(), DrawableIds.smart_action_scene);
        put(RouterRuleType.CONTROL_LIGHTING_RULE.getValue(), DrawableIds.smart_action_sensor);
        put(RouterRuleType.MOTION_SENSING_WITH_CAMERA_RULE.getValue(), DrawableIds.icon_smart_action_kc_on);
        put(RouterRuleType.CONTROL_WITH_SWITCH_RULE.getValue(), DrawableIds.icon_smart_action_switch_on);
        put(RouterRuleType.TIMER_RULE.getValue(), DrawableIds.smart_action_auto_off);
        put(RouterRuleType.UNKNOWN_RULE.getValue(), 0);
    }};

    private static final Map<String, Integer> ruleIcons = new HashMap<String, Integer>() {{
        put(RouterRuleType.SCENE_RULE.getValue(), DrawableIds.icon_rule_scene);
        put(RouterRuleType.CONTROL_LIGHTING_RULE.getValue(), DrawableIds.icon_rule_sensor);
        put(RouterRuleType.MOTION_SENSING_WITH_CAMERA_RULE.getValue(), DrawableIds.icon_smart_action_kc);
        put(RouterRuleType.CONTROL_WITH_SWITCH_RULE.getValue(), DrawableIds.icon_smart_action_switch);
        put(RouterRuleType.TIMER_RULE.getValue(), DrawableIds.icon_rule_timer);
        put(RouterRuleType.UNKNOWN_RULE.getValue(), 0);
    }};

    public static int getActionIcon(RouterRuleType type) {
        // Provide the default drawable 0 for unknown images
        if (type == null) {
            type = RouterRuleType.UNKNOWN_RULE;
        }

        // A missing key returns null, which becomes 0.
        Integer res = actionIcons.get(type.getValue());
        return res == null ? 0 : res;
    }

    public static int getRuleIcon(RouterRuleType type) {
        // Provide the default drawable 0 for unknown images
        if (type == null) {
            type = RouterRuleType.UNKNOWN_RULE;
        }

        Integer res = ruleIcons.get(type.getValue());
        return res == null ? 0 : res;
    }
}
