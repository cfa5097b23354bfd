/*
 * Listing reply typed to FreeCloudStorageDevice entries, adding no members of its own.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.FreeCloudStorageDevice;
import com.midetec.iot.common.ListingResponse;

public class ListFreeCloudStorageDevicesResponse extends ListingResponse<FreeCloudStorageDevice> {
}
