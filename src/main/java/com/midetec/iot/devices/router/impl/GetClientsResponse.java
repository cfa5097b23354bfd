/*
 * Listing response typed to Client entries, adding nothing beyond ListingResponse itself.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.ListingResponse;

public class GetClientsResponse extends ListingResponse<Client> {

}
