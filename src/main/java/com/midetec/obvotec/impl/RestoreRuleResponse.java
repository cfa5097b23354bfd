/*
 * A Response subtype with an empty body; every field comes from Response.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;

public class RestoreRuleResponse extends Response {
}
