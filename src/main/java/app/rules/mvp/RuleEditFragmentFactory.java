/*
 * Picks the edit screen for a rule by resolving its router rule type. Sensor-controlled lighting
 * rules, scene rules and timer rules each get a new fragment from that fragment's newInstance.
 */
package app.rules.mvp;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.edit.type.AbstractRuleEditFragment;
import com.jaltatia.hellotp.features.rules.builder.edit.type.RuleEditAutoOffTimerFragment;
import com.jaltatia.hellotp.features.rules.builder.edit.type.RuleEditSceneFragment;
import com.jaltatia.hellotp.features.rules.builder.edit.type.RuleEditSensorFragment;
import com.midetec.router.iotrouter.xml.Rule;

public class RuleEditFragmentFactory {

    public static AbstractRuleEditFragment createEditFragment(Rule rule) {
        // Callers must handle null, which comes back here for a null rule and again after the
        // switch for any rule type it does not list.
        if (rule == null) {
            return null;
        }

        RouterRuleType ruleType = RouterRuleType.getRuleTypeFrom(rule);

        switch (ruleType) {
            case CONTROL_LIGHTING_RULE:
                return RuleEditSensorFragment.newInstance();
            case SCENE_RULE:
                return RuleEditSceneFragment.newInstance();
            case TIMER_RULE:
                return RuleEditAutoOffTimerFragment.newInstance();
        }
        return null;
    }
}
