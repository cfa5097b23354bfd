/*
 * Keeps a local DetectionConfig mirror of a camera's motion-detection settings and writes changes
 * to the device through the client from resolveClient(). loadMotionInfo and applyMotionInfo
 * replace the whole mirror with a state mapped from a MotionDetectionInfo. setMotionConfig,
 * pushMotionConfig and setRegions send a request first and patch the mirror on the main thread
 * only when a reply passes the boolean result transformer. The enhanced flag is also published
 * through configLiveData. Motion push subscription goes through a TCMessagePushRepository obtained
 * for the account and is changed only for devices that are not local-only.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libiotcloud.bean.SubscribeItemBean;
import com.jaltatia.libiotcloud.enumerate.EnumMsgSubscribeType;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.MotionDetectConfig;
import com.jaltatia.libtapocameranetwork.model.MotionDetectRegion;
import com.jaltatia.libtapocameranetwork.model.MotionDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository;

import java.util.ArrayList;
import java.util.List;

import model.DetectionConfig;
import model.TimeSpan;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

import app.login.presenter.PresenterProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.camera.retry.ResponseTransformers;

import app.common2.DeviceUtil;


/**
 * 承载动检相关的数据
 */
public class MotionDetectionRepository extends CameraRepository {
    /**
     * 最新动检配置
     */
    private DetectionConfig detectConfig = new DetectionConfig();
    /**
     * Carries the enhanced flag from getEnabledFlag, which is null when the device did not report
     * one; pushMotionConfig and applyMotionConfig post it, setMotionConfig does not.
     */
    public final MutableLiveData configLiveData = new MutableLiveData<>();
    private ALCameraDevice cameraDevice;
    private TCMessagePushRepository messagePushRepository;

