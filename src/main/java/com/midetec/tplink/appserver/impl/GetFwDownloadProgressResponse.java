/*
 * Firmware download progress result; extends Response directly, not AppServerResponse.
 */
package com.midetec.tplink.appserver.impl;

import com.midetec.iot.common.Response;

public class GetFwDownloadProgressResponse extends Response
{
}
