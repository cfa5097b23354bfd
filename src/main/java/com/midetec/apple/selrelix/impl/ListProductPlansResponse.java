/*
 * ListingResponse subtype with no fields beyond those that ListingResponse defines.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.ListingResponse;

public class ListProductPlansResponse extends ListingResponse {

}
