/*
 * Mutable record of a plan: account identifiers, a RuleCondition and RuleActionType, an ordered
 * list of PlanItem entries, timestamps, a status and progress markers. Values are set one by one
 * through setters or staged on the nested builder, whose build copies each of the 17 fields onto a
 * new ExecutionPlan. Neither path validates, defaults or links fields, so callers must set
 * whatever later code reads. The one accessor that is not a plain getter is isRecovered, which
 * turns the nullable recovered flag into a primitive boolean.
 */
package com.midetec.obvotec.model.execution;

import com.midetec.common.utils.Utils;
import com.midetec.obvotec.model.RuleCondition;
import com.midetec.obvotec.model.actions.RuleActionType;

import java.util.Date;
import java.util.List;

public class ExecutionPlan {
    /**
     * The two account identifiers are held independently; nothing here checks that accountId and
     * accountToken belong together or that either is present.
     */
    private Long accountId;
    private String accountToken;
    private RuleCondition condition;
    /**
     * Four separate string identifiers; build sets each from its own builder field, so a plan can
     * be built with any of them null.
     */
    private String id;
    private String ruleId;
    private String eventId;
    /**
     * Free-text reason pair; no check ties reasonDescription to reasonCode.
     */
    private String reasonCode;
    private String reasonDescription;
    private RuleActionType type;
    /**
     * Holds the caller's list reference as given, not a copy, so later changes to that list show
     * through getItems; null stays null.
     */
    private List<PlanItem> items;
    /**
     * Dates are stored by reference and never touched by this class, so updatedOn changes only
     * when a caller sets it.
     */
    private Date createdOn;
    private Date updatedOn;
    /**
     * Status and currentStep are independent fields; nothing here enforces moves between
     * ExecutionPlanStatus values or keeps currentStep in step with status.
     */
    private ExecutionPlanStatus status;
    private String currentStep;
    /**
     * Nullable Integer with no range check; zero, negative values and null pass through unchanged.
     */
    private Integer cooldownPeriodInSecs;
    /**
     * Boxed, so it stays null until set; getRecovered exposes that null, while isRecovered routes
     * it through Utils.get with a false fallback.
     */
    private Boolean recovered;
    private String source;

    public ExecutionPlan() {
    }

