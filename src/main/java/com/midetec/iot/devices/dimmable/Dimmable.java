/*
 * Contract for devices whose level can be set to a percentage or moved up or down by one. Each
 * operation takes a typed IOTRequest and returns an IOTResponse typed with the matching response
 * class; AbstractDimmable implements all three and dispatches to them by method name.
 */
package com.midetec.iot.devices.dimmable;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.dimmable.impl.DecrementPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.DecrementPercentageResponse;
import com.midetec.iot.devices.dimmable.impl.IncrementPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.IncrementPercentageResponse;
import com.midetec.iot.devices.dimmable.impl.SetPercentageRequest;
import com.midetec.iot.devices.dimmable.impl.SetPercentageResponse;

public interface Dimmable {

    IOTResponse<DecrementPercentageResponse> decrementPercentage(IOTRequest<DecrementPercentageRequest> request);

    IOTResponse<IncrementPercentageResponse> incrementPercentage(IOTRequest<IncrementPercentageRequest> request);

    IOTResponse<SetPercentageResponse> setPercentage(IOTRequest<SetPercentageRequest> request);

}
