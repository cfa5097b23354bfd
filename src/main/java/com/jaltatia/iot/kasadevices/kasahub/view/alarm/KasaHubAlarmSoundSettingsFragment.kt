/*
 * Lets the user pick an alarm ringtone and one of three volume levels for a hub, working through
 * an AlarmSoundSettingsHost found when the fragment attaches. The host supplies the ringtone names
 * and the current configuration through two LiveData streams, which may arrive in either order, so
 * a type that comes before the list is held until the list loads. Dragging the seek bar and the
 * accessibility scroll actions both end in readSelectedVolume and applyVolume, which store the
 * volume on the host and play a preview. Tapping a ringtone stores its type and stops playback,
 * selecting one plays it, and going back stops playback.
 */
package com.jaltatia.iot.kasadevices.kasahub.view.alarm

import siren.SirenTypeItem as AlarmTypeItem
import android.content.Context
import android.widget.SeekBar
import com.jaltatia.iot.databinding.FragmentKasaHubAlarmSoundSettingsBinding
import com.jaltatia.iot.devices.iothub.adapter.AlarmTypeAdapter
import com.jaltatia.iot.devices.iothub.view.alarm.AlarmSoundSettingsHost
import com.jaltatia.iot.widget.SmoothSeekbar
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume
import com.jaltatia.libutility.enumerate.EnumDeviceType
import io.reactivex.Completable

