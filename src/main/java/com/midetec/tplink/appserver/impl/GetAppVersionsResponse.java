/*
 * Listing response whose entries are AppVersionInfo; adds nothing to ListingResponse.
 */
package com.midetec.tplink.appserver.impl;

import com.midetec.iot.app.AppVersionInfo;
import com.midetec.iot.common.ListingResponse;

public class GetAppVersionsResponse extends ListingResponse<AppVersionInfo>
{
}
