/*
 * ARouter service contract for camera lookups. isSupportedCamera takes a device id while the rest
 * take an alias. fetchCameraConfig is asynchronous, and the other three answer synchronously.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.camera;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.ServiceList;

import io.reactivex.Observable;

public interface ITapoCameraUtilsProvider extends IProvider {

    boolean isSupportedCamera(String deviceId);

    Observable fetchCameraConfig(String alias);

    ServiceList getServiceList(String alias);

    boolean hasComponent(ComponentType componentType, String alias);

    boolean isCloudCamera(String alias);

}
