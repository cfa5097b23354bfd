/*
 * Lets the user pick a hub alarm ringtone and volume, previewing each choice through a host (the
 * activity or the parent fragment) that owns the alarm configuration and the play and stop
 * requests. The host's ringtone list and its current configuration arrive on separate LiveData
 * streams in either order, so a configured type that arrives before the list is held in
 * pendingRingtoneType. Tapping a ringtone only previews it; clicking sets it on the host.
 * Releasing the volume slider saves the new level and replays the ringtone at that level.
 */
package com.jaltatia.iot.devices.iothub.view.alarm

import android.content.Context
import siren.SirenTypeItem as AlarmTypeItem
import com.jaltatia.iot.databinding.FragmentAlarmSoundSettingsBinding
import com.jaltatia.iot.devices.iothub.adapter.AlarmTypeAdapter
import com.jaltatia.iot.widget.SmoothSeekbar
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume
import io.reactivex.Completable

class HubAlarmSoundSettingsFragment : IoTMVVMBaseFragment<FragmentAlarmSoundSettingsBinding>(), AlarmTypeAdapter.Listener {

    companion object

    /**
     * Lazy because requireContext() throws before the fragment is attached; the adapter is built
     * on the first getAdapter() call and reused afterwards.
     */
    private val adapterLazy = lazy { createAdapter() }
    private var ringtoneListLoaded: Boolean = false
    // Ringtone type received before the ringtone list was loaded; applied once it is.
    private var pendingRingtoneType: String? = null
    /**
     * Null when neither the activity nor the parent fragment is an AlarmSoundSettingsHost. Every
     * host call below is then skipped through the safe calls.
     */
    private var listener: AlarmSoundSettingsHost? = null

    override fun onItemSelected(item: AlarmTypeItem) {
        // Only previews the ringtone at the slider's current level; it does not change the
        // configured type.
        selectRingtone(item).subscribe()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_alarm_sound_settings
    }

    override fun initView() {
        getAdapter().setListener(this)
        mBinding.ringtoneTypes.adapter = getAdapter()
        mBinding.volumeSeekbar.setVisibleProgressListener(object : SmoothSeekbar.VisibleProgressListener {
            override fun onGearDragging(gear: Int) {
                // While the user drags, only the shown level changes; nothing is saved until
                // onGearSelected.
                mBinding.setSensitivity(gear)
            }

            override fun onGearSelected(gear: Int) {
                saveVolume(getSelectedVolume())
            }
        })
    }

    override fun onItemClicked(item: AlarmTypeItem) {
        // A click stores the type on the host and stops any preview that is still playing.
        listener?.setRingtoneType(item.typeName)
        listener?.getStopAlarmRequest()?.subscribe()
    }

    override fun setupListeners() {
        val parentListener = listener
        parentListener?.soundLiveData?.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { ringtoneTypeList ->
                ringtoneTypeList?.let(this::populateRingtones)
            }
        )
        parentListener?.configureLiveData?.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { alarmConfigure: AlarmConfigure? ->
                alarmConfigure?.let {
                    applyVolume(it.volume)
                    applyRingtoneType(it.type)
                }
            }
        )
    }

    /**
     * The host is resolved here so it exists before initView and setupListeners run; the activity
     * is tried before the parent fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (context as? AlarmSoundSettingsHost)
            ?: parentFragment as? AlarmSoundSettingsHost
    }

    override fun onBackPressed(): Boolean {
        listener?.getStopAlarmRequest()?.subscribe()
        return super.onBackPressed()
    }

    /**
     * Maps the slider positions 1, 2 and 3 to LOW, NORMAL and HIGH; any other position is treated
     * as HIGH.
     */
    private fun getSelectedVolume(): AlarmVolume = when (mBinding.volumeSeekbar.visibleProgress) {
        1 -> AlarmVolume.LOW
        2 -> AlarmVolume.NORMAL
        3 -> AlarmVolume.HIGH
        else -> AlarmVolume.HIGH
    }

    private fun createAdapter(): AlarmTypeAdapter {
        return AlarmTypeAdapter(requireContext())
    }

    private fun saveVolume(volume: AlarmVolume) {
        // If the level is unchanged, nothing is saved and nothing is replayed.
        if (listener?.alarmConfigure?.volume == volume.value) return
        listener?.setVolume(volume.value)
        // The ringtone to replay is the adapter's selection, then the configured type, then an
        // empty string.
        val ringtoneType = getAdapter().getSelectedTypeName() ?: listener?.alarmConfigure?.type ?: ""
        listener?.playAlarm(ringtoneType, volume.value)?.subscribe()
    }

    private fun selectRingtone(item: AlarmTypeItem): Completable {
        return listener?.playAlarm(item.typeName, getSelectedVolume().value) ?: Completable.complete()
    }

    private fun populateRingtones(ringtoneTypeList: List<String>) {
        // Set before the pending type is applied, so later configure updates select directly.
        ringtoneListLoaded = true
        getAdapter().setItems(ringtoneTypeList.map { AlarmTypeItem(it) })
        pendingRingtoneType?.let {
            getAdapter().selectByTypeName(it)
            pendingRingtoneType = null
        }
    }

    private fun applyRingtoneType(ringtoneType: String) {
        if (ringtoneListLoaded) {
            pendingRingtoneType = null
            getAdapter().selectByTypeName(ringtoneType)
        } else {
            pendingRingtoneType = ringtoneType
        }
    }

    private fun applyVolume(volume: String?) {
        // The level goes to both the slider and the binding, so the shown label matches the
        // configured level. MUTE maps to 1 here, which getSelectedVolume reads back as LOW.
        val progress = AlarmVolume.fromStringOrHigh(volume).toProgress()
        mBinding.volumeSeekbar.visibleProgress = progress
        mBinding.setSensitivity(progress)
    }

    private fun AlarmVolume.toProgress(): Int = when (this) {
        AlarmVolume.MUTE,
        AlarmVolume.LOW -> 1
        AlarmVolume.NORMAL -> 2
        AlarmVolume.HIGH -> 3
    }

    private fun getAdapter(): AlarmTypeAdapter {
        return adapterLazy.value
    }
}
