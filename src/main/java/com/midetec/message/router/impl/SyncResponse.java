package com.midetec.message.router.impl;

import com.midetec.iot.common.Response;

/**
 * The response to a sync request
 */
public class SyncResponse extends Response {
}
