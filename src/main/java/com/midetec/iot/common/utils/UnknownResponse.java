/*
 * Response with no fields beyond the inherited uri class name.
 */
package com.midetec.iot.common.utils;

import com.midetec.iot.common.Response;

public class UnknownResponse extends Response
{
}
