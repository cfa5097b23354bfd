/*
 * Carries a rule update: the account id, the Rule itself and an UpdateOptions object, reported
 * under the call name "updateRule" through the Request base type's getMethod. UpdateOptions holds
 * seven nullable Boolean flags, one each for action, alias, behavior, condition, description,
 * notify and schedule. Its fields are public and also have getters and setters, so both paths read
 * and write the same value. Nothing in this class checks the flags against what the rule contains.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;
import com.midetec.obvotec.model.Rule;

public class UpdateRuleRequest extends Request
{
    private Long accountId;
    private UpdateOptions options;
    private Rule rule;

    public Long getAccountId()
    {
        return accountId;
    }

    /**
     * Returns the same constant for every instance, whatever the fields hold.
     */
    @Override
    public String getMethod()
    {
        return "updateRule";
    }

    public UpdateOptions getOptions()
    {
        return options;
    }

    public Rule getRule()
    {
        return rule;
    }

    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    public void setOptions(UpdateOptions options)
    {
        this.options = options;
    }

    public void setRule(Rule rule)
    {
        this.rule = rule;
    }

    /**
     * Each flag is a Boolean rather than a boolean, so a flag that was never set reads as null,
     * not false. Code such as if (options.getDeleteAlias()) on an unset flag unboxes null and
     * throws NullPointerException, so test against Boolean.TRUE instead.
     */
    public static final class UpdateOptions
    {
        /**
         * These public fields are the same storage the getters and setters below use, so a direct
         * assignment and a setter call have the same effect.
         */
        public Boolean deleteAction;
        public Boolean deleteAlias;
        public Boolean deleteBehavior;
        public Boolean deleteCondition;
        public Boolean deleteDescription;
        public Boolean deleteNotify;
        public Boolean deleteSchedule;

        public Boolean getDeleteAction()
        {
            return deleteAction;
        }

        public Boolean getDeleteAlias()
        {
            return deleteAlias;
        }

        public Boolean getDeleteBehavior()
        {
            return deleteBehavior;
        }

        public Boolean getDeleteCondition()
        {
            return deleteCondition;
        }

        public Boolean getDeleteDescription()
        {
            return deleteDescription;
        }

        public Boolean getDeleteNotify()
        {
            return deleteNotify;
        }

        public Boolean getDeleteSchedule()
        {
            return deleteSchedule;
        }

        public void setDeleteAction(Boolean deleteAction)
        {
            this.deleteAction = deleteAction;
        }

        public void setDeleteAlias(Boolean deleteAlias)
        {
            this.deleteAlias = deleteAlias;
        }

        public void setDeleteBehavior(Boolean deleteBehavior)
        {
            this.deleteBehavior = deleteBehavior;
        }

        public void setDeleteCondition(Boolean deleteCondition)
        {
            this.deleteCondition = deleteCondition;
        }

        public void setDeleteDescription(Boolean deleteDescription)
        {
            this.deleteDescription = deleteDescription;
        }

        public void setDeleteNotify(Boolean deleteNotify)
        {
            this.deleteNotify = deleteNotify;
        }

        public void setDeleteSchedule(Boolean deleteSchedule)
        {
            this.deleteSchedule = deleteSchedule;
        }
    }
}
