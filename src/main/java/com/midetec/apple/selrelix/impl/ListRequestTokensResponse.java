/*
 * ListingResponse subtype with no members beyond those ListingResponse defines.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.ListingResponse;

public class ListRequestTokensResponse extends ListingResponse {

}
