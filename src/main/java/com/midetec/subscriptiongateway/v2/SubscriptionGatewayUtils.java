/*
 * Provides static helpers for the gateway model: splitting tax out of a tax-inclusive price,
 * turning a plan's interval into a billing-cycle label, picking a plan by tier and cycle, reading
 * a plan's price in one currency, comparing tiers and cycles, and testing whether a subscription
 * is in a trial. The only shared value is the mock plan id constant, so the methods can be called
 * in any order. Missing input gives null, false or 0 in most helpers, but getBillingCycle throws
 * SgwGeneralException for intervals it cannot label.
 */
package com.midetec.subscriptiongateway.v2;

import com.midetec.common.money.Amount;
import com.midetec.common.money.Currency;
import com.midetec.common.utils.Utils;
import com.midetec.iot.util.IOTUtils;
import com.midetec.subscriptiongateway.v2.exceptions.SgwGeneralException;
import com.midetec.subscriptiongateway.v2.model.IntervalUnit;
import com.midetec.subscriptiongateway.v2.model.Plan;
import com.midetec.subscriptiongateway.v2.model.Rate;
import com.midetec.subscriptiongateway.v2.model.Subscription;
import com.midetec.subscriptiongateway.v2.model.SubscriptionStatus;
import com.midetec.subscriptiongateway.v2.model.Tax;

import java.util.Date;
import java.util.List;

public class SubscriptionGatewayUtils {

    /**
     * This is the plan id that isMockFreeTrialActive compares against, and no other method reads
     * it.
     */
    private static final String MOCK_FREETRIAL = "kc02prm-mock";
    /**
     * Treats unitPriceInCents as tax-inclusive and uses the rate's standard rate to split it,
     * copying the rate's country and standard rate into the returned Tax.
     */
    public static Tax computeTax(Integer unitPriceInCents, Rate rate) {
        IOTUtils.checkMandatoryParameter(unitPriceInCents, "unitPrice");
        IOTUtils.checkMandatoryParameter(rate, "rate");

        Float taxExcludedPrice = null;
        Float taxInCents = null;
        if (rate.getStandardRate() != null) {
            // The arithmetic uses Float. For example, 1200 cents at a standard rate of 0.2 gives
            // 1200 / 1.2 = 1000 tax-excluded, and then 1000 * 0.2 = 200 cents of tax. With no
            // standard rate, both amounts stay null.
            taxExcludedPrice = unitPriceInCents / (1 + rate.getStandardRate());
            taxInCents = taxExcludedPrice * rate.getStandardRate();
        }

        return Tax.builder()
                .taxExcludedPrice(taxExcludedPrice)
                .taxInCents(taxInCents)
                .taxRegion(rate.getCountry())
                .taxRate(rate.getStandardRate())
                .build();
    }

    /**
     * Returns null when the plan, its unit or its length is missing. Any unit other than months
     * throws, and within months only a length of 12 ("yearly") or 1 ("monthly") gets a label, so a
     * 3-month plan throws SgwGeneralException.
     */
    public static String getBillingCycle(Plan plan) {

        if (plan == null) {
            return null;
        }
        if (plan.getPlanIntervalUnit() == null) {
            return null;
        }
        if (plan.getPlanIntervalLength() == null) {
            return null;
        }
        if (plan.getPlanIntervalUnit() != IntervalUnit.months) {
            throw new SgwGeneralException("Invalid plan interval unit");
        }
        if (plan.getPlanIntervalLength() == 12) {
            return "yearly";
        }

        if (plan.getPlanIntervalLength() == 1) {
            return "monthly";
        }
        throw new SgwGeneralException("Invalid plan interval length");
    }

    /**
     * Returns the first plan in list order whose tier matches and whose interval length is 1 when
     * isMonthly is true, or 12 otherwise. The interval unit is not checked. For example, tier 2
     * with isMonthly false picks the first tier-2 plan of length 12, and a null list, an empty
     * list or no match gives null.
     */
    public static Plan getPlan(List<Plan> plans, int tier, boolean isMonthly) {

        if (plans == null || plans.size() == 0) {
            return null;
        }
        for (Plan plan : plans) {

            if (isMonthly && plan.getTier() == tier && plan.getPlanIntervalLength() == 1) {
                return plan;
            }

            if (!isMonthly && plan.getTier() == tier && plan.getPlanIntervalLength() == 12) {
                return plan;
            }
        }

        return null;
    }

    /**
     * Returns the value of the first amount whose currency matches, with USD used when currency is
     * null. A null plan, a null amount list or no amount in that currency all give 0, so a 0
     * result cannot tell a missing price from a zero price.
     */
    public static Long getPlanAmount(Plan plan, Currency currency) {
        Long defaultAmount = 0L;

        if (plan == null) {
            return defaultAmount;
        }
        if (currency == null) {
            currency = Currency.USD;
        }

        if (plan.getUnitAmountInCents() == null) {
            return defaultAmount;
        }

        for (Amount amount : plan.getUnitAmountInCents()) {
            if (amount.getCurrency() == currency) {
                return amount.getValue();
            }
        }

        return defaultAmount;

    }

    /**
     * The tier comparison is strict, so equal tiers count as neither a downgrade here nor an
     * upgrade in isUpgrade, and both plans must be non-null.
     */
    public static boolean isDowngrade(Plan currentPlan, Plan newPlan) {
        Integer currentTier = currentPlan.getTier();

        if (newPlan.getTier() < currentTier) {
            return true;
        }

        return false;
    }

    /**
     * Only active or canceled subscriptions are considered. Both trial dates must be set, and the
     * current system time must fall strictly between them, so the exact start or end instant
     * returns false.
     */
    public static boolean isFreetrialPeriodActive(Subscription subscription) {

        if (subscription == null) {
            return false;
        }

        if (subscription.getStatus() != SubscriptionStatus.active
                && subscription.getStatus() != SubscriptionStatus.canceled) {
            return false;
        }

        Date trialStartedOn = subscription.getTrialStartedOn();
        Date trialEndsOn = subscription.getTrialEndsOn();

        if (trialStartedOn != null && trialEndsOn != null) {
            // Check the dates
            Date now = new Date();
            if (now.after(trialStartedOn) && now.before(trialEndsOn)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies the same status filter as isFreetrialPeriodActive but ignores the trial dates,
     * returning true only when the plan's id equals MOCK_FREETRIAL.
     */
    public static boolean isMockFreeTrialActive(Subscription subscription) {
        if (subscription == null) {
            return false;
        }

        if (subscription.getStatus() != SubscriptionStatus.active
                && subscription.getStatus() != SubscriptionStatus.canceled) {
            return false;
        }

        if(subscription.getPlan()!= null && Utils.equals(subscription.getPlan().getId(), MOCK_FREETRIAL)){
            return true;
        }

        return false;
    }

    /**
     * The interval units must match before the lengths are compared, and both plans must be
     * non-null.
     */
    public static boolean isSameBillingCycle(Plan plan, Plan otherPlan) {

        if (plan.getPlanIntervalUnit() != otherPlan.getPlanIntervalUnit()) {
            return false;
        }

        if (plan.getPlanIntervalLength() == otherPlan.getPlanIntervalLength()) {
            return true;
        }

        return false;
    }

    /**
     * Works as the mirror of isDowngrade, returning true only when the new plan's tier is strictly
     * higher.
     */
    public static boolean isUpgrade(Plan currentPlan, Plan newPlan) {
        Integer currentTier = currentPlan.getTier();

        if (newPlan.getTier() > currentTier) {
            return true;
        }

        return false;
    }
}
