/*
 * Response type for vaeStopActiveProcess, adding no fields to its superclass.
 */
package com.midetec.video.algorithm.vae.impl;

import com.midetec.iot.common.Response;

public class VaeStopActiveProcessResponse extends Response {
}
