/*
 * Camera marker of the sub-device contract that adds no methods of its own.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.camera;

import com.jaltatia.libtpnetwork.iprovider.base.iSubDeviceProvider;

public interface iTapoSubCameraDeviceProvider extends iSubDeviceProvider {
}
