package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

/**
 * Response object for deleteTerminal operation
 *
 */
public class DeleteTerminalResponse extends Response {

}
