package com.midetec.message.router.impl;

import com.midetec.iot.common.Response;

/**
 * The response to a dispatchInboundMessage request
 */
public class DispatchInboundMessageResponse extends Response {
}
