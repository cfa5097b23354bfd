/*
 * Empty interface; implementing it adds a type but no methods.
 */
package app.device.marker;

public interface DeviceMarker {

}
