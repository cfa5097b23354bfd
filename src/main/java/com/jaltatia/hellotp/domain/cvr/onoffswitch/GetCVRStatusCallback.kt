/*
 * Subclasses DeviceResponseHandler unchanged, giving the CVR status read its own handler type.
 */
package com.jaltatia.hellotp.domain.cvr.onoffswitch

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

class GetCVRStatusCallback(
    requestContext: DeviceRequestContext
) : DeviceResponseHandler(requestContext)
