/*
 * Static, stateless helpers for plan and subscription decisions. They label a plan's interval as
 * "monthly" or "yearly" and pick a plan from a list by tier and interval length. They also read a
 * plan's price for a currency, compare two plans by tier or billing interval, and test whether a
 * subscription's trial window contains the current time.
 */
package com.midetec.subscriptiongateway;

import com.midetec.common.money.Amount;
import com.midetec.common.money.Currency;
import com.midetec.subscriptiongateway.exceptions.SgwGeneralException;
import com.midetec.subscriptiongateway.v2.model.IntervalUnit;
import com.midetec.subscriptiongateway.model.Plan;
import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.model.SubscriptionStatus;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SubscriptionGatewayUtils {

  /**
   * Returns null when the plan, its unit or its length is null. Only a months unit with length 12
   * ("yearly") or 1 ("monthly") is accepted; any other unit or length throws SgwGeneralException.
   */
  public static String getBillingCycle(Plan plan) {
    String planIntervalString = null;
    if (plan != null && plan.getPlanIntervalUnit() != null
        && plan.getPlanIntervalLength() != null) {
      if (plan.getPlanIntervalUnit() == IntervalUnit.months) {
        if (plan.getPlanIntervalLength() == 12) {
          planIntervalString = "yearly";
        } else if (plan.getPlanIntervalLength() == 1) {
          planIntervalString = "monthly";
        } else {
          throw new SgwGeneralException("Invalid plan interval length");
        }
      } else {
        throw new SgwGeneralException("Invalid plan interval unit");
      }
    }
    return planIntervalString;
  }

  /**
   * Returns the first plan in list order whose tier matches and whose interval length is 1 when
   * monthly, or 12 otherwise. For example, tier 2 with isMonthlyPlan false returns the first
   * tier-2 plan of length 12, or null if there is none.
   */
  public static Plan getPlan(List<Plan> plans, int tier, boolean isMonthlyPlan) {
    if (plans == null || plans.size() == 0) {
      return null;
    }
    for (Plan plan : plans) {
      if (isMonthlyPlan) {
        if (plan.getTier() == tier && plan.getPlanIntervalLength() == 1) {
          return plan;
        }
      } else {
        if (plan.getTier() == tier && plan.getPlanIntervalLength() == 12) {
          return plan;
        }
      }
    }
    return null;
  }

  /**
   * A null currency defaults to USD, and the first amount in that currency wins. A null plan, a
   * null amount list or no match all return 0.
   */
  public static Long getPlanAmount(Plan plan, Currency currency) {
    if (plan == null) {
      return 0L;
    }
    if (currency == null) {
      currency = Currency.USD;
    }
    if (plan.getUnitAmountInCents() != null) {
      for (Amount amount : plan.getUnitAmountInCents()) {
        if (amount.getCurrency() == currency) {
          return amount.getValue();
        }
      }
    }
    return 0L;
  }

  /**
   * Only a strictly lower new tier counts, so equal tiers make both this method and isUpgrade
   * return false.
   */
  public static boolean isDowngrade(Plan existingPlan, Plan plan) {
    int existingPlanTier = existingPlan.getTier();
    int upgradingPlanTier = plan.getTier();

    if (upgradingPlanTier < existingPlanTier) {
      return true;
    }
    return false;
  }

  /**
   * Only active or canceled subscriptions qualify. Because after and before are strict, the exact
   * start and end instants count as outside the trial.
   */
  public static boolean isFreetrialPeriodActive(Subscription subscription) {
    if (subscription != null && (subscription.getStatus() == SubscriptionStatus.active
        || subscription.getStatus() == SubscriptionStatus.canceled)) {

      Date trialStartDate = subscription.getTrialStartedOn();
      Date trialEndDate = subscription.getTrialEndsOn();

      if (trialStartDate != null && trialEndDate != null) {
        Date currentDate = new Date();
        if (currentDate.after(trialStartDate) && currentDate.before(trialEndDate)) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean isSameBillingCycle(Plan existingPlan, Plan plan) {
    return (existingPlan.getPlanIntervalUnit() == plan.getPlanIntervalUnit()
        && Objects.equals(existingPlan.getPlanIntervalLength(), plan.getPlanIntervalLength()));
  }

  public static boolean isUpgrade(Plan existingPlan, Plan plan) {
    int existingPlanTier = existingPlan.getTier();
    int upgradingPlanTier = plan.getTier();

    if (upgradingPlanTier > existingPlanTier) {
      return true;
    }
    return false;
  }
}
