/*
 * Adds bulb requests to the parent thing repository. Light state, power and brightness go through
 * setDeviceShadow, while default states and auto light go through setDeviceInfo. The presets and
 * the on/off-gradually setting are cached in LiveData. The presets LiveData feeds two mapped views
 * built with BulbPresetsHelper, and editPresetRule patches the cached presets in place after the
 * bulb accepts an edit. The on/off-gradually read and write fall back to the cloud thing's feature
 * when tryRemote accepts the local error.
 */
package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.libtapoiotapi.repository.CloudConnectRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtapoiotnetwork.bean.bulb.params.BulbDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.EditPresetRule;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.OnOffGraduallyBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType;

import java.util.List;

import app.util5.BulbPresetsHelper;
import kotlin.jvm.functions.Function1;

import app.support.GsonUtils;
import io.reactivex.Completable;
import io.reactivex.Observable;

/** Repository of a newer-generation bulb: its light state and the brightness/light presets it keeps. */
public class BulbRepository extends AbstractThingRepository<IoTBulbDevice> {
    /**
     * Filled by fetchPresets and re-posted by editPresetRule; both mapped views in this class
     * observe it.
     */
    private final MutableLiveData<BrightnessPresetsBean> bulbPresetsData = new MutableLiveData<>();
    private final MutableLiveData<OnOffGraduallyBean> onOffGraduallyData = new MutableLiveData<>();

    public BulbRepository(ThingContext context) {
        // Fixes the device-info model to IoTBulbDevice. The protected constructor lets subclasses
        // pass a subtype, and running info always parses as DeviceRunningInfoResult.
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

    public LiveData<List> getBulbTimerLiveData() {
        // Transformations.map returns a new LiveData on each call, and each one re-maps on every
        // post to bulbPresetsData.
        return Transformations.map(bulbPresetsData, (Function1<BrightnessPresetsBean, List>) BulbPresetsHelper::getBrightnessPresets);
    }

    public LiveData<List> getBulbLiveData() {
        return Transformations.map(bulbPresetsData, (Function1<BrightnessPresetsBean, List>) BulbPresetsHelper::getLightStatePresets);
    }

    /** The model of the last device info read, null before one is read. */
    public String getBulbModelKey() {
        // The cast holds for device info read through getDeviceInfo(), since both constructors
        // pass an IoTBulbDevice class. getValue may not yet show a value posted with postValue.
        IoTBulbDevice device = (IoTBulbDevice) mDeviceInfoLiveData.getValue();
        return device == null ? null : device.getModel();
    }

    /** The auto light mode of the last device info read, null before one is read. */
    public String getBulbDisplayText() {
        IoTBulbDevice device = (IoTBulbDevice) mDeviceInfoLiveData.getValue();
        return device == null ? null : device.getAutoMode();
    }

    public Observable<OnOffGraduallyBean> fetchFamilyInfo() {
        // On the cloud fallback, the feature JSON is parsed into the same bean; either reply is
        // cached in onOffGraduallyData.
        return postRequest("get_on_off_gradually_info", OnOffGraduallyBean.class)
                .onErrorResumeNext(th -> tryRemote((Throwable) th)
                        ? getThingFeature(EnumFeatureType.ON_OFF_GRADUALLY.getName())
                                .map(json -> (OnOffGraduallyBean) GsonUtils.fromJsonElement(json, OnOffGraduallyBean.class))
                        : Observable.error((Throwable) th))
                .doOnNext(onOffGraduallyData::postValue);
    }

    public LiveData<OnOffGraduallyBean> getFamilyInfoLiveData() {
        return onOffGraduallyData;
    }

    /** The ids of the groups the bulb belongs to, written to the bulb. */
    public Completable setGroupList(List<String> groupList) {
        // The reply is parsed as Object and discarded; no local state changes.
        return postRequest("set_group_list", groupList, Object.class).ignoreElements();
    }

    public Completable setOnOffGradually(OnOffGraduallyBean bean) {
        // The cache takes the bean as sent, and only after the local write or the cloud feature
        // update completes; a failure leaves the cache as it was.
        return postRequest("set_on_off_gradually_info", bean, Object.class)
                .onErrorResumeNext(th -> tryRemote((Throwable) th)
                        ? updateThingFeature(EnumFeatureType.ON_OFF_GRADUALLY.getName(), bean)
                        : Observable.error((Throwable) th))
                .ignoreElements()
                .doOnComplete(() -> onOffGraduallyData.postValue(bean));
    }

    /** Replaces the preset at the rule's index, on the device and in the presets held here. */
    /** Queries the bulb's cloud connection; the cloud connect repository announces a connected result. */
    public Observable refreshCloudState() {
        return RepositoryLookup.forThingDevice(mThingContext, CloudConnectRepository.class).queryCloudConnectState();
    }

    public Completable editPresetRule(EditPresetRule rule) {
        // The cache is patched only after the bulb accepts the edit. A missing cache or an
        // out-of-range index leaves it untouched. Example: with 4 cached states, index 3 replaces
        // the last one, while index 4 is skipped.
        return postRequest("edit_preset_rules", rule, Object.class)
                .ignoreElements()
                .doOnComplete(() -> {
                    BrightnessPresetsBean presets = bulbPresetsData.getValue();
                    List<LightStateBean> states = presets == null || presets.getPresets() == null ? null : presets.getPresets().getStates();
                    if (states != null && rule.getIndex() >= 0 && rule.getIndex() < states.size()) {
                        states.set(rule.getIndex(), rule.getState());
                        bulbPresetsData.postValue(presets);
                    }
                });
    }

    protected Observable<BrightnessPresetsBean> fetchPresets(MutableLiveData<BrightnessPresetsBean> presetsData) {
        // Subclasses pass their own LiveData here. The presets JSON from getPresets is parsed into
        // BrightnessPresetsBean and posted to the given LiveData.
        return getPresets()
                .map(json -> (BrightnessPresetsBean) GsonUtils.fromJsonElement(json, BrightnessPresetsBean.class))
                .doOnNext(presetsData::postValue);
    }
}
