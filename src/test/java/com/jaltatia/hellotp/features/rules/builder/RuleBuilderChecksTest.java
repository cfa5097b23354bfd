/*
 * Checks two parts of the rule builder without going through the cloud. A builder opened for the
 * timer type with no device keeps its complete button and its second step disabled, and clicking
 * that step starts nothing. RouterRuleType.getRuleTypeFrom is fed rules assembled by hand and must
 * name each kind. The rule and device helpers build those minimal rules, each with exactly one
 * condition device and one action device.
 */
package com.jaltatia.hellotp.features.rules.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.kasa_android.R;
import com.midetec.router.iotrouter.xml.ControlCategory;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.DeviceProperties;
import com.midetec.router.iotrouter.xml.Rule;
import com.midetec.router.iotrouter.xml.RuleAction;
import com.midetec.router.iotrouter.xml.RuleCondition;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.HostTestRunner;

/** The rule builder's own checks and the rule kinds the smart actions list tells apart. */
@RunWith(HostTestRunner.class)
public class RuleBuilderChecksTest {

    @Test
    public void timerRuleWithoutItsDeviceCannotBeCompletedNorItsTimerOpened() {
        // The rule type reaches the builder as RouterRuleType's value under the
        // "EXTRA_KEY_ROUTER_RULE_TYPE" extra. The intent has no device in it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RuleBuilderActivity.class)
                .putExtra("EXTRA_KEY_ROUTER_RULE_TYPE", RouterRuleType.TIMER_RULE.getValue());
        RuleBuilderActivity builder = Robolectric.buildActivity(RuleBuilderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(builder.findViewById(R.id.button_complete).isEnabled());
        ListView steps = builder.findViewById(R.id.listview);
        // Row 1 is the step after the device step. It must be disabled, and an item click forced
        // on it must leave no started activity behind.
        assertFalse(steps.getChildAt(1).isEnabled());
        steps.performItemClick(steps.getChildAt(1), 1, 1);
        assertNull(shadowOf(builder).getNextStartedActivity());
    }

    @Test
    public void ruleKindsFromTheirConditionAndAction() {
        // The traced cases: trigger "plug" acting on "plug" with a vetting time of 30 gives
        // TIMER_RULE; the same pair with 0 gives UNKNOWN_RULE, and so does a "bulb" target with
        // 30. An open/close trigger "door" acting on "bulb" with 0 gives CONTROL_LIGHTING_RULE.
        assertEquals(RouterRuleType.TIMER_RULE, RouterRuleType.getRuleTypeFrom(rule("plug", ControlCategory.CONTROL_ON_OFF, "plug", 30)));
        assertEquals(RouterRuleType.UNKNOWN_RULE, RouterRuleType.getRuleTypeFrom(rule("plug", ControlCategory.CONTROL_ON_OFF, "plug", 0)));
        assertEquals(RouterRuleType.UNKNOWN_RULE, RouterRuleType.getRuleTypeFrom(rule("plug", ControlCategory.CONTROL_ON_OFF, "bulb", 30)));
        assertEquals(RouterRuleType.CONTROL_LIGHTING_RULE, RouterRuleType.getRuleTypeFrom(rule("door", ControlCategory.CONTROL_OPEN_CLOSE, "bulb", 0)));
        // A rule with only a cloud scene map set, and no condition or action, is classed as
        // SCENE_RULE.
        Rule scene = new Rule();
        scene.setCloudSceneMap(7L);
        assertEquals(RouterRuleType.SCENE_RULE, RouterRuleType.getRuleTypeFrom(scene));
    }

    /**
     * The condition device gets a null vetting time and the caller's category. The action device
     * always gets an on/off control carrying the given vetting time, so only the trigger category,
     * the two uids and the vetting time vary between cases.
     */
    private static Rule rule(String trigger, ControlCategory category, String target, int vettingTime) {
        RuleCondition condition = new RuleCondition();
        condition.setDeviceProperties(Collections.singletonList(device(trigger, category, null)));
        RuleAction action = new RuleAction();
        action.setDeviceProperties(Collections.singletonList(device(target, ControlCategory.CONTROL_ON_OFF, vettingTime)));
        Rule rule = new Rule();
        rule.setCondition(condition);
        rule.setAction(action);
        return rule;
    }

    /**
     * vettingTime is an Integer so that the condition side can pass null; int arguments from the
     * rule helper are boxed.
     */
    private static DeviceProperties device(String id, ControlCategory category, Integer vettingTime) {
        DeviceControl control = new DeviceControl();
        control.setCategory(category);
        control.setActionVettingTime(vettingTime);
        DeviceProperties properties = new DeviceProperties();
        properties.setDeviceUid(id);
        properties.setDeviceControl(control);
        return properties;
    }
}
