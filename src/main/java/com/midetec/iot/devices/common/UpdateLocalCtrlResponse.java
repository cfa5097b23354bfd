/*
 * Response type adding nothing beyond what the base Response defines.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class UpdateLocalCtrlResponse extends Response {

}
