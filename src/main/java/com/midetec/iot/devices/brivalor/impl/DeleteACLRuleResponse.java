/*
 * Declares no members; it only gives this reply a type of its own under Response.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class DeleteACLRuleResponse extends Response {
}
