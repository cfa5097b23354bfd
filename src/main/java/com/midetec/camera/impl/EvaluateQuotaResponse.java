/*
 * Reply to quota evaluation, with no fields beyond those of Response.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;

public class EvaluateQuotaResponse extends Response {
}
