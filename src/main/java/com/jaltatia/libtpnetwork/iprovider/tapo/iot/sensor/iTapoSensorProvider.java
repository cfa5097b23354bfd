/*
 * ARouter provider contract for sensors that declares no operations beyond IProvider.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.iot.sensor;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface iTapoSensorProvider extends IProvider {

}
