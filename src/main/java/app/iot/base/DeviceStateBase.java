/*
 * Abstract base type for device state; it declares no members.
 */
package app.iot.base;

public abstract class DeviceStateBase {
}
