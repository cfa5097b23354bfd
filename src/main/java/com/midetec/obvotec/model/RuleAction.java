/*
 * Groups the actions a rule runs: a RuleActionType and an ordered list of Action steps. Each step
 * may hold its own RuleAction, which can nest further. RuleActionBuilder stages both values and
 * copies them into a new RuleAction on build, passing the steps list by reference.
 */
package com.midetec.obvotec.model;

import com.midetec.obvotec.model.actions.RuleActionType;

import java.util.List;

public class RuleAction
{
    private RuleActionType type;
    private List<Action> steps;

    public static RuleActionBuilder builder()
    {
        return new RuleActionBuilder();
    }

    public List<Action> getSteps()
    {
        return steps;
    }

    public RuleActionType getType()
    {
        return type;
    }

    public void setSteps(List<Action> steps)
    {
        this.steps = steps;
    }

    public void setType(RuleActionType type)
    {
        this.type = type;
    }

    public final static class RuleActionBuilder
    {
        private RuleActionType type;
        private List<Action> steps;

        private RuleActionBuilder()
        {
        }

        /**
         * Gives the same result as RuleAction.builder(). If neither type nor steps is set, build
         * returns a RuleAction whose fields are both null.
         */
        public static RuleActionBuilder aRuleAction()
        {
            return new RuleActionBuilder();
        }

        public RuleAction build()
        {
            RuleAction ruleAction = new RuleAction();
            ruleAction.setType(type);
            ruleAction.setSteps(steps);
            return ruleAction;
        }

        public RuleActionBuilder steps(List<Action> steps)
        {
            this.steps = steps;
            return this;
        }

        public RuleActionBuilder type(RuleActionType type)
        {
            this.type = type;
            return this;
        }
    }
}
