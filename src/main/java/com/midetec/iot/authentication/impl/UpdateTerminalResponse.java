package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

/**
 * Represents a response to an UpdateTerminal operation.
 */

public class UpdateTerminalResponse extends Response {

}
