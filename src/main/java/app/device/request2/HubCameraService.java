package app.device.request2;

import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.BatteryConfig;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ChargingMode;
import com.jaltatia.libtapocameranetwork.model.ClipsConfig;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.HubAlarmSoundConfig;
import com.jaltatia.libtapocameranetwork.model.HubSirenPlayStatus;
import com.jaltatia.libtapocameranetwork.model.SirenStatusParams;

import java.util.List;

import app.rx.Observable2;

/**
 * Contract for reading and writing hub-camera settings; every call returns an Observable2 that the
 * implementation builds lazily, so nothing is sent until it is subscribed.
 */
public interface HubCameraService {

    Observable2 setCommonStatus(CommonStatus commonStatus);

    Observable2 setChargingMode(ChargingMode chargingMode);

    Observable2 getOsdConfig();

    Observable2 getSirenPlayStatus();

    Observable2 getSirenStatus();

    Observable2 getCameraAlarmMultiInfo(CameraComponent cameraComponent);

    Observable2 getBatteryConfig();

    Observable2 setSirenPlayStatus(HubSirenPlayStatus hubSirenPlayStatus);

    /**
     * The string is passed through unchanged as the name of the record set to remove; no format is
     * enforced here.
     */
    Observable2 deleteByName(String str);

    Observable2 getTriggerHubAlarmSetting();

    Observable2 getBatteryCamMultiInfo();

    Observable2 getCommonStatus();

    Observable2 setClipsConfig(ClipsConfig clipsConfig);

    /**
     * Emits only an empty payload, so callers can learn success or failure but get no status data
     * back.
     */
    Observable2 getStatusByName(String str);

    Observable2 getChargingMode();

    Observable2 setAlarmPlan(BatCamAlarmPlan batCamAlarmPlan);

    Observable2 getBatteryStatus();

    Observable2 setBatteryConfig(BatteryConfig batteryConfig);

    Observable2 getBatCamAlarmConfig();

    /**
     * Takes a raw List; its elements are handed to the request builder as they are.
     */
    Observable2 getSdCardInfos(List list);

    Observable2 setAlarmSoundConfig(HubAlarmSoundConfig hubAlarmSoundConfig);

    Observable2 getInfLampIntensityConfig();

    Observable2 setAlarmConfig(BatCamAlarmConfig batCamAlarmConfig);

    Observable2 getBatteryPowerSave();

    Observable2 getBatteryUseTime();

    Observable2 setBatteryPowerSave(BatteryPowerSave batteryPowerSave);

    Observable2 getClipsConfig();

    Observable2 setSirenParams(SirenStatusParams params);

    Observable2 setEnabled(boolean enable);

    /**
     * The three flags and the string are passed in this order to the OSD request, so the argument
     * order must match the builder.
     */
    Observable2 setCameraOptions(Boolean bool, Boolean bool2, Boolean bool3, String str);
}
