/*
 * Holds a rule's cooldown period, given in seconds per the field name, and a
 * ConcurrentExecutionBehavior value. RuleBehaviorBuilder stages both values and copies them into a
 * new RuleBehavior on build. Nothing validates the cooldown, so null, zero or negative values pass
 * through unchanged.
 */
package com.midetec.obvotec.model;

import com.midetec.obvotec.model.behavior.ConcurrentExecutionBehavior;

public class RuleBehavior
{
    /**
     * An Integer rather than an int, so a cooldown that was never set reads as null. In that case
     * int secs = getCooldownPeriodInSecs() throws NullPointerException on unboxing, so check for
     * null first.
     */
    private Integer cooldownPeriodInSecs;
    private ConcurrentExecutionBehavior concExecBehavior;

    public static RuleBehaviorBuilder builder()
    {
        return new RuleBehaviorBuilder();
    }

    public ConcurrentExecutionBehavior getConcExecBehavior()
    {
        return concExecBehavior;
    }

    public Integer getCooldownPeriodInSecs()
    {
        return cooldownPeriodInSecs;
    }

    public void setConcExecBehavior(ConcurrentExecutionBehavior concExecBehavior)
    {
        this.concExecBehavior = concExecBehavior;
    }

    public void setCooldownPeriodInSecs(Integer cooldownPeriodInSecs)
    {
        this.cooldownPeriodInSecs = cooldownPeriodInSecs;
    }

    public final static class RuleBehaviorBuilder
    {
        private Integer cooldownPeriodInSecs;
        private ConcurrentExecutionBehavior concExecBehavior;

        private RuleBehaviorBuilder()
        {
        }

        /**
         * Gives the same result as RuleBehavior.builder(): a new, empty builder.
         */
        public static RuleBehaviorBuilder aRuleBehavior()
        {
            return new RuleBehaviorBuilder();
        }

        /**
         * Each call makes a new RuleBehavior, so a builder can be reused. Any value that was never
         * staged stays null.
         */
        public RuleBehavior build()
        {
            RuleBehavior ruleBehavior = new RuleBehavior();
            ruleBehavior.setCooldownPeriodInSecs(cooldownPeriodInSecs);
            ruleBehavior.setConcExecBehavior(concExecBehavior);
            return ruleBehavior;
        }

        public RuleBehaviorBuilder concExecBehavior(ConcurrentExecutionBehavior concExecBehavior)
        {
            this.concExecBehavior = concExecBehavior;
            return this;
        }

        public RuleBehaviorBuilder cooldownPeriodInSecs(Integer cooldownPeriodInSecs)
        {
            this.cooldownPeriodInSecs = cooldownPeriodInSecs;
            return this;
        }
    }
}
