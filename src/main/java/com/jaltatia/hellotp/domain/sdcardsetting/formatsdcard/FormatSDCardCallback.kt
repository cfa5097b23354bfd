/*
 * Response handler for the card-format request; it adds nothing to DeviceResponseHandler and uses
 * its handling as is.
 */
package com.jaltatia.hellotp.domain.sdcardsetting.formatsdcard

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

class FormatSDCardCallback(requestContext: DeviceRequestContext) : DeviceResponseHandler(requestContext)
