/*
 * Shows the hub alarm sound settings screen by adding a settings fragment and acting as its
 * AlarmSoundSettingsHost. A view model, created with this activity and mDeviceIdMD5, loads the
 * supported alarm types and the configure. Child screens change volume, duration and ringtone type
 * by mutating the view model's current AlarmConfigure in place. Each change rechecks the Save
 * item, which is enabled only while the current configure differs from the cached one. Save logs
 * analytics, then calls saveConfigure. The save event's handleResult callback stops any playing
 * ringtone and closes the screen.
 */
package com.jaltatia.iot.devices.iothub.view.alarm

import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logHubRingConfigure
import app.belvilor.handleResult
import io.reactivex.Completable
import com.jaltatia.iot.databinding.ActivityHubAlarmSoundSettingsBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.iothub.viewmodel.alarm.HubAlarmSoundSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.PlayAlarmParams

class HubAlarmSoundSettingsActivity : IoTMVVMBaseActivity<ActivityHubAlarmSoundSettingsBinding>(),
    AlarmSoundSettingsHost {

    companion object {
        private const val TAG_HUB_ALARM_SOUND_SETTINGS_FRAGMENT =
            "HubAlarmSoundSettingsSimpleFragment"
    }

    /**
     * Lazy so the factory is built on first use, reading mDeviceIdMD5 at that point.
     */
    private val viewModel by lazy { createViewModel() }
    private lateinit var mHubAlarmSoundSettingsFragment: HubAlarmSoundSettingsFragment
    private var saveMenuItem: MenuItem? = null

    override fun getLayoutId(): Int = R.layout.activity_hub_alarm_sound_settings

    override fun initView() {
        setToolbarTitle(R.string.camera_hub_siren_sound_settings)
        mHubAlarmSoundSettingsFragment = HubAlarmSoundSettingsFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, mHubAlarmSoundSettingsFragment, TAG_HUB_ALARM_SOUND_SETTINGS_FRAGMENT)
            .commit()
    }

    override fun loadData() {
        viewModel.loadSupportedAlarmTypes()
        viewModel.requestConfigureIfAbsent()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.common_save, menu)
        // Until the menu is created saveMenuItem is null and updateSaveMenuState does nothing, so
        // the state is applied here once the item exists.
        saveMenuItem = menu?.findItem(R.id.common_save)
        updateSaveMenuState()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.common_save -> {
                // Analytics records the configure as it stands before the save request is sent.
                logHubRingConfigure(mDeviceIdMD5, viewModel.getConfigure())
                viewModel.saveConfigure()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun subscribeToViewModel() {
        viewModel.getRequestEvent().observe(this) { event ->
            handleResult(event)
        }
        viewModel.getSaveEvent().observe(this) { event ->
            handleResult(event, { cancelAndFinish() })
        }
        // A newly loaded configure may now match or differ from the cached one, so the Save state
        // is recomputed.
        viewModel.getConfigureLiveData().observe(this) {
            updateSaveMenuState()
        }
    }

    override fun getAlarmConfigure(): AlarmConfigure? = viewModel.getConfigure()

    override fun getConfigureLiveData(): LiveData<AlarmConfigure?> = viewModel.getConfigureLiveData()

    override fun getSoundLiveData(): LiveData<out List<String>?> = viewModel.getSupportAlarmTypesLiveData()

    override fun playAlarm(ringtoneType: String, volume: String): Completable {
        val params = PlayAlarmParams(ringtoneType, volume, 0)
        return viewModel.playRingtone2(params)
    }

    override fun getStopAlarmRequest(): Completable = viewModel.stopRingtone2()

    override fun setVolume(volume: String) {
        // With no configure loaded the assignment is skipped, but the Save state is still
        // refreshed.
        viewModel.getConfigure()?.volume = volume
        updateSaveMenuState()
    }

    override fun setDuration(duration: Int) {
        viewModel.getConfigure()?.duration = duration
        updateSaveMenuState()
    }

    override fun setRingtoneType(ringtoneType: String) {
        viewModel.getConfigure()?.type = ringtoneType
        updateSaveMenuState()
    }

    private fun createViewModel(): HubAlarmSoundSettingsViewModel =
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(HubAlarmSoundSettingsViewModel::class.java)

    private fun cancelAndFinish() {
        // The stop request is subscribed without waiting, so finish runs right away.
        getStopAlarmRequest().subscribe()
        finish()
    }

    private fun updateSaveMenuState() {
        // Uses equals; when both configures are null the item is disabled.
        saveMenuItem?.isEnabled = viewModel.getConfigure() != viewModel.getCachedConfigure()
    }

}
