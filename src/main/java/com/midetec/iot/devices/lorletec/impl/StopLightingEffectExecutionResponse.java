/*
 * Response to stopLightingEffectExecution with no fields of its own.
 */
package com.midetec.iot.devices.lorletec.impl;

import com.midetec.iot.common.Response;

public class StopLightingEffectExecutionResponse extends Response {
}
