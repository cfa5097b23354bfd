/*
 * Listing reply typed to CloudStorageEligibleDevice entries, adding no members of its own.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.CloudStorageEligibleDevice;
import com.midetec.iot.common.ListingResponse;

public class ListCloudStorageEligibleDevicesResponse extends ListingResponse<CloudStorageEligibleDevice> {
}
