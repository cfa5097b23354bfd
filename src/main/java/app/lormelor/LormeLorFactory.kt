/*
 * Chooses the rule provider for a LormeLorType and wraps the given SmartRuleBuilder in it.
 */
package app.lormelor

import com.jaltatia.hellotp.features.obvotec.LormeLorType
import app.rules.SmartRuleBuilder
import app.rules2.AutoOffRuleBuilder
import app.rules2.MirrorRuleBuilder
import app.rules2.MotionLightRuleBuilder
import app.rules2.PlainRuleBuilder
import app.rules2.SceneScheduleRuleBuilder

class LormeLorFactory {

    companion object {
        /**
         * Four types get their own builders and any other type falls back to PlainRuleBuilder, so
         * a type that needs its own rules must have a branch here.
         */
        fun createAction(lormeLorType: LormeLorType, ruleBuilder: SmartRuleBuilder): RuleProvider {
            return when (lormeLorType) {
                LormeLorType.MOTION_SENSING -> MotionLightRuleBuilder(ruleBuilder)
                LormeLorType.SCHEDULE_SCENE -> SceneScheduleRuleBuilder(ruleBuilder)
                LormeLorType.AUTO_OFF_TIMER -> AutoOffRuleBuilder(ruleBuilder)
                LormeLorType.CONTROL_WITH_SWITCH -> MirrorRuleBuilder(ruleBuilder)
                else -> PlainRuleBuilder(ruleBuilder)
            }
        }
    }
}
