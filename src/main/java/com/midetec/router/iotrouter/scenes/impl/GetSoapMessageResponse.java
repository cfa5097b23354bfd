package com.midetec.router.iotrouter.scenes.impl;

import com.midetec.iot.common.Response;

/**
 * Reply to "getSoapMessage"; carries no fields of its own.
 */
public class GetSoapMessageResponse extends Response {
}
