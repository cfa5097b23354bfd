/*
 * Sorts plans with nulls last, then by tier from highest to lowest, then within a tier by USD
 * amount from highest to lowest; for example, tier 3 against tier 1 gives 1 - 3 = -2, so the tier
 * 3 plan comes first.
 */
package com.midetec.subscriptiongateway.v2.comparators;

import com.midetec.common.money.Currency;
import com.midetec.subscriptiongateway.v2.SubscriptionGatewayUtils;
import com.midetec.subscriptiongateway.v2.model.Plan;

import java.util.Comparator;

public class PlanComparator implements Comparator<Plan> {

    public static final PlanComparator INSTANCE = new PlanComparator();

    /**
     * First compares by tier and then by price
     */
    @Override
    public int compare(Plan p1, Plan p2) {
        // Two nulls compare as equal; a null p1 returns 1 so it sorts after any plan, and a null
        // p2 returns -1.
        if (p1 == null || p2 == null)
            return p1 == p2 ? 0 : (p1 == null ? 1 : -1);
        Currency defaultCurrency = Currency.USD;

        long p1Amount = SubscriptionGatewayUtils.getPlanAmount(p1, defaultCurrency);
        long p2Amount = SubscriptionGatewayUtils.getPlanAmount(p2, defaultCurrency);

        int tier1 = p1.getTier();
        int tier2 = p2.getTier();

        if(tier1 == tier2){
            // Amounts are compared in descending order: p1 at 500 and p2 at 300 gives -200, which
            // places p1 first.
            return (int) (p2Amount - p1Amount);
        }else{
            return tier2 - tier1;
        }


    }
}
