/*
 * Listing response whose ListingResponse element type is fixed to UserContextImpl.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.context.UserContextImpl;

public class ListTerminalsResponse extends ListingResponse<UserContextImpl> {
}
