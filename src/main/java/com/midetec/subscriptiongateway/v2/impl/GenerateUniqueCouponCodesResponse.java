/*
 * Response with no fields and no explicit constructor, so it holds only the state that Response
 * provides.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class GenerateUniqueCouponCodesResponse extends Response
{
}
