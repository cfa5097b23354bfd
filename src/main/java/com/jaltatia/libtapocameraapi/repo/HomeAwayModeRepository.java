/*
 * Sends batched settings writes to the camera through the device client: all detection configs in
 * one call, alarm plans in another and mode configs in a third. Each call runs on io, passes
 * through the boolean result transformer and switches to the main thread before its emission is
 * mapped to true. After a detection save, the baby-crying info that was sent is used to set a
 * per-device flag kept by DeviceUtil under the device-ID MD5.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AlarmPlanInfo;
import com.jaltatia.libtapocameranetwork.model.ArmScheduleInfo;
import com.jaltatia.libtapocameranetwork.model.BabyCryingDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.DetectionBean;
import com.jaltatia.libtapocameranetwork.model.DetectionInfo;
import com.jaltatia.libtapocameranetwork.model.HumanRecognitionInfo;
import com.jaltatia.libtapocameranetwork.model.MotionDetectConfig;
import com.jaltatia.libtapocameranetwork.model.MsgPushInfo;
import com.jaltatia.libtapocameranetwork.model.MsgPushPlanInfo;
import com.jaltatia.libtapocameranetwork.model.TamperDetectConfig;
import com.jaltatia.libtapocameranetwork.model.TargetTrackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common2.DeviceUtil;
import app.functional.ThrowingFunction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import app.camera.retry.ResponseTransformers;

public class HomeAwayModeRepository extends CameraRepository {

    public HomeAwayModeRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    /**
     * Sets the flag for this camera's device-ID MD5 when a saved baby-crying config has enabled
     * equal to "on" and no flag exists yet. Example: enabled "on" with no flag gives setFlag(md5,
     * true); enabled "off", a null info, context or MD5, or an existing flag leaves everything
     * unchanged.
     */
    private void updateBabyCryingState(BabyCryingDetectionInfo babyCryingDetectionInfo) {
        if (babyCryingDetectionInfo != null &&
                babyCryingDetectionInfo.getEnabled() != null &&
                this.getIoTDeviceContext() != null &&
                ((TPCameraDeviceContext) this.getIoTDeviceContext()).getDeviceIdMD5() != null &&
                !DeviceUtil.hasFlag(((TPCameraDeviceContext) this.getIoTDeviceContext()).getDeviceIdMD5()) &&
                babyCryingDetectionInfo.getEnabled().equals("on")) {
            DeviceUtil.setFlag(
                    ((TPCameraDeviceContext) this.getIoTDeviceContext()).getDeviceIdMD5(),
                    true);
        }
    }

    /**
     * Arguments are forwarded in the same order to multiSetDetectionConfigs. The mapping step runs
     * on the main thread after a value comes out of the transformer, and it emits true whatever
     * that value was.
     */
    public Observable saveAllDetectionConfigs(MotionDetectConfig motionDetectConfig, Object options, BatCamAlarmConfig batCamAlarmConfig, MsgPushInfo msgPushInfo, DetectionInfo pirInfo, DetectionInfo pirExtInfo, TamperDetectConfig tamperDetectConfig, HumanRecognitionInfo humanRecognitionInfo, BabyCryingDetectionInfo babyCryingDetectionInfo, TargetTrackInfo targetTrackInfo, DetectionBean vehicleDetectionConfig, DetectionBean personDetectionConfig, DetectionBean petDetectionConfig, DetectionBean audioConfig, DetectionBean loiteringConfig, DetectionBean multiSensorConfig, DetectionBean petAudioConfig, DetectionBean smartPetAlarmConfig, List list2, ArrayList arrayList, DetectionBean babyCryingExtra) {
        return resolveClient()
                .multiSetDetectionConfigs(motionDetectConfig, options, batCamAlarmConfig, msgPushInfo, pirInfo, pirExtInfo,
                        tamperDetectConfig, humanRecognitionInfo, babyCryingDetectionInfo,
                        targetTrackInfo, vehicleDetectionConfig, personDetectionConfig,
                        petDetectionConfig, audioConfig, loiteringConfig, multiSensorConfig,
                        petAudioConfig, smartPetAlarmConfig, list2, arrayList, babyCryingExtra)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(
                        new ThrowingFunction() {
                            // Updates the baby-crying flag from the info captured from the
                            // enclosing call, ignores the incoming Boolean and always returns
                            // true.
                            public Boolean markBabyCryingEnabled(Boolean success) {
                                HomeAwayModeRepository.onBabyCryingInfo(HomeAwayModeRepository.this, babyCryingDetectionInfo);
                                return true;
                            }

                            // Entry point used by map; casts the emission and delegates.
                            @Override
                            public Object apply(Object success) {
                                return markBabyCryingEnabled((Boolean) success);
                            }
                        });
    }

    /**
     * Both ArmScheduleInfo arguments are forwarded in order; the emitted value is always true once
     * the transformer lets a value through.
     */
    public Observable saveAlarmPlan(AlarmPlanInfo alarmPlanInfo, BatCamAlarmPlan batCamAlarmPlan, MsgPushPlanInfo msgPushPlanInfo, ArmScheduleInfo armScheduleInfo, ArmScheduleInfo armScheduleInfo2) {
        return resolveClient()
                .multiSetAlarmPlans(alarmPlanInfo, batCamAlarmPlan, msgPushPlanInfo, armScheduleInfo,
                        armScheduleInfo2)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(success -> true);
    }

    /**
     * Same pattern as saveAlarmPlan, here for mode configs.
     */
    public Observable saveModeConfig(List list, Map map, HashMap hashMap) {
        return resolveClient()
                .multiSetModeConfigs(list, map, hashMap)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(flag -> true);
    }

    /**
     * Static bridge that lets the anonymous mapper reach the private updateBabyCryingState.
     */
    static void onBabyCryingInfo(HomeAwayModeRepository repository, BabyCryingDetectionInfo babyInfo) {
        repository.updateBabyCryingState(babyInfo);
    }
}
