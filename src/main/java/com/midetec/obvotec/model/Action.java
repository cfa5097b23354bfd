/*
 * Describes one step of a rule action: a nested RuleAction, a BeforeStart and an AfterStop value,
 * an enabled flag and a list of Execution entries. ActionBuilder stages the same five values and
 * copies them into a new Action on build. RuleAction holds a list of Action steps, so the two
 * types can nest into a tree.
 */
package com.midetec.obvotec.model;

import com.midetec.obvotec.model.actions.AfterStop;
import com.midetec.obvotec.model.actions.BeforeStart;
import com.midetec.obvotec.model.execution.Execution;

import java.util.List;

public class Action
{
    private RuleAction action;
    private AfterStop afterStop;
    private BeforeStart beforeStart;
    /**
     * A primitive boolean, so an Action whose enabled value was never set is disabled (false).
     * Condition and Rule differ here: they keep enabled as a nullable Boolean.
     */
    private boolean enabled;
    private List<Execution> execution;

    public static ActionBuilder builder()
    {
        return new ActionBuilder();
    }

    public RuleAction getAction()
    {
        return action;
    }

    public AfterStop getAfterStop()
    {
        return afterStop;
    }

    public BeforeStart getBeforeStart()
    {
        return beforeStart;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public List<Execution> getExecution()
    {
        return execution;
    }

    public void setAction(RuleAction action)
    {
        this.action = action;
    }

    public void setAfterStop(AfterStop afterStop)
    {
        this.afterStop = afterStop;
    }

    public void setBeforeStart(BeforeStart beforeStart)
    {
        this.beforeStart = beforeStart;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setExecution(List<Execution> execution)
    {
        this.execution = execution;
    }

    public final static class ActionBuilder
    {
        private RuleAction action;
        private AfterStop afterStop;
        private BeforeStart beforeStart;
        private boolean enabled;
        private List<Execution> execution;

        private ActionBuilder()
        {
        }

        /**
         * Gives the same result as Action.builder(): a new, empty builder.
         */
        public static ActionBuilder anAction()
        {
            return new ActionBuilder();
        }

        public ActionBuilder action(RuleAction action)
        {
            this.action = action;
            return this;
        }

        public ActionBuilder afterStop(AfterStop afterStop)
        {
            this.afterStop = afterStop;
            return this;
        }

        public ActionBuilder beforeStart(BeforeStart beforeStart)
        {
            this.beforeStart = beforeStart;
            return this;
        }

        /**
         * The execution list is handed over as the same object passed to execution(...), so later
         * changes to that list show up in the built Action. A builder that never received
         * enabled(true) yields a disabled Action.
         */
        public Action build()
        {
            Action action = new Action();
            action.setBeforeStart(beforeStart);
            action.setAfterStop(afterStop);
            action.setExecution(execution);
            action.setAction(this.action);
            action.setEnabled(enabled);
            return action;
        }

        public ActionBuilder enabled(boolean enabled)
        {
            this.enabled = enabled;
            return this;
        }

        public ActionBuilder execution(List<Execution> execution)
        {
            this.execution = execution;
            return this;
        }
    }
}
