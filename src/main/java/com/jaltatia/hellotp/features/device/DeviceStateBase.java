/*
 * Abstract base class with no members; it gives subclasses only a common supertype.
 */
package com.jaltatia.hellotp.features.device;

public abstract class DeviceStateBase {}
