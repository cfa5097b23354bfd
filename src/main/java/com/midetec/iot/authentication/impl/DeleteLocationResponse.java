package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

/**
 * Response object for deleteLocation operation
 *
 */
public class DeleteLocationResponse extends Response {

}
