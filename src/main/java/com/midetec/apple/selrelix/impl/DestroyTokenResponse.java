package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Response;

/**
 * Response for destroying one token; it adds no fields to Response.
 */
public class DestroyTokenResponse extends Response {
}
