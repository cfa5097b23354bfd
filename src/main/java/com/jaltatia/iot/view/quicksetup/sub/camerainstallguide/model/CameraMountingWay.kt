package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.model

/**
 * Ways a camera can be mounted.
 */
enum class CameraMountingWay {
    /**
     * Mounting options offered by the install guide.
     */
    MOUNT_ON_WALL,
    MOUNT_WITH_ADHESIVE,
    MOUNT_WITH_SCREWS,
}
