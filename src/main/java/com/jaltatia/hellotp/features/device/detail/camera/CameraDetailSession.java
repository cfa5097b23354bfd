package com.jaltatia.hellotp.features.device.detail.camera;

import com.jaltatia.hellotp.features.device.detail.camera.common.AbstractCameraDetailFragment;

/**
 * The state the camera detail screens share across fragment instances, cleared when a new device's detail opens.
 */
public final class CameraDetailSession {

    private CameraDetailSession() {
    }

    public static void reset() {
        AbstractCameraDetailFragment.resetSharedState();
    }
}
