/*
 * Registers, under the patch module name, the request and response classes for the execute method.
 * It fills the maps inherited from AbstractRequestFactory when initialize runs.
 */
package com.midetec.iot.patches;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.patches.impl.ExecuteRequest;
import com.midetec.iot.patches.impl.ExecuteResponse;

public class PatchRequestFactory extends AbstractRequestFactory {

    public PatchRequestFactory() {
        super(AbstractPatch.MODULE);
    }

    @Override
    protected void initialize() {
        requestClzMap.put(AbstractPatch.execute, ExecuteRequest.class);
        responseClzMap.put(AbstractPatch.execute, ExecuteResponse.class);
    }

}
