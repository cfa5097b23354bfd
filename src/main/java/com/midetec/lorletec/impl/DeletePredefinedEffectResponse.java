/*
 * Response that adds no fields beyond the base Response class.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.Response;

public class DeletePredefinedEffectResponse extends Response {
}
