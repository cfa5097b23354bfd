/*
 * Concrete camera repository that adds nothing to CameraBaseRepository and only passes the device
 * context up.
 */
package com.jaltatia.libtapocameraapi.repo.base;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

public class CameraRepository extends CameraBaseRepository {


    public CameraRepository(TPCameraDeviceContext thingContext) {
        super(thingContext);
    }
}
