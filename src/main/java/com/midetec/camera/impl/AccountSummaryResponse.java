/*
 * Listing response whose entries are CameraStorageMeta records; it adds nothing to
 * ListingResponse.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.CameraStorageMeta;
import com.midetec.iot.common.ListingResponse;

public class AccountSummaryResponse extends ListingResponse<CameraStorageMeta> {

}
