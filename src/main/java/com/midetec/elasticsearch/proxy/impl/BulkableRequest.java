/*
 * Base for requests that can each be turned into a single BulkAction for the producer path.
 */
package com.midetec.elasticsearch.proxy.impl;

import com.midetec.iot.common.Request;

public abstract class BulkableRequest extends Request {

  public abstract BulkAction getBulkAction();
}
