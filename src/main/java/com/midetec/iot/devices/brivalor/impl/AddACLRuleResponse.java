/*
 * Adds no members to Response, so it only gives this reply a distinct type.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class AddACLRuleResponse extends Response {
}
