/*
 * Builds the camera command tables on top of the siren factory: the parent's initialize fills
 * requestClzMap and responseClzMap first, then three camera initializers add entries in list
 * order.
 */
package com.midetec.iot.devices.camera;

import com.midetec.iot.devices.siren.SirenRequestFactory;

import java.util.ArrayList;
import java.util.List;

public class CameraRequestFactory extends SirenRequestFactory {

    private List<CameraRequestInitializer> initializerList;

    public CameraRequestFactory() {
        super("camera");
    }

    private void registerInitializers() {
        initializerList = new ArrayList<CameraRequestInitializer>();
        initializerList.add(new CameraCommonRequestInitializer());
        initializerList.add(new PanTiltZoomCameraRequestInitializer());
        initializerList.add(new VideoOnDemandCameraRequestInitializer());
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The list is rebuilt on each call, so repeated calls do not stack initializers. Later
        // initializers overwrite any matching keys from earlier ones.
        registerInitializers();
        for (CameraRequestInitializer initializer : initializerList) {
            initializer.initialize(requestClzMap, responseClzMap);
        }
    }
}
