/*
 * Gives person detection requests their own DeviceResponseHandler type without adding any
 * behaviour.
 */
package com.jaltatia.hellotp.domain.persondetection

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

class PersonDetectionCallback(requestContext: DeviceRequestContext) :
    DeviceResponseHandler(requestContext)
