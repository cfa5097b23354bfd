/*
 * Static helpers that read data out of a Rule and pick a row layout for a rule type.
 */
package app.rules5;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.midetec.router.iotrouter.xml.DeviceProperties;
import com.midetec.router.iotrouter.xml.Rule;
import com.midetec.router.iotrouter.xml.RuleAction;

import app.resources4.LayoutRes2;

public class RuleHelper {

    /**
     * Returns null when the rule, its action or the action's property list is null or empty, and
     * otherwise the list's first element, so callers must handle null.
     */
    public static DeviceProperties getFirstDeviceProperties(Rule rule) {
        if (rule != null) {
            RuleAction action = rule.getAction();
            if (action != null && action.getDeviceProperties() != null && !action.getDeviceProperties().isEmpty()) {
                return action.getDeviceProperties().get(0);
            }
        }
        return null;
    }

    /**
     * Scene, timer and lighting-control types each get their own layout, and any other type falls
     * back to the timer layout. A null ruleType throws NullPointerException from the switch.
     */
    public static int getRuleItemViewId(RouterRuleType ruleType) {
        switch (ruleType) {
            case SCENE_RULE:
                return LayoutRes2.view_rule_item_scene;
            case TIMER_RULE:
                return LayoutRes2.view_rule_item_timer;
            case CONTROL_LIGHTING_RULE:
                return LayoutRes2.view_rule_item_sensor;
            default:
                return LayoutRes2.view_rule_item_timer;
        }
    }
}
