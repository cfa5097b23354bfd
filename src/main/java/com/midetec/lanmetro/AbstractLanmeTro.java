/*
 * Base class for the lanmetro subscription gateway that routes requests by method name. The
 * synchronous invoke sends listAccountPlans and getApplicableBillingCycles to their methods, which
 * answer notSupported until a subclass overrides them, and hands any other method, or a null
 * result, to the parent invoke. The callback form of invoke answers notSupported for every
 * request.
 */
package com.midetec.lanmetro;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.lanmetro.impl.GetApplicableBillingCyclesRequest;
import com.midetec.lanmetro.impl.GetApplicableBillingCyclesResponse;
import com.midetec.lanmetro.impl.ListAccountPlansRequest;
import com.midetec.lanmetro.impl.ListAccountPlansResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.subscriptiongateway.AbstractSubscriptionGateway;

public abstract class AbstractLanmeTro extends AbstractSubscriptionGateway implements LanmeTro {

    protected AbstractLanmeTro() {
        super(null);
    }

    public IOTResponse<ListAccountPlansResponse> listAccountPlans(
            IOTRequest<ListAccountPlansRequest> listAccountPlansRequest) {
        return notSupported(listAccountPlansRequest);
    }

    public IOTResponse<GetApplicableBillingCyclesResponse> getApplicableBillingCycles(
            IOTRequest<GetApplicableBillingCyclesRequest> getApplicableBillingCyclesRequest) {
        return notSupported(getApplicableBillingCyclesRequest);
    }

    @Override
    public String getModule() {
        return "lanmetro";
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        IOTResponse ret = null;
        // Case labels must equal the strings returned by the request classes' getMethod and the
        // keys registered in LanmeTroRequestFactory.
        switch (request.getMethod()) {

            case "listAccountPlans": {
                ret = listAccountPlans(request);
                break;
            }

            case "getApplicableBillingCycles": {
                ret = getApplicableBillingCycles(request);
                break;
            }
        }
        // A null here covers both an unmatched method name and an override that returned null, so
        // either falls through to the parent gateway.
        if (ret == null) {
            ret = super.invoke(request);
        }
        return ret;
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        notSupported(request, handler);
    }
}
