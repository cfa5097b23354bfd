/*
 * Subclass of Response that declares no fields or methods of its own.
 */
package com.midetec.iot.patches.impl;

import com.midetec.iot.common.Response;

public class ExecuteResponse extends Response {

}
