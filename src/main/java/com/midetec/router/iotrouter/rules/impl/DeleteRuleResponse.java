/*
 * Marker response type for rule deletion that adds nothing to the inherited Response fields.
 */
package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Response;

public class DeleteRuleResponse extends Response {
}
