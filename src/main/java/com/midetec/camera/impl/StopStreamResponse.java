/*
 * Empty Response subclass; any data it carries comes from the base type.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;

public class StopStreamResponse extends Response {
}
