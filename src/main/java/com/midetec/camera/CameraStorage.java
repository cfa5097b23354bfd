/*
 * Marker interface implemented by AbstractCameraStorage; it declares no methods.
 */
package com.midetec.camera;

public interface CameraStorage {
}
