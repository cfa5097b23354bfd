/*
 * Declares an empty Response subclass with no fields or methods of its own.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;

public class UpdateQuotaResponse extends Response {
}
