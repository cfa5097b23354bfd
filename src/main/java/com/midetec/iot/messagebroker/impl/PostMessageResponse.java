/*
 * Response to a message post that adds no fields to the base Response.
 */
package com.midetec.iot.messagebroker.impl;

import com.midetec.iot.common.Response;

public class PostMessageResponse extends Response {
}
