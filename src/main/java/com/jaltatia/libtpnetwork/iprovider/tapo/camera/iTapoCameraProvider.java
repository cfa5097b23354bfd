/*
 * Camera marker of the device provider contract that adds no methods of its own.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.camera;

import com.jaltatia.libtpnetwork.iprovider.base.iDeviceProvider;

public interface iTapoCameraProvider extends iDeviceProvider {
}
