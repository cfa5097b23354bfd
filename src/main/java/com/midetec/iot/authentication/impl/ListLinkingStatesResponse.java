/*
 * Listing response whose ListingResponse element type is fixed to LinkingState.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkingState;
import com.midetec.iot.common.ListingResponse;

public class ListLinkingStatesResponse extends ListingResponse<LinkingState> {
}
