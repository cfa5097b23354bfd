/*
 * Empty Response subclass that declares no fields or methods of its own.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;

public class ResetFreeTrialResponse extends Response {
}
