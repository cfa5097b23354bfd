/*
 * Listing response whose items are KasaDevice objects; it adds no fields beyond ListingResponse.
 */
package com.midetec.kasa.device.capability.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.kasa.device.capability.model.KasaDevice;

public class ListKasaDevicesResponse extends ListingResponse<KasaDevice> {
}
