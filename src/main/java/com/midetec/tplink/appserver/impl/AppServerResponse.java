/*
 * Common parent of this module's typed responses; adds nothing to Response.
 */
package com.midetec.tplink.appserver.impl;

import com.midetec.iot.common.Response;

public class AppServerResponse extends Response
{
}
