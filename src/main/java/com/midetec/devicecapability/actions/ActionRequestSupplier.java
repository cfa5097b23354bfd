/*
 * Callback that turns an ActionRequest into an arbitrary request object.
 */
package com.midetec.devicecapability.actions;

import com.midetec.devicecapability.actions.request.ActionRequest;

public interface ActionRequestSupplier {
    Object request(ActionRequest request);
}
