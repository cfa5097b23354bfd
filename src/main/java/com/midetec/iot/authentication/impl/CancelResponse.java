/*
 * Response type that declares nothing beyond what Response already provides.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class CancelResponse extends Response {
}
