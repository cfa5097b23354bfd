package com.jaltatia.libtpnetwork.iprovider.tapo.iot.bulb;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;

import app.rx.a_2;

/**
 * Provider interface for bulb commands, looked up through the ARouter provider mechanism. Each
 * setter targets the given device and returns an a_2.
 */
public interface iTapoBulbProvider extends IProvider {

    a_2 setLightState(BaseALIoTDevice baseALIoTDevice, LightStateBean state);

    a_2 setBrightness(BaseALIoTDevice baseALIoTDevice, int brightness);

    a_2 setAutoLight(BaseALIoTDevice baseALIoTDevice, AutoLightBean autoLightBean);

    a_2 setLightingEffect(BaseALIoTDevice baseALIoTDevice, LightingEffectData lightingEffectData);
}
