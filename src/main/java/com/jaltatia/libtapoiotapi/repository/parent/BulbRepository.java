package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtapoiotnetwork.bean.bulb.params.BulbDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;

import app.support.GsonUtils;
import io.reactivex.Completable;
import io.reactivex.Observable;

/** Repository of a Tapo bulb: its light state and the brightness/light presets it keeps. */
public class BulbRepository extends AbstractThingRepository<IoTBulbDevice> {
    private final MutableLiveData<BrightnessPresetsBean> bulbPresetsData = new MutableLiveData<>();

    public BulbRepository(ThingContext context) {
        this(context, IoTBulbDevice.class);
    }

    protected BulbRepository(ThingContext context, Class<? extends IoTBulbDevice> deviceInfoClass) {
        super(context, deviceInfoClass, DeviceRunningInfoResult.class);
    }

    public LiveData<BrightnessPresetsBean> getBulbPresetsLiveData() {
        return bulbPresetsData;
    }

    public Observable<BrightnessPresetsBean> fetchBulbPresets() {
        return fetchPresets(bulbPresetsData);
    }

    public Completable setBulbLightState(LightStateBean lightState) {
        return setDeviceShadow(new BulbDeviceInfoParams(lightState));
    }

    public Completable setDeviceOn(boolean deviceOn) {
        BulbDeviceInfoParams params = new BulbDeviceInfoParams();
        params.setDeviceOn(deviceOn);
        return setDeviceShadow(params);
    }

    public Completable setDefaultStates(DefaultStatesBean defaultStates) {
        BulbDeviceInfoParams params = new BulbDeviceInfoParams();
        params.setDefaultStates(defaultStates);
        return setDeviceInfo(params);
    }

    public Completable setBrightness(int brightness) {
        BulbDeviceInfoParams params = new BulbDeviceInfoParams();
        params.setBrightness(brightness);
        return setDeviceShadow(params);
    }

    public Completable setAutoLight(AutoLightBean autoLight) {
        BulbDeviceInfoParams params = new BulbDeviceInfoParams();
        params.setAutoLight(autoLight);
        return setDeviceInfo(params);
    }

    protected Observable<BrightnessPresetsBean> fetchPresets(MutableLiveData<BrightnessPresetsBean> presetsData) {
        return getPresets()
                .map(json -> (BrightnessPresetsBean) GsonUtils.fromJsonElement(json, BrightnessPresetsBean.class))
                .doOnNext(presetsData::postValue);
    }
}
