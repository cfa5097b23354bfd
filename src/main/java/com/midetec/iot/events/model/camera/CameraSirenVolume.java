/*
 * An empty class: no fields, no methods, nothing to set or read.
 */
package com.midetec.iot.events.model.camera;

public class CameraSirenVolume {
}
