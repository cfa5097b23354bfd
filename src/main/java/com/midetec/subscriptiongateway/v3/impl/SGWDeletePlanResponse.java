/*
 * Response subtype with no fields of its own beyond the Response base.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;

public class SGWDeletePlanResponse extends Response {
}
