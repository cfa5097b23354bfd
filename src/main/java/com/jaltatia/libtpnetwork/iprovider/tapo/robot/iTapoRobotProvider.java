/*
 * Robot provider contract that adds nothing beyond iDeviceProvider.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.robot;

import com.jaltatia.libtpnetwork.iprovider.base.iDeviceProvider;

public interface iTapoRobotProvider extends iDeviceProvider {

}
