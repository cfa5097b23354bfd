/*
 * Declares the asynchronous operations for reading and changing settings of a hub-connected
 * battery camera: battery, charging, siren, alarm, OSD, clips, infrared lamp and SD-card data.
 * Each method returns an RxJava Observable, so nothing is sent until a caller subscribes. Getters
 * deliver the decoded setting inside a Response, while setters deliver an EmptyMap, so they report
 * only success or failure. Several declarations use the raw Observable type, so callers of those
 * must cast the emitted item themselves.
 */
package app.device.request2;

import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.BatCamOsdConfig;
import com.jaltatia.libtapocameranetwork.model.BatteryCamMultiInfo;
import com.jaltatia.libtapocameranetwork.model.BatteryConfig;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.BatteryStatus;
import com.jaltatia.libtapocameranetwork.model.BatteryUseTime;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ChargingMode;
import com.jaltatia.libtapocameranetwork.model.ClipsConfig;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.HubAlarmSoundConfig;
import com.jaltatia.libtapocameranetwork.model.HubSirenPlayStatus;
import com.jaltatia.libtapocameranetwork.model.InfLampIntensityConfig;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.SirenStatusParams;
import com.jaltatia.libtapocameranetwork.model.SirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.dorvidor.EmptyMap;

import java.util.List;

import io.reactivex.Observable;

public interface HubCameraService {

    /**
     * Setters typed Response<EmptyMap> carry no data beyond the reply itself; HubCameraServiceImpl
     * builds them by repacking the reply with EmptyMap.INSTANCE.
     */
    Observable<Response<EmptyMap>> setCommonStatus(CommonStatus commonStatus);

    Observable setChargingMode(ChargingMode chargingMode);

    Observable<Response<BatCamOsdConfig>> getOsdConfig();

    /**
     * Raw type: the implementation emits a Response holding a HubSirenPlayStatus, but the
     * signature does not say so.
     */
    Observable getSirenPlayStatus();

    Observable<Response<SirenStatusResult>> getSirenStatus();

    Observable getCameraAlarmMultiInfo(CameraComponent cameraComponent);

    Observable<Response<BatteryConfig>> getBatteryConfig();

    Observable setSirenPlayStatus(HubSirenPlayStatus hubSirenPlayStatus);

    /**
     * This is one of three operations, with getOsdConfig and getStatusByName, that the
     * implementation sends without a retry.
     */
    Observable deleteByName(String str);

    Observable getTriggerHubAlarmSetting();

    Observable<Response<BatteryCamMultiInfo>> getBatteryCamMultiInfo();

    Observable<Response<CommonStatus>> getCommonStatus();

    Observable<Response<EmptyMap>> setClipsConfig(ClipsConfig clipsConfig);

    Observable getStatusByName(String str);

    Observable getChargingMode();

    Observable<Response<EmptyMap>> setAlarmPlan(BatCamAlarmPlan batCamAlarmPlan);

    Observable<Response<BatteryStatus>> getBatteryStatus();

    Observable<Response<EmptyMap>> setBatteryConfig(BatteryConfig batteryConfig);

    Observable<Response<BatCamAlarmConfig>> getBatCamAlarmConfig();

    /**
     * The list goes to the request builder as given; getStatusByName wraps a single name into a
     * one-element list for the same request.
     */
    Observable getSdCardInfos(List list);

    Observable setAlarmSoundConfig(HubAlarmSoundConfig hubAlarmSoundConfig);

    Observable<Response<InfLampIntensityConfig>> getInfLampIntensityConfig();

    /**
     * Pairs with getInfLampIntensityConfig, whose Response has null content when the device
     * returns no data.
     */
    Observable<Response<EmptyMap>> setInfLampIntensity(String level);

    Observable<Response<EmptyMap>> setAlarmConfig(BatCamAlarmConfig batCamAlarmConfig);

    Observable<Response<BatteryPowerSave>> getBatteryPowerSave();

    Observable<Response<BatteryUseTime>> getBatteryUseTime();

    Observable<Response<EmptyMap>> setBatteryPowerSave(BatteryPowerSave batteryPowerSave);

    Observable<Response<ClipsConfig>> getClipsConfig();

    Observable setSirenParams(SirenStatusParams params);

    Observable setEnabled(boolean enable);

    Observable setCameraOptions(Boolean bool, Boolean bool2, Boolean bool3, String str);
}
