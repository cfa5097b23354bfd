package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

/**
 * Response object for deleteLinkedAccount operation
 *
 */
public class DeleteLinkedAccountResponse extends Response {

}
