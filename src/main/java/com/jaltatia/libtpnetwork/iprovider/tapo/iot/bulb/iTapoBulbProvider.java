/*
 * Bulb service contract looked up through ARouter's IProvider. Each call targets one device and
 * returns a Completable that only signals completion or error, with no result value. The
 * brightness range and the bean contents are not checked at this level.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.iot.bulb;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;

import io.reactivex.Completable;

public interface iTapoBulbProvider extends IProvider {

    Completable setLightState(BaseALIoTDevice baseALIoTDevice, LightStateBean state);

    Completable setBrightness(BaseALIoTDevice baseALIoTDevice, int brightness);

    Completable setAutoLight(BaseALIoTDevice baseALIoTDevice, AutoLightBean autoLightBean);

    Completable setLightingEffect(BaseALIoTDevice baseALIoTDevice, LightingEffectData lightingEffectData);
}
