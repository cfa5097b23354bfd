/*
 * Models a rule for an account. It holds identifiers, display text (alias, description, tag,
 * icon), a schedule, a condition and an action, notification channel settings, behavior settings,
 * an enabled flag, and creation and update dates. RuleBuilder is one way in: it stages all fifteen
 * fields and copies each into a fresh Rule on build. JSON is the other, through RuleDeserializer,
 * which hands the object to ObvoTecUtils.parseRule. A parse failure is logged with the rule and
 * account ids and rethrown inside a GeneralException.
 */
package com.midetec.obvotec.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.notifications.model.ChannelSettings;
import com.midetec.obvotec.ObvoTecUtils;

import java.lang.reflect.Type;
import java.util.Date;

import com.google.gson.annotations.JsonAdapter;

/**
 * Gson reads rules only through RuleDeserializer. Field parsing lives in
 * ObvoTecUtils.parseRule, so a field added here must be handled there too.
 */
@JsonAdapter(Rule.RuleDeserializer.class)
public class Rule
{
    private String id;
    private Long accountId;
    private String accountUid;
    private String alias;
    private String description;
    private String tag;
    private String icon;
    private RuleSchedule schedule;
    private RuleCondition condition;
    private RuleAction action;
    /**
     * A nullable Boolean, so a rule built without calling enabled(...) reports null here rather
     * than false.
     */
    private Boolean enabled;
    private ChannelSettings notify;
    private RuleBehavior behavior;
    /**
     * java.util.Date is mutable, and the getters return the stored object itself. A caller that
     * changes the returned Date therefore changes the rule's value too.
     */
    private Date createdOn;
    private Date updatedOn;

    public static RuleBuilder builder()
    {
        return new RuleBuilder();
    }

    public Long getAccountId()
    {
        return accountId;
    }

    public String getAccountUid()
    {
        return accountUid;
    }

    public RuleAction getAction()
    {
        return action;
    }

    public String getAlias()
    {
        return alias;
    }

    public RuleBehavior getBehavior()
    {
        return behavior;
    }

    public RuleCondition getCondition()
    {
        return condition;
    }

    public Date getCreatedOn()
    {
        return createdOn;
    }

    public String getDescription()
    {
        return description;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getId()
    {
        return id;
    }

    public ChannelSettings getNotify()
    {
        return notify;
    }

    public RuleSchedule getSchedule()
    {
        return schedule;
    }

    public String getTag()
    {
        return tag;
    }

    public Date getUpdatedOn()
    {
        return updatedOn;
    }

    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    public void setAccountUid(String accountUid)
    {
        this.accountUid = accountUid;
    }

    public void setAction(RuleAction action)
    {
        this.action = action;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public void setBehavior(RuleBehavior behavior)
    {
        this.behavior = behavior;
    }

    public void setCondition(RuleCondition condition)
    {
        this.condition = condition;
    }

    public void setCreatedOn(Date createdOn)
    {
        this.createdOn = createdOn;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setNotify(ChannelSettings notify)
    {
        this.notify = notify;
    }

    public void setSchedule(RuleSchedule schedule)
    {
        this.schedule = schedule;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setUpdatedOn(Date updatedOn)
    {
        this.updatedOn = updatedOn;
    }

    public final static class RuleBuilder
    {
        private String id;
        private Long accountId;
        private String accountUid;
        private String alias;
        private String description;
        private String tag;
        private String icon;
        private RuleSchedule schedule;
        private RuleCondition condition;
        private RuleAction action;
        private Boolean enabled;
        private ChannelSettings notify;
        private RuleBehavior behavior;
        private Date createdOn;
        private Date updatedOn;

        private RuleBuilder()
        {
        }

        /**
         * Gives the same result as Rule.builder(): a new, empty builder.
         */
        public static RuleBuilder aRule()
        {
            return new RuleBuilder();
        }

        public RuleBuilder accountId(Long accountId)
        {
            this.accountId = accountId;
            return this;
        }

        public RuleBuilder accountUid(String accountUid)
        {
            this.accountUid = accountUid;
            return this;
        }

        public RuleBuilder action(RuleAction action)
        {
            this.action = action;
            return this;
        }

        public RuleBuilder alias(String alias)
        {
            this.alias = alias;
            return this;
        }

        public RuleBuilder behavior(RuleBehavior behavior)
        {
            this.behavior = behavior;
            return this;
        }

        /**
         * Copies every staged field through the public setters. A field that was never staged
         * stays null, since all fifteen are reference types. Each call creates a new Rule, but
         * nested objects such as the condition, action and notify settings are shared by reference
         * among the rules one builder produces.
         */
        public Rule build()
        {
            Rule rule = new Rule();
            rule.setId(id);
            rule.setAccountId(accountId);
            rule.setAccountUid(accountUid);
            rule.setAlias(alias);
            rule.setDescription(description);
            rule.setTag(tag);
            rule.setSchedule(schedule);
            rule.setCondition(condition);
            rule.setAction(action);
            rule.setBehavior(behavior);
            rule.setEnabled(enabled);
            rule.setNotify(notify);
            rule.setIcon(icon);
            rule.setCreatedOn(createdOn);
            rule.setUpdatedOn(updatedOn);
            return rule;
        }

        public RuleBuilder condition(RuleCondition condition)
        {
            this.condition = condition;
            return this;
        }

        public RuleBuilder createdOn(Date createdOn)
        {
            this.createdOn = createdOn;
            return this;
        }

        public RuleBuilder description(String description)
        {
            this.description = description;
            return this;
        }

        public RuleBuilder enabled(Boolean enabled)
        {
            this.enabled = enabled;
            return this;
        }

        public RuleBuilder icon(String icon)
        {
            this.icon = icon;
            return this;
        }

        public RuleBuilder id(String id)
        {
            this.id = id;
            return this;
        }

        public RuleBuilder notify(ChannelSettings notify)
        {
            this.notify = notify;
            return this;
        }

        public RuleBuilder schedule(RuleSchedule schedule)
        {
            this.schedule = schedule;
            return this;
        }

        public RuleBuilder tag(String tag)
        {
            this.tag = tag;
            return this;
        }

        public RuleBuilder updatedOn(Date updatedOn)
        {
            this.updatedOn = updatedOn;
            return this;
        }
    }

    /**
     * Delegates parsing to ObvoTecUtils and, on any failure, logs which rule failed before
     * rethrowing.
     */
    public final static class RuleDeserializer implements JsonDeserializer<Rule>
    {

        /**
         * One static logger is shared by all deserializer instances.
         */
        private static final SDKLogger logger = SDKLogger.getLogger(RuleDeserializer.class);

        @Override
        public Rule deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
        {
            try
            {
                return ObvoTecUtils.parseRule(jsonElement.getAsJsonObject());
            }
            catch (Exception e)
            {
                // The JSON is read again here only to label the warning. For input that is not a
                // JSON object, this call throws just as the one inside the try did. That exception
                // then leaves the catch block unwrapped, and no warning is logged.
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String id = Utils.getAsString(jsonObject, "id");
                Long accountId = Utils.getAsLong(jsonObject, "accountId");
                // Logs only the account id and the rule id. The exception itself is not logged
                // here; it is handed to the GeneralException thrown next.
                logger.logWarning("RuleDeserializationFailed: AccountId: " + accountId + ", RuleId: " + id);
                // Every caught exception is wrapped, including runtime exceptions from parseRule,
                // so Gson callers receive a GeneralException built from the original exception.
                throw new GeneralException(e);
            }
        }
    }
}
