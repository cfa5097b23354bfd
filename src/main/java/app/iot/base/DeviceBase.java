/*
 * Abstract base type for devices; it declares no members.
 */
package app.iot.base;

public abstract class DeviceBase {

}
