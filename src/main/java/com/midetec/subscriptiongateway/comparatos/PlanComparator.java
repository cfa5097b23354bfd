package com.midetec.subscriptiongateway.comparatos;

import com.midetec.common.money.Currency;
import com.midetec.subscriptiongateway.SubscriptionGatewayUtils;
import com.midetec.subscriptiongateway.model.Plan;

import java.util.Comparator;

/**
 * Orders plans for display or selection: higher tier first, then higher USD amount within a tier.
 */
public class PlanComparator implements Comparator<Plan>
{
    public static final PlanComparator INSTANCE = new PlanComparator();

    @Override
    public int compare(Plan p1, Plan p2)
    {
        int result;
        // Nulls sort after every plan, whichever argument they are.
        if (p1 == null || p2 == null)
        {
            return p1 == p2 ? 0 : (p1 == null ? 1 : -1);
        }

        long p1Amount = SubscriptionGatewayUtils.getPlanAmount(p1, Currency.USD);
        long p2Amount = SubscriptionGatewayUtils.getPlanAmount(p2, Currency.USD);
        int p1Tier = p1.getTier();
        int p2Tier = p2.getTier();

        // Higher tier first; within the same tier, higher USD amount first
        result = (p1Tier == p2Tier) ? (int) (p2Amount - p1Amount) : (p2Tier - p1Tier);
        return result;
    }
}
