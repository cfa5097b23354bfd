/*
 * Contract for resolving an account's location for a request, optionally narrowed to a subaccount.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.authentication.model.Location;

public interface LocationSupplier {
    Location getLocation(IOTRequest iotRequest, Long accountId);
    Location getLocation(IOTRequest iotRequest, Long accountId, Long subaccountId);
}
