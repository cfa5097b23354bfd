/*
 * Declares the single operation of a patch module: execute, which takes an ExecuteRequest and
 * answers with an ExecuteResponse.
 */
package com.midetec.iot.patches;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.patches.impl.ExecuteRequest;
import com.midetec.iot.patches.impl.ExecuteResponse;

public interface Patch {

    IOTResponse<ExecuteResponse> execute(IOTRequest<ExecuteRequest> request);
}
