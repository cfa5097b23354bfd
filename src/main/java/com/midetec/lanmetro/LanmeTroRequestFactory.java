/*
 * Maps lanmetro method names to their request and response classes on top of the entries the
 * subscription-gateway factory registers.
 */
package com.midetec.lanmetro;

import com.midetec.lanmetro.impl.GetApplicableBillingCyclesRequest;
import com.midetec.lanmetro.impl.GetApplicableBillingCyclesResponse;
import com.midetec.lanmetro.impl.ListAccountPlansRequest;
import com.midetec.lanmetro.impl.ListAccountPlansResponse;
import com.midetec.subscriptiongateway.SubscriptionGatewayRequestFactory;

public class LanmeTroRequestFactory extends SubscriptionGatewayRequestFactory {

    public LanmeTroRequestFactory() {
        // Module name matching AbstractLanmeTro.getModule.
        super("lanmetro");
    }

    @Override
    protected void initialize() {
        // The parent entries go in first, so any key repeated below would replace the parent's
        // class for that method.
        super.initialize();
        requestClzMap.put("listAccountPlans", ListAccountPlansRequest.class);
        responseClzMap.put("listAccountPlans", ListAccountPlansResponse.class);

        requestClzMap.put("getApplicableBillingCycles",
                GetApplicableBillingCyclesRequest.class);
        responseClzMap.put("getApplicableBillingCycles",
                GetApplicableBillingCyclesResponse.class);
    }
}
