/*
 * Request factory for the dimmable module, keyed by AbstractDimmable.MODULE, whose initialize
 * fills the inherited maps from each method name to its request and response classes.
 */
package com.midetec.iot.devices.dimmable;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.devices.dimmable.impl.DecrementPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.DecrementPercentageResponse;
import com.midetec.iot.devices.dimmable.impl.IncrementPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.IncrementPercentageResponse;
import com.midetec.iot.devices.dimmable.impl.SetPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.SetPercentageResponse;

public class DimmableRequestFactory extends AbstractRequestFactory {
    public DimmableRequestFactory() {
        super(AbstractDimmable.MODULE);
    }

    @Override
    protected void initialize() {
        requestClzMap.put(AbstractDimmable.setPercentage, SetPercentageRequest.class);
        responseClzMap.put(AbstractDimmable.setPercentage, SetPercentageResponse.class);

        requestClzMap.put(AbstractDimmable.incrementPercentage, IncrementPercentageRequest.class);
        responseClzMap.put(AbstractDimmable.incrementPercentage, IncrementPercentageResponse.class);

        requestClzMap.put(AbstractDimmable.decrementPercentage, DecrementPercentageRequest.class);
        responseClzMap.put(AbstractDimmable.decrementPercentage, DecrementPercentageResponse.class);
    }
}
