/*
 * Empty abstract base class that declares no state or behavior.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport;

public abstract class ViewPortBase {
}
