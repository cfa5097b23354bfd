/*
 * Marker interface implemented by AbstractCameraServer; it declares no methods.
 */
package com.midetec.camera;

public interface CameraServer {
}
