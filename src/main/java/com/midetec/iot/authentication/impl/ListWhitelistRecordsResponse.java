/*
 * Extends ListingResponse with no type argument, leaving the element type unfixed.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingResponse;

public class ListWhitelistRecordsResponse extends ListingResponse {
}
