/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package com.midetec.iot.device.impl;

abstract public class AbstractDeviceImpl {

}
