/*
 * Abstract class that declares nothing; it adds no members to subclasses.
 */
package com.midetec.iot.devices.common;

public abstract class CommonBaseGamma {
}
