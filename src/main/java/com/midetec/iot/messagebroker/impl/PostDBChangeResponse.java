package com.midetec.iot.messagebroker.impl;

import com.midetec.iot.common.Response;

/**
 * Response to "postDBChange". It adds no fields to Response.
 */
public class PostDBChangeResponse extends Response {
}
