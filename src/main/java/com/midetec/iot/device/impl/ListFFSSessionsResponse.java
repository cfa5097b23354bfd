/*
 * ListingResponse typed to FFSSession; it adds no members of its own.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.device.model.FFSSession;

public class ListFFSSessionsResponse extends ListingResponse<FFSSession> {
}
