/*
 * Builds a schedule-driven rule that has no condition: the builder's schedule is set, and the
 * single action is an execution of type "scene" targeting executionTargetId.
 */
package app.rules2

import app.rules.SmartRuleBuilder
import app.lormelor.LormeLorBase
import com.midetec.obvotec.model.Action
import com.midetec.obvotec.model.Rule
import com.midetec.obvotec.model.RuleAction
import com.midetec.obvotec.model.execution.Execution

/**
 * Builder for creating scene schedule rules
 *
 */
internal class SceneScheduleRuleBuilder(ruleBuilder: SmartRuleBuilder) : LormeLorBase(ruleBuilder) {
    override fun getRule(): Rule {
            val sceneId: String = ruleBuilder.executionTargetId
            val ruleAction = createSceneRuleAction(sceneId)
            return ruleBuilder.ruleBuilder()
                .action(ruleAction)
                .schedule(ruleBuilder.schedule)
                .build()
        }

    private fun createSceneRuleAction(sceneId: String): RuleAction {
        // Only type and target are set on this execution; no command is added, unlike the mirror
        // action.
        val action: Action = SmartRuleBuilder
            .singleAction(Execution.ExecutionBuilder.anExecution()
                .type("scene")
                .target(sceneId)
                .build())
        return SmartRuleBuilder.ruleActionOf(action)
    }
}
