/*
 * Carries the firmware URL sent with the fw_download request.
 */
package com.jaltatia.iot.debug.device

data class FwUpdateParams(var url: String)
