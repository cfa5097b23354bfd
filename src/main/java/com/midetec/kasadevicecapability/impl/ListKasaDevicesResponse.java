/*
 * Listing response whose items are KasaDevice objects.
 */
package com.midetec.kasadevicecapability.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.kasadevicecapability.model.KasaDevice;

public class ListKasaDevicesResponse extends ListingResponse<KasaDevice> {

}
