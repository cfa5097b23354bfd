/*
 * Empty Response subtype used as the removeControl result type.
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.Response;

public class RemoveControlResponse extends Response {
}
