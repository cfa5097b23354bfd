/*
 * Listing response for clients, extending ListingResponse without a type argument.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingResponse;

public class ListClientsResponse extends ListingResponse {
}
