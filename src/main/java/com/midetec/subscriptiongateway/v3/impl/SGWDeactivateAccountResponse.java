/*
 * Empty Response subtype with no fields, so callers receive only the base Response data.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;

public class SGWDeactivateAccountResponse extends Response {
}