    public MotionDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        // The device is captured once here; the helpers below read this reference and answer false
        // when it is null.
        this.cameraDevice = deviceContext.getCameraDevice();
        this.messagePushRepository = PresenterProvider.providePresenter(deviceContext.getAccountContext(), TCMessagePushRepository.class);
    }

    private SubscribeItemBean querySubscribeItem(String deviceID) {
        return messagePushRepository.getSubscribeItem(deviceID);
    }

    private boolean isMotionSubscribed(String deviceID) {
        SubscribeItemBean subscribeItemBean = querySubscribeItem(deviceID);
        // A device with no cached subscribe item counts as not subscribed.
        return subscribeItemBean != null && subscribeItemBean.isSubscribeCameraMotion();
    }


    /**
     * 保存配置
     */
    private void saveMotionConfig(boolean enabled, int level, Boolean resp) {
        if (detectConfig != null) {
            detectConfig.setActive(enabled);
            detectConfig.setLevel(level);
            markMotionEnabled(enabled);
        }
    }

    private void saveMotionConfigWithEnhanced(boolean enabled, int level, Boolean enhanced, Boolean resp) {
        if (detectConfig != null) {
            detectConfig.setActive(enabled);
            detectConfig.setLevel(level);
            detectConfig.setEnabledFlag(enhanced);
            markMotionEnabled(enabled);
            // Posting after the mirror is patched lets observers see the enhanced state that the
            // device just accepted.
            configLiveData.postValue(detectConfig.getEnabledFlag());
        }
    }

    private void updateFromState(DetectionConfig state) {
        // Stores a copy rather than the mapped object itself.
        detectConfig = state.copy();
    }

    private void saveRegions(List regions, Boolean resp) {
        if (this.detectConfig != null) {
            this.detectConfig.setItems(regions);
        }
    }

    private ObservableSource subscribeMotionForDevice(boolean subscribe, ALCameraDevice deviceInfo) {
        String deviceID2 = deviceInfo.getDeviceId();
        // A fresh item is built, and the off-bit mask of the cached item is carried over, so only
        // CAMERA_MOTION changes; with no cached item the bean starts from its own defaults.
        SubscribeItemBean subscribeItem1 = new SubscribeItemBean(deviceID2);
        SubscribeItemBean subscribeItem = querySubscribeItem(deviceID2);
        if (subscribeItem != null) {
            subscribeItem1.setDeviceSubscribeOffBit(subscribeItem.getDeviceSubscribeOffBit());
        }
        if (subscribe) {
            subscribeItem1.addSubscribeFunc(EnumMsgSubscribeType.CAMERA_MOTION);
        } else {
            subscribeItem1.removeSubscribeFunc(EnumMsgSubscribeType.CAMERA_MOTION);
        }
        return messagePushRepository.updateSubscribeItem(deviceID2, subscribeItem1);
    }

    private void markMotionEnabled(boolean enabled) {
        // Sets the per-device motion mark the first time motion is enabled; it needs a device
        // context with an MD5 id, is skipped when already marked or when enabled is false, and is
        // never cleared here.
        if (getIoTDeviceContext() != null && ((TPCameraDeviceContext) getIoTDeviceContext()).getDeviceIdMD5() != null
                && !DeviceUtil.isMotionMarked(((TPCameraDeviceContext) getIoTDeviceContext()).getDeviceIdMD5()) && enabled) {
            DeviceUtil.setMotionMarked(((TPCameraDeviceContext) getIoTDeviceContext()).getDeviceIdMD5(), true);
        }
    }

    /**
     * Enabled goes through OptionSwitch.isOn, and sensitivity is parsed with a fallback of 0, so
     * null or "abc" gives level 0; an empty enhanced value gives a null flag. Region x, y, width,
     * height fill start hour, start minute, end hour, end minute: x "10", y "20", width "30",
     * height "40" gives 10, 20, 30, 40. A null config keeps DetectionConfig defaults, and null
     * regions leave the items unset.
     */
    private static DetectionConfig toMotionConfigState(MotionDetectionInfo info) {
        MotionDetectConfig config = info.getConfig();
        List regions = info.getRegions();
        DetectionConfig state = new DetectionConfig();
        if (config != null) {
            state.setActive(OptionSwitch.isOn(config.getEnabled()));
            state.setLevel(NumberUtils.toInt(config.getDigitalSensitivity(), 0));
            state.setEnabledFlag(!StringUtils.isEmpty(config.getEnhanced()) ? OptionSwitch.isOn(config.getEnhanced()) : null);
        }

        if (regions != null) {
            List items = new ArrayList(regions.size());
            for (Object region1 : regions) {
                MotionDetectRegion region = (MotionDetectRegion) region1;
                TimeSpan item = new TimeSpan();
                item.setStartHour(NumberUtils.toInt(region.getX(), 0));
                item.setStartMinute(NumberUtils.toInt(region.getY(), 0));
                item.setEndHour(NumberUtils.toInt(region.getWidth(), 0));
                item.setEndMinute(NumberUtils.toInt(region.getHeight(), 0));
                items.add(item);
            }
            state.setItems(items);
        }
        return state;
    }

    /**
     * 设置配置
     *
     * @param level  灵敏度
     * @param enable 动检开关
     */
    public Observable setMotionConfig(boolean enable, int level) {
        // Enhanced is passed as null, so only the switch and the sensitivity are sent.
        MotionDetectConfig motionDetectConfig = new MotionDetectConfig(level, enable, null);
        // The mirror is patched on the main thread only for replies the transformer lets through,
        // and each such reply is then emitted as TRUE.
        return this.resolveClient().setMotionDetectConfig(motionDetectConfig).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(resp -> {
            saveMotionConfig(enable, level, resp);
        }).map(input -> Boolean.TRUE);
    }

    /**
     * 设置配置，开关与灵敏度沿用当前配置
     *
     * @param enhance 敏感度开关
     */
    public Observable pushMotionConfig(Boolean enhance, Integer level) {
        // Enable and level are read from the mirror at call time, so without an earlier load the
        // defaults of a fresh DetectionConfig are sent with the new enhanced value.
        boolean originEnable = detectConfig.isActive();
        int originLevel = detectConfig.getLevel();
        MotionDetectConfig motionDetectConfig = new MotionDetectConfig(originLevel, originEnable, enhance);
        return this.resolveClient().setMotionDetectConfig(motionDetectConfig).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(resp -> {
            saveMotionConfigWithEnhanced(originEnable, originLevel, enhance, resp);
        }).map(input -> Boolean.TRUE);
    }

    /**
     * Reverses the mapping in toMotionConfigState: start hour, start minute, end hour, end minute
     * become x, y, width, height.
     */
    public MotionDetectRegion toMotionDetectRegion(TimeSpan timeSpan) {
        return new MotionDetectRegion(timeSpan.getStartHour(), timeSpan.getStartMinute(),
                timeSpan.getEndHour(), timeSpan.getEndMinute());
    }

    public DetectionConfig getDetectConfig() {
        return detectConfig;
    }

    public boolean hasThingOrCloudDevice() {
        return cameraDevice != null && cameraDevice.isHasThingOrCloudDevice();
    }

    public boolean isDeviceOnline() {
        return cameraDevice != null && cameraDevice.isOnline();
    }

    public boolean isCurrentDeviceMotionSubscribed() {
        if (cameraDevice != null) {
            return isMotionSubscribed(cameraDevice.getDeviceId());
        } else {
            return false;
        }
    }

    public Observable loadMotionInfo() {
        // Mapping runs on the io thread, and the mirror is replaced on the main thread before TRUE
        // is emitted.
        return this.resolveClient().getMotionDetectionInfo().compose(ResponseTransformers.<MotionDetectionInfo>resultTransformer()).subscribeOn(Schedulers.io()).map(MotionDetectionRepository::toMotionConfigState).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::updateFromState).map(input -> Boolean.TRUE);
    }

    public Observable setRegions(List regions) {
        // Every element must be a TimeSpan or the cast throws; after success the caller's own list
        // is stored as the mirror's items.
        List motionRegions = new ArrayList(regions.size());
        for (Object region : regions) {
            motionRegions.add(toMotionDetectRegion((TimeSpan) region));
        }
        return this.resolveClient().setMotionDetectRegions(motionRegions).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(resp -> this.saveRegions(regions, resp)).map(input -> Boolean.TRUE);
    }

    public void applyMotionInfo(MotionDetectionInfo info) {
        // Same mapping as loadMotionInfo but applied synchronously, and configLiveData is not
        // posted.
        detectConfig = toMotionConfigState(info).copy();
    }

    public Observable subscribeMotionIfRemote(boolean subscribe) {
        // A missing or local-only device yields false without contacting the push service.
        if (cameraDevice != null && !cameraDevice.isLocalOnly()) {
            return Observable.just(cameraDevice).flatMap(deviceInfo -> subscribeMotionForDevice(subscribe, deviceInfo));
        } else {
            return Observable.just(false);
        }
    }

    /**
     * Unlike applyMotionInfo, this updates only the switch, level and enhanced flag and keeps the
     * stored regions; a null config changes nothing.
     */
    public void applyMotionConfig(MotionDetectConfig config) {
        if (config != null) {
            detectConfig.setActive(OptionSwitch.isOn(config.getEnabled()));
            detectConfig.setLevel(NumberUtils.toInt(config.getDigitalSensitivity(), 0));
            boolean isEmpty = StringUtils.isEmpty(config.getEnhanced());
            detectConfig.setEnabledFlag(!isEmpty ? OptionSwitch.isOn(config.getEnhanced()) : null);
            configLiveData.postValue(detectConfig.getEnabledFlag());
        }
    }
}
