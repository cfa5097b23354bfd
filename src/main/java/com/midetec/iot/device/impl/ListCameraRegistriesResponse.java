/*
 * ListingResponse typed to CameraRegistry; it adds no members of its own.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.device.model.CameraRegistry;

public class ListCameraRegistriesResponse extends ListingResponse<CameraRegistry> {
}
