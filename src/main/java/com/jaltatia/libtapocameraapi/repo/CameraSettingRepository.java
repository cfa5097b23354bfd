/*
 * Wraps the camera's settings requests in RxJava streams and records what they return. Every
 * request starts from resolveClient(), most of them through getCameraApi(null), passes the
 * response through a ResponseTransformers step and subscribes on the io scheduler. Results land in
 * the shared cameraCache, in imageSettings or in settingsLoaded as side effects inside doOnNext or
 * map, so nothing is recorded until a caller subscribes and a response arrives. A component
 * settings read is the one chained flow: it refreshes the SD card entry, marks settings loaded,
 * then reads the image flip. The timezone members serve the CameraApi interface and read or write
 * the timezone kept in cameraCache.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.BasicInfo;
import com.jaltatia.libtapocameranetwork.model.CameraInfo;
import com.jaltatia.libtapocameranetwork.model.CameraInfoCache;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.DetectEventState;
import com.jaltatia.libtapocameranetwork.model.HardDiskInfo;
import com.jaltatia.libtapocameranetwork.model.HardDiskLoop;
import com.jaltatia.libtapocameranetwork.model.ImageFlip;
import com.jaltatia.libtapocameranetwork.model.ImageFlipOptionSwitch;
import com.jaltatia.libtapocameranetwork.model.LocationInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Request;
import com.jaltatia.libtapocameranetwork.model.SdCardInfoCache;
import com.jaltatia.libtapocameranetwork.model.SdCardStatus;
import com.jaltatia.libtapocameranetwork.model.ServiceList;
import com.jaltatia.libtapocameranetwork.model.Timezone;
import com.jaltatia.libtapocameranetwork.model.SettingComposite;

import app.camera.retry.ResponseTransformers;
import app.util5.StorageSize;
import camera.api.CameraApiBase;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import json.JsonUtils;

import java.util.Arrays;

/**
 * Reads a camera's settings (component settings, paid-service list, event state) and keeps what it last reported.
 */
public class CameraSettingRepository extends CameraRepository implements CameraApi {
    /**
     * One holder for the whole repository; its getter hands out this same instance, so callers
     * holding it see every later write from the fetch methods.
     */
    private final CameraSettingsData cameraCache = new CameraSettingsData();
    /**
     * Stays false until a component settings read succeeds; the public setter can set it back at
     * any time.
     */
    private boolean settingsLoaded;
    private ImageFlip imageSettings;

    public CameraSettingRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public CameraSettingsData getCameraCache() {
        return cameraCache;
    }

    public boolean isSettingsLoaded() {
        return settingsLoaded;
    }

    public void setSettingsLoaded(boolean settingsLoaded) {
        this.settingsLoaded = settingsLoaded;
    }

