/*
 * Sorts plans by a fixed rank of plan key (spot, free, plus, premium). Unranked keys sort after
 * them, and ties are broken by case-insensitive key order.
 */
package com.jaltatia.hellotp.features.lanmetro;

import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class LanmeTroSubscriptionPlanComparator implements Comparator<LanmeTroSubscriptionPlan> {

    private static final Map<String, Integer> PLAN_ORDER = new HashMap<String, Integer>() {
        {
            put("spot", 0);
            put("free", 1);
            put("plus", 2);
            put("premium", 3);
        }
    };

    /**
     * Example: free (rank 1) sorts before premium (rank 3). Two unranked keys, 'Pro' and 'basic',
     * both get Integer.MAX_VALUE, so compareToIgnoreCase decides and 'basic' comes first.
     */
    public int comparePlans(LanmeTroSubscriptionPlan plan1, LanmeTroSubscriptionPlan plan2) {
        String plan1Key = plan1.getLanmeTroKey();
        String plan2Key = plan2.getLanmeTroKey();
        int plan1Order = Integer.MAX_VALUE;
        if (PLAN_ORDER.containsKey(plan1Key)) {
            plan1Order = PLAN_ORDER.get(plan1Key);
        }
        int plan2Order = Integer.MAX_VALUE;
        if (PLAN_ORDER.containsKey(plan2Key)) {
            plan2Order = PLAN_ORDER.get(plan2Key);
        }
        if (plan1Order < plan2Order) {
            return -1;
        } else if (plan1Order > plan2Order) {
            return 1;
        } else {
           return plan1Key.compareToIgnoreCase(plan2Key);
        }
    }

    @Override
    public int compare(LanmeTroSubscriptionPlan lanmeTroSubscriptionPlan1, LanmeTroSubscriptionPlan lanmeTroSubscriptionPlan2) {
        return comparePlans(lanmeTroSubscriptionPlan1, lanmeTroSubscriptionPlan2);
    }
}
