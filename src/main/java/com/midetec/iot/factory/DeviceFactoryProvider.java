/*
 * Maps a device type and model to the name of the module that handles its requests.
 */
package com.midetec.iot.factory;

public interface DeviceFactoryProvider {

   String getModule(String type, String model);

}