class KasaHubAlarmSoundSettingsFragment :
    IoTMVVMBaseFragment<FragmentKasaHubAlarmSoundSettingsBinding>(),
    AlarmTypeAdapter.Listener {

    /**
     * Looked up in onAttach; while it is null every host call below is skipped.
     */
    private var host: AlarmSoundSettingsHost? = null
    private val adapter by lazy { createAdapter() }

    /**
     * Together with pendingRingtoneType, this makes the configured type get selected whether it
     * arrives before or after the ringtone list.
     */
    private var ringtoneListLoaded = false
    private var pendingRingtoneType: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_kasa_hub_alarm_sound_settings

    override fun initView() {
        adapter.setDeviceType(EnumDeviceType.KASA_HUB)
        adapter.setListener(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.smoothSeekBar.setVisibleProgressListener(object : SmoothSeekbar.VisibleProgressListener {
            override fun onGearDragging(visibleProgress: Int) {
                mBinding.volumeLevel = visibleProgress
            }

            override fun onGearSelected(visibleProgress: Int) {
                applyVolume(readSelectedVolume())
            }
        })
        setupAccessibility()
    }

    override fun setupListeners() {
        host?.getSoundLiveData()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { ringtoneTypeList ->
            ringtoneTypeList?.let { populateRingtones(it) }
        })
        host?.getConfigureLiveData()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { configure ->
            configure?.let {
                applyVolumeSetting(it.volume)
                selectRingtoneType(it.type)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, and the parent fragment only if the activity is not a host.
        host = context as? AlarmSoundSettingsHost
            ?: parentFragment as? AlarmSoundSettingsHost
    }

    private fun createAdapter(): AlarmTypeAdapter {
        return AlarmTypeAdapter(requireContext())
    }

    private fun populateRingtones(ringtoneTypeList: List<String>) {
        // Set before the pending type is applied, so later calls to selectRingtoneType select
        // directly.
        ringtoneListLoaded = true
        adapter.setItems(ringtoneTypeList.map { AlarmTypeItem(it) })
        pendingRingtoneType?.let { ringtoneType ->
            adapter.selectByTypeName(ringtoneType)
            // Cleared after use, so a parked type is applied only once, even if the list is
            // delivered again.
            pendingRingtoneType = null
        }
    }

    private fun selectRingtoneType(ringtoneType: String) {
        if (ringtoneListLoaded) {
            pendingRingtoneType = null
            adapter.selectByTypeName(ringtoneType)
        } else {
            // Only the latest type is kept; an earlier parked value is overwritten.
            pendingRingtoneType = ringtoneType
        }
    }

    private fun applyVolumeSetting(volume: String?) {
        val alarmVolume = AlarmVolume.fromStringOrHigh(volume)
        // For example, NORMAL gives 2, which is written both to the seek bar and to the bound
        // label value.
        val visibleProgress = volumeToLevel(alarmVolume)
        mBinding.smoothSeekBar.visibleProgress = visibleProgress
        mBinding.volumeLevel = visibleProgress
    }

    private fun readSelectedVolume(): AlarmVolume {
        // Any position other than 1 or 2, including 3, reads as HIGH. A MUTE setting is shown at 1
        // and reads back as LOW.
        return when (mBinding.smoothSeekBar.visibleProgress) {
            1 -> AlarmVolume.LOW
            2 -> AlarmVolume.NORMAL
            else -> AlarmVolume.HIGH
        }
    }

    private fun applyVolume(volume: AlarmVolume) {
        // Returns early when the host already holds this volume, so an unchanged level is neither
        // stored nor replayed.
        if (host?.alarmConfigure?.volume == volume.value) {
            return
        }
        host?.setVolume(volume.value)
        // The preview type is the adapter's selection, then the host's configured type, then an
        // empty string.
        host?.playAlarm(adapter.getSelectedTypeName() ?: host?.alarmConfigure?.type.orEmpty(), volume.value)?.subscribe()
    }

    override fun onItemSelected(item: AlarmTypeItem) {
        // Plays the newly selected ringtone at the volume the seek bar currently shows.
        saveAlarmSound(item.typeName, readSelectedVolume().value).subscribe()
    }

    override fun onItemClicked(item: AlarmTypeItem) {
        host?.setRingtoneType(item.typeName)
        host?.getStopAlarmRequest()?.subscribe()
    }

    override fun onBackPressed(): Boolean {
        host?.getStopAlarmRequest()?.subscribe()
        return super.onBackPressed()
    }

    private fun saveAlarmSound(typeName: String?, volume: String): Completable {
        // Without a host, an already completed Completable is returned, so callers can subscribe
        // unconditionally.
        return host?.playAlarm(typeName, volume) ?: Completable.complete()
    }

    private fun setupAccessibility() {
        mBinding.tvVolumeTitle.defaultDelegate().asHeading()
        mBinding.tvRingtoneTitle.defaultDelegate().asHeading()
        mBinding.tvSeekBarVolume.markImportantForAccessibility()
        // The volume row is announced and adjusted like a seek bar.
        mBinding.tvSeekBarVolume.defaultDelegate()
            .description {
                // The spoken text is the volume title plus the level name, and a level outside 1
                // to 3 adds an empty part.
                joinStrings(
                    getString(R.string.camera_hub_siren_volume),
                    when (mBinding.volumeLevel) {
                        1 -> getString(R.string.mode_sound_sensitive_low)
                        2 -> getString(R.string.mode_sound_sensitive_normal)
                        3 -> getString(R.string.mode_sound_sensitive_high)
                        else -> ""
                    },
                )
            }
            .withScrollForwardAction {
                mBinding.smoothSeekBar.apply {
                    visibleProgress += 1
                }
                // volumeLevel is copied back from the seek bar after the step, so the label and
                // the announcement follow the value the seek bar holds.
                mBinding.volumeLevel = mBinding.smoothSeekBar.visibleProgress
                applyVolume(readSelectedVolume())
                // Announces the new level right away, since the scroll action changes the value
                // without moving focus.
                mBinding.tvSeekBarVolume.makeLiveRegion(
                    joinStrings(
                        getString(R.string.camera_hub_siren_volume),
                        when (mBinding.volumeLevel) {
                            1 -> getString(R.string.mode_sound_sensitive_low)
                            2 -> getString(R.string.mode_sound_sensitive_normal)
                            3 -> getString(R.string.mode_sound_sensitive_high)
                            else -> ""
                        },
                    ),
                )
            }
            .withScrollBackwardAction {
                mBinding.smoothSeekBar.apply {
                    visibleProgress -= 1
                }
                mBinding.volumeLevel = mBinding.smoothSeekBar.visibleProgress
                applyVolume(readSelectedVolume())
                mBinding.tvSeekBarVolume.makeLiveRegion(
                    joinStrings(
                        getString(R.string.camera_hub_siren_volume),
                        when (mBinding.volumeLevel) {
                            1 -> getString(R.string.mode_sound_sensitive_low)
                            2 -> getString(R.string.mode_sound_sensitive_normal)
                            3 -> getString(R.string.mode_sound_sensitive_high)
                            else -> ""
                        },
                    ),
                )
            }
            .withClassName(SeekBar::class.java.name)
    }

    /**
     * The when is exhaustive over AlarmVolume, and MUTE shares level 1 with LOW.
     */
    private fun volumeToLevel(volume: AlarmVolume): Int {
        return when (volume) {
            AlarmVolume.LOW,
            AlarmVolume.MUTE -> 1
            AlarmVolume.NORMAL -> 2
            AlarmVolume.HIGH -> 3
        }
    }

    companion object
}
