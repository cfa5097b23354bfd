/*
 * Lets the user pick a sensor's alarm volume from four localized labels and keeps the list, the
 * note text and the stored config in step. A tapped row is mapped from its label back to an
 * AlarmVolume value and sent to the view model, and a selected row plays a sample alarm. The view
 * model's volume live data drives applyConfig, which re-selects the matching row and rewrites the
 * note.
 */
package com.jaltatia.iot.devices.sensor.view

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.analytics4.EventTracker
import siren.SirenTypeItem as AlarmTypeItem
import com.jaltatia.iot.databinding.ActivitySensorAlarmVolumeBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.iothub.adapter.AlarmTypeAdapter
import com.jaltatia.iot.devices.sensor.viewmodel.SensorAlarmVolumeViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.SensorPlayAlarmParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.SensorAlarmConfig

class SensorAlarmVolumeActivity :
    IoTMVVMBaseActivity<ActivitySensorAlarmVolumeBinding>(),
    AlarmTypeAdapter.Listener {

    /**
     * Created on first access from the IoT factory, keyed by mDeviceIdMD5.
     */
    val viewModel: SensorAlarmVolumeViewModel by lazy { createViewModel() }
    val alarmAdapter: AlarmTypeAdapter by lazy { AlarmTypeAdapter(this) }

    /**
     * These labels serve as the adapter's type names and as keys in both mapping helpers, so
     * changing one string changes which volume its row maps to.
     */
    val muteText by lazy { getString(R.string.voice_mute) }
    val lowText by lazy { getString(R.string.mode_sound_sensitive_low) }
    val normalText by lazy { getString(R.string.mode_sound_sensitive_normal) }
    val highText by lazy { getString(R.string.mode_sound_sensitive_high) }

    private fun createViewModel(): SensorAlarmVolumeViewModel =
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(SensorAlarmVolumeViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_sensor_alarm_volume

    override fun onItemSelected(item: AlarmTypeItem) {
        EventTracker.playSensorAlarm(mDeviceIdMD5)
        // The label is mapped back to a volume value; for example, the low label sends
        // AlarmVolume.LOW.value as the sample to play.
        viewModel.playAlarm(SensorPlayAlarmParams(item.typeName.toAlarmVolume().value))
    }

    private fun AlarmTypeItem.isMuteItem(): Boolean = typeName == muteText

    /**
     * Maps a stored volume string to its label; any result of AlarmVolume.fromString other than
     * MUTE, LOW or HIGH falls to the normal label.
     */
    private fun String.toAlarmVolumeTypeName(): String = when (AlarmVolume.fromString(this)) {
        AlarmVolume.MUTE -> muteText
        AlarmVolume.LOW -> lowText
        AlarmVolume.HIGH -> highText
        else -> normalText
    }

    /**
     * Maps a label back to a volume by text; a string matching none of the first three labels
     * yields HIGH, so the high label and any unknown text both end up there.
     */
    private fun String.toAlarmVolume(): AlarmVolume = when (this) {
        muteText -> AlarmVolume.MUTE
        lowText -> AlarmVolume.LOW
        normalText -> AlarmVolume.NORMAL
        else -> AlarmVolume.HIGH
    }

    private fun String.identityTransform(): String = this

    override fun initView() {
        setToolbarTitle(getString(R.string.gm_config_alarm_volume))
        val items = listOf(
            AlarmTypeItem(muteText),
            AlarmTypeItem(lowText),
            AlarmTypeItem(normalText),
            AlarmTypeItem(highText)
        )
        alarmAdapter.setHideUnmatched(true)
        // The predicate is true only for the mute row, and the transformer returns each name
        // unchanged.
        alarmAdapter.setPredicate { it.isMuteItem() }
        alarmAdapter.setTransformer { it.identityTransform() }
        alarmAdapter.setItems(items)
        alarmAdapter.setListener(this)
        // The initial selection uses the view model's current value if one exists, otherwise the
        // normal label; later changes arrive through applyConfig.
        alarmAdapter.selectByTypeName(viewModel.getVolumeLiveData().value?.volume?.toAlarmVolumeTypeName() ?: normalText)
        mBinding.rvAlarmVolume.adapter = alarmAdapter
    }

    override fun onItemClicked(item: AlarmTypeItem) {
        if (TextUtils.equals(item.typeName, muteText)) {
            mBinding.tvNote.text = getString(R.string.note_water_leak_sensor_alarm_is_disabled)
        } else {
            mBinding.tvNote.text = getString(R.string.note_water_leak_detected)
        }
        // Only the volume field is set; the other two config fields are sent as null.
        viewModel.updateAlarmConfig(SensorAlarmConfig(null, item.typeName.toAlarmVolume().value, null))
    }

    override fun subscribeToViewModel() {
        viewModel.getVolumeLiveData().observe(this) { applyConfig(it) }
    }

    private fun applyConfig(config: SensorAlarmConfig?) {
        if (config == null) return
        // A null volume is passed on as an empty string, so the mapping always receives a non-null
        // value.
        alarmAdapter.selectByTypeName(config.volume.orEmpty().toAlarmVolumeTypeName())
        // Here the raw stored value is compared with AlarmVolume.MUTE.value, unlike onItemClicked,
        // which compares the localized label.
        if (TextUtils.equals(config.volume, AlarmVolume.MUTE.value)) {
            mBinding.tvNote.text = getString(R.string.note_water_leak_sensor_alarm_is_disabled)
        } else {
            mBinding.tvNote.text = getString(R.string.note_water_leak_detected)
        }
    }
}
