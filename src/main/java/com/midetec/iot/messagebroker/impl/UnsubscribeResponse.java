/*
 * Declares an empty response subclass that adds nothing to Response.
 */
package com.midetec.iot.messagebroker.impl;

import com.midetec.iot.common.Response;

public class UnsubscribeResponse extends Response {
}