    /**
     * Emits true once the component settings arrive. The image flip read runs only after that, and
     * a failure in it still yields true, so callers can't tell from the value whether
     * imageSettings was refreshed.
     */
    public Observable<Boolean> fetchComponentSettings(CameraComponent component) {
        return resolveClient().getCameraApi(null).flatMap(api -> api.getComponentSettings(component))
                .compose(ResponseTransformers.<SettingComposite>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(composite -> {
                    // The SD card entry is rebuilt only when the camera lists an SD card
                    // component; otherwise the previous entry stays in cameraCache.
                    if (component.hasComponent(ComponentType.SD_CARD)) {
                        updateSdCardInfo((SettingComposite) composite);
                    }
                    // Set before the image flip read starts, so it is true even when that read
                    // fails.
                    settingsLoaded = true;
                    return Boolean.TRUE;
                })
                .flatMap(loaded -> loadImageSettings().map(flip -> loaded).onErrorReturnItem(loaded));
    }

    /**
     * Stores the flip section in imageSettings as a side effect; within this class it is only
     * called chained after the component settings read.
     */
    private Observable<ImageFlip> loadImageSettings() {
        return resolveClient().getImageFlip()
                .compose(ResponseTransformers.<ImageFlip>resultTransformer())
                .doOnNext(flip -> imageSettings = (ImageFlip) flip);
    }

    /** The image switch section last read with the component settings or set; null before. */
    public ImageFlip getImageSettings() {
        return imageSettings;
    }

    /** Flips the picture or turns the flip off; the kept image settings follow on success. */
    public Observable<Boolean> setImageFlip(boolean enabled) {
        return resolveClient().getCameraApi(null).flatMap(api -> api.setImageFlip(enabled))
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(ok -> imageSettings = new ImageFlip(new ImageFlip.Image(new ImageFlip.ImageSwitch(null, null, null, null, null,
                        (enabled ? ImageFlipOptionSwitch.ON : ImageFlipOptionSwitch.OFF).getRaw()))))
                .map(ok -> enabled);
    }

    /**
     * Rebuilds the SD card entry from one composite's disk info and loop setting; a composite
     * without disk info leaves the previous entry in place.
     */
    private void updateSdCardInfo(SettingComposite composite) {
        HardDiskInfo disk = composite.getHardDiskInfo();
        HardDiskLoop loop = composite.getHardDiskLoop();
        // Missing loop data counts as loop recording off.
        boolean loopEnabled = loop != null && OptionSwitch.isOn(loop.getLoop());
        if (disk != null) {
            SdCardInfoCache cache = new SdCardInfoCache(
                    SdCardStatus.fromString(disk.getStatus()),
                    disk.getDetectStatus(),
                    disk.getTotalVideoSpace(),
                    SdCardRepository.calculateRemainingSpace(disk.getTotalVideoSpace(), disk.getFreeVideoSpace()),
                    disk.getFreeVideoSpace(),
                    loopEnabled,
                    disk.getTotalSpace());
            String realTotalSpace = cache.getRealTotalSpace();
            // A card whose real total space is above 0B and at most 2GB is marked abnormal
            // whatever status it reported: 1GB is abnormal, while 0B or 64GB keeps the parsed
            // status. A null size skips the check.
            if (realTotalSpace != null && StorageSize.compareSizes(realTotalSpace, "2GB") <= 0
                    && StorageSize.compareSizes(realTotalSpace, "0B") > 0) {
                cache.setStatus(SdCardStatus.ABNORMAL);
            }
            // Written only after the status check, so readers of cameraCache never see the
            // unadjusted entry.
            cameraCache.setSdCardInfoCache(cache);
        }
    }

    /**
     * Keeps the list in cameraCache and also saves it as JSON through SP, keyed by the device's ID
     * MD5.
     */
    public Observable<ServiceList> fetchTapoCareServiceList() {
        return resolveClient().getCameraApi(null).flatMap(CameraApiBase::getServiceList)
                .compose(ResponseTransformers.<ServiceList>resultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(serviceList -> {
                    cameraCache.setTapoCareNeedPayFunctionList((ServiceList) serviceList);
                    SP.getInstance().setServiceListJson(((TPCameraDeviceContext) mThingContext).getDeviceIdMD5(),
                            JsonUtils.toJson(serviceList));
                });
    }

    /**
     * Nothing is stored; the state goes straight to the subscriber, and time is passed to the
     * camera as given.
     */
    public Observable<DetectEventState> checkDetectEventState(long time) {
        return resolveClient().getCameraApi(null).flatMap(api -> api.checkDetectEventState(time))
                .compose(ResponseTransformers.<DetectEventState>resultTransformer())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only the camera is asked to change its alias; this method writes nothing to cameraCache.
     */
    public Observable<Boolean> renameDevice(String name) {
        return resolveClient().changeDeviceAlias(name)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io());
    }

    /**
     * ignoreElements drops the boolean reply, so callers see only completion or the error.
     */
    public Completable setLocationInfo(LocationInfo locationInfo) {
        return resolveClient().changeLocationInfo(locationInfo)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .ignoreElements();
    }

    /**
     * Resets the camera itself; true once it accepted the request.
     */
    public Observable<Boolean> reset() {
        return resolveClient().reset()
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Resets the camera's IoT cloud binding; true once it accepted the request.
     */
    public Observable<Boolean> resetIoTCloud() {
        return resolveClient().resetIoTCloud()
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> setAvatar(String avatar) {
        return resolveClient().changeCameraAvatar(avatar)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the full CameraInfo; only when it carries basic info are alias, versions, model and
     * MAC copied into cameraCache, otherwise the earlier entry stays.
     */
    public Observable<CameraInfo> getCameraInfo() {
        return resolveClient().getCameraApi(null).flatMap(CameraApiBase::getCameraInfo)
                .compose(ResponseTransformers.<CameraInfo>resultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(cameraInfo -> {
                    BasicInfo basicInfo = ((CameraInfo) cameraInfo).getBasicInfo();
                    if (basicInfo != null) {
                        cameraCache.setCameraInfo(new CameraInfoCache(basicInfo.getDeviceAlias(), basicInfo.getHwVersion(),
                                basicInfo.getSwVersion(), basicInfo.getDeviceModel(), basicInfo.getMac()));
                    }
                });
    }

    /** Changes the camera's own password; the request names its own method, the old and new password as params. */
    public Observable<Boolean> changeCameraPassword(String oldPassword, String newPassword) {
        return sendOwnRequest(new Request("changeCameraPassword", Arrays.asList(oldPassword, newPassword)));
    }

    /** Changes the camera account's password; the request names its own method, the old and new password as params. */
    public Observable<Boolean> changeAccountPassword(String oldPassword, String newPassword) {
        return sendOwnRequest(new Request("changeAccountPassword", Arrays.asList(oldPassword, newPassword)));
    }

    /**
     * take(1) ends the request stream after its first response, so the boolean result rests on
     * that one reply.
     */
    private Observable<Boolean> sendOwnRequest(Request request) {
        return resolveClient().getCameraApi(null).flatMap(api -> api.sendRequest(request).take(1L))
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Timezone> getTimeZone() {
        // Unlike the other reads, no result transformer runs here: the raw response's result is
        // cast to Timezone and stored as it is.
        return resolveClient().queryTimezone()
                .subscribeOn(Schedulers.io())
                .map(response -> (Timezone) response.getResult())
                .doOnNext(cameraCache::setTimezone);
    }

    @Override
    public Observable<Boolean> setTimeZone(String timezone, String zoneId) {
        // The only method here that moves delivery to the Android main thread; every item it emits
        // is true, and the kept timezone is left for saveValue to update.
        return resolveClient().changeTimezone(timezone, zoneId)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> true);
    }

    @Override
    public void saveValue(String timezone, String zoneId) {
        // Null arguments are stored as empty strings, so a timezone kept through this path never
        // holds null fields.
        cameraCache.setTimezone(new Timezone(timezone != null ? timezone : "", zoneId != null ? zoneId : ""));
    }

    @Override
    public String getCameraId() {
        // Returns the kept timezone's zone ID, null until getTimeZone or saveValue has stored one.
        Timezone timezone = cameraCache.getTimezone();
        return timezone != null ? timezone.getZoneId() : null;
    }
}
