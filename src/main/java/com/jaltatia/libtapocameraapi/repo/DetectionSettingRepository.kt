/*
 * Loads a camera's combined detection settings through the device client and hands each
 * sub-setting to the repository that owns that feature. fetchAllDetectionsSetting first clears the
 * loaded flag on the shared CameraSettingRepository instance. It then requests every detection
 * setting on the IO scheduler, logs failures, and casts the response result to
 * AllDetectionsSetting. Each emitted value is passed to saveComponentSettings, which checks the
 * component's capability flags and pushes every present block into its repository from
 * RepositoryLookup. fetchDetectionSetting sends a similar request but only returns the parsed
 * object, with no flag change, logging or storing.
 */
package com.jaltatia.libtapocameraapi.repo

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.AllDetectionsSetting
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtapocameranetwork.model.Response
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import app.logging2.AppLog

class DetectionSettingRepository(tpCameraDeviceContext: TPCameraDeviceContext) : CameraSettingRepository(tpCameraDeviceContext) {
    /**
     * This is a separate instance from RepositoryLookup, not this object, even though this class
     * extends CameraSettingRepository, so the loaded flag is changed on the looked-up repository.
     */
    private val cameraSettingRepository =
        RepositoryLookup.forCameraDevice(tpCameraDeviceContext, CameraSettingRepository::class.java)

    /**
     * The run block calls setSettingsLoaded(false) as soon as this method is called, before anyone
     * subscribes. The request itself is only sent when the returned stream is subscribed.
     */
    fun fetchAllDetectionsSetting(component: CameraComponent) = run {
        cameraSettingRepository.setSettingsLoaded(false)
        // If the result is null or another type, the cast in map throws and the stream ends with
        // an error before anything is saved.
        resolveClient().getAllDetectionsSetting(component)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError { throwable ->
                    AppLog.logDebugTagged("DetectionSettingRepository getAllDetectionsSetting", (throwable as Throwable).localizedMessage)
                }
                .map { (it as Response<*>).result as AllDetectionsSetting }
                .doOnNext { saveComponentSettings(component, it as AllDetectionsSetting) }
    }

    /**
     * The checks are independent of each other. A block that is missing, or a feature the
     * component lacks, is skipped and leaves that repository's earlier state untouched.
     */
    private fun saveComponentSettings(component: CameraComponent, settingCompositeV2: AllDetectionsSetting) {
        // Motion is the only block gated by a null check alone, with no component capability test.
        if (settingCompositeV2.motionDetectionInfo?.config != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, MotionDetectionRepository::class.java).applyMotionConfig(settingCompositeV2.motionDetectionInfo!!.config)
        // From here on, each branch needs both the component's flag and a non-null block. For
        // example, a camera with intrusion data but no INTRUSION_DETECTION component skips
        // AreaIntrusionRepository.
        if (component.hasComponent(ComponentType.LINE_CROSSING_DETECTION) && settingCompositeV2.lineCrossingDetectionInfo != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, LineCrossingDetectionRepository::class.java).updateLineCrossingInfo(settingCompositeV2.lineCrossingDetectionInfo!!)
        if (component.hasComponent(ComponentType.INTRUSION_DETECTION) && settingCompositeV2.intrusionDetectionInfo != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, AreaIntrusionRepository::class.java).updateIntrusionInfo(settingCompositeV2.intrusionDetectionInfo!!)
        if (component.hasComponent(ComponentType.TAMPER_DETECTION) && settingCompositeV2.tamperDetectConfig != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, TamperDetectionRepository::class.java).applyTamperConfig(settingCompositeV2.tamperDetectConfig!!)
        // Human recognition and baby crying both go to the same AIDetectionRepository, through
        // different update methods.
        if (component.isSupportPersonDetection && settingCompositeV2.humanRecognitionInfo != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, AIDetectionRepository::class.java).updateHumanRecognitionInfo(settingCompositeV2.humanRecognitionInfo!!)
        if (component.isSupportBabyCry && settingCompositeV2.babyCryDetectionInfo != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, AIDetectionRepository::class.java).updateBabyCryingInfo(settingCompositeV2.babyCryDetectionInfo!!)
        if (component.isSupportPetDetection && settingCompositeV2.petDetectionInfo != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, PetDetectionRepository::class.java).setDetection(settingCompositeV2.petDetectionInfo!!)
        if (component.isSupportVehicleDetection && settingCompositeV2.vehicleDetectionInfo != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, VehicleDetectionRepository::class.java).updateFromDetectionBean(settingCompositeV2.vehicleDetectionInfo!!)
        if (component.isSupportMeowDetection && settingCompositeV2.meowDetectionConfig != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, MeowDetectionRepository::class.java).updateDetection(settingCompositeV2.meowDetectionConfig!!)
        if (component.isSupportBarkDetection && settingCompositeV2.barkDetectionConfig != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, BarkDetectionRepository::class.java).updateDetection(settingCompositeV2.barkDetectionConfig!!)
        if (component.isSupportGlassDetection && settingCompositeV2.glassDetectionConfig != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, GlassDetectionRepository::class.java).updateFromBean(settingCompositeV2.glassDetectionConfig!!)
        if (component.isSupportAlarmDetection && settingCompositeV2.alarmDetectionConfig != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, AlarmDetectionRepository::class.java).updateDetection(settingCompositeV2.alarmDetectionConfig!!)
        if (component.isSupportExpressDetection && settingCompositeV2.expressionDetectionConfig != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, ExpressionDetectionRepository::class.java).updateDetection(settingCompositeV2.expressionDetectionConfig!!)
        if (component.isSupportHprDetection && settingCompositeV2.hprDetectionConfig != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, HprDetectionRepository::class.java).updateFromBean(settingCompositeV2.hprDetectionConfig!!)
        if (component.isSupportPackageDetection && settingCompositeV2.packageDetectionConfig != null) RepositoryLookup.forCameraDevice(mThingContext as TPCameraDeviceContext, PackageDetectionRepository::class.java).updateEnabledFromBean(settingCompositeV2.packageDetectionConfig!!)
    }

    /**
     * This uses the same IO scheduling and cast as fetchAllDetectionsSetting, so a wrong or null
     * result still errors, but caching is left to the caller.
     */
    fun fetchDetectionSetting(component: CameraComponent) = resolveClient().getDetectionSetting(component)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { (it as Response<*>).result as AllDetectionsSetting }
}
