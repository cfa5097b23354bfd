/*
 * Declares an empty class with no fields or methods.
 */
package com.midetec.iot.devices.camera.impl;

public class PanTiltZoomMoveDirection {
}
