/*
 * Marker of the sub-device contract for these devices that adds no methods of its own.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.iot;

import com.jaltatia.libtpnetwork.iprovider.base.iSubDeviceProvider;

public interface iTapoSubIoTDeviceProvider extends iSubDeviceProvider {
}
