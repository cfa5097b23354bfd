/*
 * Subclasses DeviceResponseHandler with no added members, naming the handler used when setting CVR
 * status.
 */
package com.jaltatia.hellotp.domain.cvr.onoffswitch

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

class ChangeCVRStatusCallback(
    requestContext: DeviceRequestContext
) : DeviceResponseHandler(requestContext)