    public static ExecutionPlanBuilder builder() {
        return ExecutionPlanBuilder.anExecutionPlan();
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public String getAccountToken() {
        return this.accountToken;
    }

    public RuleCondition getCondition() {
        return this.condition;
    }

    public Integer getCooldownPeriodInSecs() {
        return this.cooldownPeriodInSecs;
    }

    public Date getCreatedOn() {
        return this.createdOn;
    }

    public String getCurrentStep() {
        return this.currentStep;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getId() {
        return this.id;
    }

    public List<PlanItem> getItems() {
        return this.items;
    }

    public String getReasonCode() {
        return this.reasonCode;
    }

    public String getReasonDescription() {
        return this.reasonDescription;
    }

    public Boolean getRecovered() {
        return this.recovered;
    }

    public String getRuleId() {
        return this.ruleId;
    }

    public String getSource() {
        return this.source;
    }

    public ExecutionPlanStatus getStatus() {
        return this.status;
    }

    public RuleActionType getType() {
        return this.type;
    }

    public Date getUpdatedOn() {
        return this.updatedOn;
    }

    /**
     * Passes the nullable flag and false to Utils.get and returns the result as a primitive
     * boolean, unlike getRecovered, which returns the Boolean as stored.
     */
    public boolean isRecovered() {
        return Utils.get(this.recovered, false);
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setCondition(RuleCondition condition) {
        this.condition = condition;
    }

    public void setCooldownPeriodInSecs(Integer cooldownPeriodInSecs) {
        this.cooldownPeriodInSecs = cooldownPeriodInSecs;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCurrentStep(String currentStep) {
        this.currentStep = currentStep;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<PlanItem> items) {
        this.items = items;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public void setRecovered(Boolean recovered) {
        this.recovered = recovered;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(ExecutionPlanStatus status) {
        this.status = status;
    }

    public void setType(RuleActionType type) {
        this.type = type;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Staging copy of every plan field; each fluent method assigns one field and returns this
     * builder, and all fields start null.
     */
    public static final class ExecutionPlanBuilder {
        private Long accountId;
        private String accountToken;
        private RuleCondition condition;
        private String id;
        private String ruleId;
        private String eventId;
        private String reasonCode;
        private String reasonDescription;
        private RuleActionType type;
        private List<PlanItem> items;
        private Date createdOn;
        private Date updatedOn;
        private ExecutionPlanStatus status;
        private String currentStep;
        private Integer cooldownPeriodInSecs;
        private Boolean recovered;
        private String source;

        /**
         * Private, so instances come only from anExecutionPlan or ExecutionPlan.builder.
         */
        private ExecutionPlanBuilder() {
        }

        public static ExecutionPlanBuilder anExecutionPlan() {
            return new ExecutionPlanBuilder();
        }

        public ExecutionPlanBuilder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public ExecutionPlanBuilder accountToken(String accountToken) {
            this.accountToken = accountToken;
            return this;
        }

        /**
         * Creates a fresh plan on each call and assigns all 17 staged fields through the setters.
         * The assignment order has no effect because each setter only stores its argument. Reusing
         * the builder yields plans that share the same list and Date references.
         */
        public ExecutionPlan build() {
            ExecutionPlan executionPlan = new ExecutionPlan();
            executionPlan.setId(this.id);
            executionPlan.setAccountId(this.accountId);
            executionPlan.setRuleId(this.ruleId);
            executionPlan.setEventId(this.eventId);
            executionPlan.setReasonCode(this.reasonCode);
            executionPlan.setReasonDescription(this.reasonDescription);
            executionPlan.setCondition(this.condition);
            executionPlan.setType(this.type);
            executionPlan.setItems(this.items);
            executionPlan.setCreatedOn(this.createdOn);
            executionPlan.setUpdatedOn(this.updatedOn);
            executionPlan.setCooldownPeriodInSecs(this.cooldownPeriodInSecs);
            executionPlan.setStatus(this.status);
            executionPlan.setRecovered(this.recovered);
            executionPlan.setCurrentStep(this.currentStep);
            executionPlan.setSource(this.source);
            executionPlan.setAccountToken(this.accountToken);
            return executionPlan;
        }

        public ExecutionPlanBuilder condition(RuleCondition condition) {
            this.condition = condition;
            return this;
        }

        public ExecutionPlanBuilder cooldownPeriodInSecs(Integer cooldownPeriodInSecs) {
            this.cooldownPeriodInSecs = cooldownPeriodInSecs;
            return this;
        }

        public ExecutionPlanBuilder createdOn(Date createdOn) {
            this.createdOn = createdOn;
            return this;
        }

        public ExecutionPlanBuilder currentStep(String currentStep) {
            this.currentStep = currentStep;
            return this;
        }

        public ExecutionPlanBuilder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public ExecutionPlanBuilder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * Stores the list reference, so the built plan shares it with the caller and with any
         * other plan built by this builder.
         */
        public ExecutionPlanBuilder items(List<PlanItem> items) {
            this.items = items;
            return this;
        }

        public ExecutionPlanBuilder reasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
            return this;
        }

        public ExecutionPlanBuilder reasonDescription(String reasonDescription) {
            this.reasonDescription = reasonDescription;
            return this;
        }

        public ExecutionPlanBuilder recovered(Boolean recovered) {
            this.recovered = recovered;
            return this;
        }

        public ExecutionPlanBuilder ruleId(String ruleId) {
            this.ruleId = ruleId;
            return this;
        }

        public ExecutionPlanBuilder source(String source) {
            this.source = source;
            return this;
        }

        public ExecutionPlanBuilder status(ExecutionPlanStatus status) {
            this.status = status;
            return this;
        }

        public ExecutionPlanBuilder type(RuleActionType type) {
            this.type = type;
            return this;
        }

        public ExecutionPlanBuilder updatedOn(Date updatedOn) {
            this.updatedOn = updatedOn;
            return this;
        }
    }
}
