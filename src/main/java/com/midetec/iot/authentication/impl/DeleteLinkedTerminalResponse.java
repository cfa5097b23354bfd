/*
 * Response type that declares nothing beyond what Response provides.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class DeleteLinkedTerminalResponse extends Response {
}
