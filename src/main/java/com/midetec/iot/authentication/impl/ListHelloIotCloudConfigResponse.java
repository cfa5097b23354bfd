/*
 * Listing response typed to AppHelloIotCloud items, with no members of its own.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AppHelloIotCloud;
import com.midetec.iot.common.ListingResponse;

public class ListHelloIotCloudConfigResponse extends ListingResponse<AppHelloIotCloud> {
}
