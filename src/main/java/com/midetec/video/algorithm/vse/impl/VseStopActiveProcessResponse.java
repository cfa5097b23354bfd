/*
 * Empty response for a stop request, adding no fields to Response.
 */
package com.midetec.video.algorithm.vse.impl;

import com.midetec.iot.common.Response;

public class VseStopActiveProcessResponse extends Response {
}
