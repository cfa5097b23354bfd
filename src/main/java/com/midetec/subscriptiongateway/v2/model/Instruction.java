/*
 * Describes one action on a subscription as a type, an amount and a currency, and carries it out
 * with apply(). Instances come from the setters or from InstructionBuilder. apply() needs the
 * subscription, its plan and the type to be set first, because a null type makes the switch throw.
 */
package com.midetec.subscriptiongateway.v2.model;

import com.midetec.common.money.Currency;
import com.midetec.subscriptiongateway.v2.SubscriptionGatewayUtils;

public class Instruction {
    private long amount;

    private Currency currency;

    private Subscription subscription;

    private InstructionType type;

    public Instruction() {
    }

    /**
     * Looks up the plan's default price for currency through
     * SubscriptionGatewayUtils.getPlanAmount. Only update changes anything. An amount of 0 or less
     * resets the subscription to the default. A positive amount, such as 1500 against a default of
     * 999, stores 999 as the plan's originalValue and 1500 as its value, and gives the
     * subscription 1500.
     */
    public Subscription apply() {
        Plan plan = subscription.getPlan();
        long defaultPlanAmount = SubscriptionGatewayUtils.getPlanAmount(plan, currency);
        switch (type) {
            case update:
                if (amount <= 0) {
                    subscription.setUnitAmountInCents((int) defaultPlanAmount);
                } else {
                    // This must run before the next line. If the plan has no entry for currency,
                    // this call creates it, and the next call then updates that same entry instead
                    // of appending a second one.
                    plan.setUnitAmountInCents((int) defaultPlanAmount, currency, true);
                    plan.setUnitAmountInCents((int) amount, currency);
                    subscription.setUnitAmountInCents((int) amount);
                }
                break;
            default:
                break;
        }
        // Returns a newly constructed Subscription built from the modified one, not the same
        // reference.
        return new Subscription(subscription);
    }

    public long getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public InstructionType getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setType(InstructionType type) {
        this.type = type;
    }

    /**
     * Fluent builder: anInstruction() starts one, and each setter stores its value and returns the
     * builder. build() copies all four values, so an unset amount of 0 makes apply() reset to the
     * default.
     */
    public static final class InstructionBuilder {
        private long amount;
        private Currency currency;
        private Subscription subscription;
        private InstructionType type;

        private InstructionBuilder() {
        }

        public static InstructionBuilder anInstruction() {
            return new InstructionBuilder();
        }

        public InstructionBuilder amount(long amount) {
            this.amount = amount;
            return this;
        }

        public Instruction build() {
            Instruction instruction = new Instruction();
            instruction.setType(type);
            instruction.setCurrency(currency);
            instruction.setAmount(amount);
            instruction.setSubscription(subscription);
            return instruction;
        }

        public InstructionBuilder currency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public InstructionBuilder subscription(Subscription subscription) {
            this.subscription = subscription;
            return this;
        }

        public InstructionBuilder type(InstructionType type) {
            this.type = type;
            return this;
        }
    }
}
