/*
 * Holds the editable settings of a camera task action (alarm duration, alarm sound, run duration,
 * turn-on mode and brightness), each paired with an ObservableField that carries its display text.
 * Every setter stores the value and then rebuilds the matching text, so the observable fields stay
 * in step with the raw values the getters return. Feature flags are read once from the cached
 * thing model when the object is built and are never refreshed. Names for user-defined alarm
 * sounds come from the alarm setting repository, which refreshAlarmSettings loads in two stages
 * while the device is online.
 */
package com.jaltatia.iot.viewmodel.smart.taskdevice.camera

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.adapter.smart.SmartDurationAdapter
import com.jaltatia.iot.view.smart.model.TurnOnSettingType
import com.jaltatia.iot.viewmodel.smart.taskdevice.DeviceControlBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.model.AlarmSoundType
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.belvilor.makeSingleTransformer
import app.devicecheck.hasInputParam
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFile
import event.Event2

class CameraControlViewModel(
    application: Application,
    private val mCameraContext: TPCameraDeviceContext
) : DeviceControlBaseViewModel(application, mCameraContext) {
    /**
     * Resolved through the delegate, so the repository lookup happens once when this object is
     * built and every read returns that same instance.
     */
    private val mAlarmSettingRepository by AlarmSettingRepositoryDelegate(mCameraContext)
    val liveData = MutableLiveData<Event2<Int>>()

    class AlarmSettingRepositoryDelegate(context: TPCameraDeviceContext) : ReadOnlyProperty<Any, AlarmSettingRepository> {
        // Looked up eagerly when the delegate is constructed; getValue ignores thisRef and
        // property and returns this one instance.
        private val repository: AlarmSettingRepository = RepositoryLookup.forCameraDevice(context, AlarmSettingRepository::class.java)
        
        override fun getValue(thisRef: Any, property: KProperty<*>): AlarmSettingRepository {
            return repository
        }
    }

    private var alarmDurationText: ObservableField<String>
    private var alarmSoundText: ObservableField<String>
    private var durationText: ObservableField<String>
    private var turnOnSettingText: ObservableField<String>
    /**
     * Holds AlarmSoundType.ALARM.raw, AlarmSoundType.NOTICE.raw or the id of a user-defined audio
     * file, as resolved by getAlarmSoundName.
     */
    private var alarmSoundType: String
    private var alarmDuration: Int

    /**
     * These flags are evaluated once during construction from the cached thing model, so later
     * changes to the model are not reflected.
     */
    private val brightnessSupported = hasThingProperty("brightness")
    private val decreaseBrightnessSupported = hasThingService("decreaseBrightness")
    /**
     * Tests whether the reverseStatus service accepts a floodLight input; the lensMask, patrol and
     * targetTrack flags below check other inputs of the same service.
     */
    private val floodLightSupported = getCachedThingModel()?.getThingService("reverseStatus").hasInputParam("floodLight")
    private val increaseBrightnessSupported = hasThingService("increaseBrightness")
    private val lensMaskSupported = hasThingProperty("lensMask")
    private val lensMaskServiceSupported = getCachedThingModel()?.getThingService("reverseStatus").hasInputParam("lensMask")
    private val patrolSupported = hasThingService("patrol")
    private val patrolServiceSupported = getCachedThingModel()?.getThingService("reverseStatus").hasInputParam("patrol")
    private val powerOnSupported = hasThingProperty("on")
    private val reverseStatusSupported = hasThingService("reverseStatus")
    private val soundAlarmSupported = hasThingService("soundAlarm")
    private val targetTrackServiceSupported = getCachedThingModel()?.getThingService("reverseStatus").hasInputParam("targetTrack")
    private val targetTrackSupported = hasThingService("targetTrack")
    private val motorMoveToPresetSupported = hasThingService("motorMoveToPreset")

    /**
     * True only when the soundAlarm service's duration input has a minimum of exactly 0. If any
     * link in the chain is missing, the result is null, which compares unequal to 0, so the flag
     * is false.
     */
    private val zeroDuration = getCachedThingModel()?.getThingService("soundAlarm")?.getInputParams()?.find { it.getId() == "duration" }?.getSpecs()?.getMin()?.toInt() == 0

    private var duration: Int = 15
    private var turnOnSettingType: TurnOnSettingType = TurnOnSettingType.LAST_STATES
    private var brightness: Int = 100

    /**
     * Runs after the property initializers declared above it, so the update calls see duration 15,
     * LAST_STATES and brightness 100. Moving this block above those declarations would read fields
     * that are not yet set.
     */
    init {
        durationText = ObservableField()
        turnOnSettingText = ObservableField()
        val alarmSoundType = AlarmSoundType.ALARM.raw
        this.alarmSoundType = alarmSoundType
        alarmSoundText = ObservableField()
        // A device that allows 0 starts at 0, which is shown as the default-sound text; otherwise
        // the duration starts at 5.
        alarmDuration = if (zeroDuration) 0 else 5
        alarmDurationText = ObservableField()
        updateTurnOnSettingText()
        updateDurationText()
        updateAlarmSoundText()
        updateAlarmDurationText()
    }

    private fun getStringById(textId: Int): String {
        return getApplication<Application>().getString(textId)
    }

    private fun getFormattedString(textId: Int, vararg formatArgs: Any): String {
        return getApplication<Application>().getString(textId, *formatArgs)
    }

    private fun updateAlarmDurationText() {
        alarmDurationText.set(formatDuration(alarmDuration))
    }

    private fun updateDurationText() {
        durationText.set(formatDuration(duration))
    }

    private fun updateTurnOnSettingText() {
        // CUSTOM fills the current brightness into the task format string, for example 100 at
        // construction; LAST_STATES ignores brightness.
        when (getTurnOnSettingType()) {
            TurnOnSettingType.LAST_STATES -> turnOnSettingText.set(getStringById(R.string.last_on_state))
            TurnOnSettingType.CUSTOM -> turnOnSettingText.set(getFormattedString(R.string.smart_action_device_brightness_task, getBrightness()))
        }
    }

    private fun getAlarmSoundName(alarmTypeId: String): String {
        mAlarmSettingRepository.items
        // The two built-in sound types map straight to string resources; any other id is looked up
        // among the user-defined audio files the repository currently holds.
        if (alarmTypeId == AlarmSoundType.ALARM.raw) {
            return getStringById(R.string.camera_alarm_sound_siren)
        } else if (alarmTypeId == AlarmSoundType.NOTICE.raw) {
            return getStringById(R.string.alarm_sound_notice)
        }

        // Returns an empty string when no loaded audio file matches, for example before
        // refreshAlarmSettings has fetched the list.
        return mAlarmSettingRepository.items.filterIsInstance<UsrDefAudioFile>().firstOrNull {
            it.id == alarmTypeId
        }?.name ?: ""
    }

    /**
     * A duration of 0 is shown as the default text rather than as a length; any other value is
     * formatted by SmartDurationAdapter.
     */
    private fun formatDuration(duration: Int): String {
        if (duration == 0) {
            return getStringById(R.string.alert_sound_default)
        }
        return SmartDurationAdapter.format(getApplication(), duration)
    }

    fun refreshAlarmSettings() {
        // Does nothing when the device is missing or offline.
        val device = mCameraContext.ioTDevice as ALCameraDevice?
        if (device != null && device.isOnline) {
            // Until the capability is known, only the config is loaded and the method returns. The
            // audio file list is fetched on a later call, once the capability is set and
            // user-defined audio is supported.
            if (mAlarmSettingRepository.capability == null) {
                mAlarmSettingRepository.loadConfig().compose(makeSingleTransformer<Any>(liveData)).subscribe()
                return
            }
            if (mAlarmSettingRepository.isUsrDefAudioSupported) {
                mAlarmSettingRepository.loadAudioFileList().compose(makeSingleTransformer<Any>(liveData)).subscribe()
            }
        }
    }

    fun setAlarmDuration(duration: Int) {
        alarmDuration = duration
        updateAlarmDurationText()
    }

    /**
     * The name is resolved immediately, so an audio file id that the repository has not loaded yet
     * shows as empty until updateAlarmSoundText runs again.
     */
    fun setAlarmSoundType(alarmSoundType: String) {
        this.alarmSoundType = alarmSoundType
        updateAlarmSoundText()
    }

    /**
     * Rebuilds the turn-on text even in LAST_STATES mode, where the result does not change.
     */
    fun setBrightness(brightness: Int) {
        this.brightness = brightness
        updateTurnOnSettingText()
    }

    fun setDuration(duration: Int) {
        this.duration = duration
        updateDurationText()
    }

    fun setTurnOnSettingType(type: TurnOnSettingType) {
        turnOnSettingType = type
        updateTurnOnSettingText()
    }

    /**
     * Public so the name can be resolved again after the repository's audio file list changes.
     */
    fun updateAlarmSoundText() {
        alarmSoundText.set(getAlarmSoundName(alarmSoundType))
    }

    fun getAlarmDuration(): Int {
        return alarmDuration
    }

    fun getAlarmDurationText(): ObservableField<String> {
        return alarmDurationText
    }

    fun getAlarmSoundText(): ObservableField<String> {
        return alarmSoundText
    }

    fun getAlarmSoundType(): String {
        return alarmSoundType
    }

    fun getDuration(): Int {
        return duration
    }

    fun getDurationText(): ObservableField<String> {
        return durationText
    }

    fun getTurnOnSettingText(): ObservableField<String> {
        return turnOnSettingText
    }

    fun getBrightness(): Int {
        return brightness
    }

    fun getTurnOnSettingType(): TurnOnSettingType {
        return turnOnSettingType
    }

    fun isBrightnessSupported(): Boolean {
        return brightnessSupported
    }

    fun isDecreaseBrightnessSupported(): Boolean {
        return decreaseBrightnessSupported
    }

    fun hasZeroDuration(): Boolean {
        return zeroDuration
    }

    fun isIncreaseBrightnessSupported(): Boolean {
        return increaseBrightnessSupported
    }

    fun isMotorMoveToPresetSupported(): Boolean {
        return motorMoveToPresetSupported
    }

    fun isPatrolSupported(): Boolean {
        return patrolSupported
    }

    /**
     * Backed by the lensMask property; isReversePrivacyModeSupported checks the lensMask input of
     * the reverseStatus service instead.
     */
    fun isPrivacyModeSupported(): Boolean {
        return lensMaskSupported
    }

    fun isReversePrivacyModeSupported(): Boolean {
        return lensMaskServiceSupported
    }

    fun isPowerOnSupported(): Boolean {
        return powerOnSupported
    }

    fun isFloodLightSupported(): Boolean {
        return floodLightSupported
    }

    fun isPatrolServiceSupported(): Boolean {
        return patrolServiceSupported
    }

    /**
     * Reports whether the reverseStatus service exists at all.
     */
    fun isStatusReportSupported(): Boolean {
        return reverseStatusSupported
    }

    fun isTargetTrackServiceSupported(): Boolean {
        return targetTrackServiceSupported
    }

    fun isSoundAlarmSupported(): Boolean {
        return soundAlarmSupported
    }

    fun isTargetTrackSupported(): Boolean {
        return targetTrackSupported
    }
}
