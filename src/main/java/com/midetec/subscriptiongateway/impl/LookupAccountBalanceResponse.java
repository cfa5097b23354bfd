/*
 * Empty subclass of Response that declares no fields and adds no methods.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;

public class LookupAccountBalanceResponse extends Response {
}
