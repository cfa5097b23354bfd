/*
 * Declares a public model class with no fields or methods of its own.
 */
package com.midetec.iot.device.model;

public class AccountDevice {
}
