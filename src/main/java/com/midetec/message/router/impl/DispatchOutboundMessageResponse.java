package com.midetec.message.router.impl;

import com.midetec.iot.common.Response;

/**
 * The response to a dispatchOutboundMessage request
 */
public class DispatchOutboundMessageResponse extends Response {
}
