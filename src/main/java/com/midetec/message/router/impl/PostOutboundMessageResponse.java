package com.midetec.message.router.impl;

import com.midetec.iot.common.Response;

/**
 * The response to a postOutboundMessage request
 */
public class PostOutboundMessageResponse extends Response {
}
