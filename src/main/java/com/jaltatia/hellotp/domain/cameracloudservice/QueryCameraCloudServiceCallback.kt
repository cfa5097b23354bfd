/*
 * Subclasses DeviceResponseHandler with no added members, giving the cloud storage status query
 * its own handler type.
 */
package com.jaltatia.hellotp.domain.cameracloudservice

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

class QueryCameraCloudServiceCallback(
    requestContext: DeviceRequestContext
) : DeviceResponseHandler(requestContext)
