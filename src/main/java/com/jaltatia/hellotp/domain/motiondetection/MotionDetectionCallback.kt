/*
 * Gives motion detection requests their own DeviceResponseHandler type without adding any
 * behaviour.
 */
package com.jaltatia.hellotp.domain.motiondetection

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

class MotionDetectionCallback(requestContext: DeviceRequestContext) :
    DeviceResponseHandler(requestContext)
