/*
 * Hosts the alarm sound settings screen and acts as the AlarmSoundSettingsHost for its child
 * fragments, passing their reads, ringtone preview and stop calls on to the view model. The
 * setters edit the view model's current configuration in place and then check whether it differs
 * from the cached one, which turns the title bar save action on or off. Tapping that action saves,
 * and the save event's callback stops any playing ringtone and closes the screen.
 */
package com.jaltatia.iot.kasadevices.kasahub.view.alarm

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.belvilor.handleResult
import io.reactivex.Completable
import com.jaltatia.iot.databinding.ActivityKasaHubAlarmSoundSettingsBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.iothub.view.alarm.AlarmSoundSettingsHost
import com.jaltatia.iot.devices.iothub.viewmodel.alarm.HubAlarmSoundSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.StatusBarUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params.PlayAlarmParams
import event.Event2

class KasaHubAlarmSoundSettingsActivity :
    IoTMVVMBaseActivity<ActivityKasaHubAlarmSoundSettingsBinding>(),
    AlarmSoundSettingsHost {

    private val navActionView: TextView? by lazy {
        mBinding.titleBar.findViewById(R.id.text_nav_action)
    }

    /**
     * Built on first use with the factory keyed by mDeviceIdMD5, so every host method in this
     * activity uses the same view model instance.
     */
    private val viewModel: HubAlarmSoundSettingsViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        )[HubAlarmSoundSettingsViewModel::class.java]
    }

    override fun getSoundLiveData(): LiveData<out List<String>?> {
        return viewModel.getSupportAlarmTypesLiveData()
    }
    override fun playAlarm(
        ringtoneType: String,
        volume: String
    ): Completable {
        return viewModel.playRingtone2(PlayAlarmParams(
            ringtoneType,
            volume,
            0
        ))
    }

    override fun getStopAlarmRequest(): Completable {
        return viewModel.stopRingtone2()
    }

    override fun getLayoutId(): Int = R.layout.activity_kasa_hub_alarm_sound_settings

    override fun getConfigureLiveData(): LiveData<AlarmConfigure?> {
        return viewModel.getConfigureLiveData()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.kasa_common_background))
        navActionView?.setOnClickListener(::onNavActionClicked)
        navActionView?.defaultDelegate()
        // Reuses a fragment that the fragment manager restored under this tag, so recreating the
        // activity does not add a second copy to the container.
        val existing = supportFragmentManager.findFragmentByTag("KasaHubAlarmSoundSettingsFragment") as? KasaHubAlarmSoundSettingsFragment
        settingsFragment = existing ?: KasaHubAlarmSoundSettingsFragment()
        if (existing == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                settingsFragment,
                "KasaHubAlarmSoundSettingsFragment"
            )
            .commit()
    }

    override fun loadData() {
        viewModel.loadSupportedAlarmTypes()
        viewModel.requestConfigureIfAbsent()
    }

    override fun subscribeToViewModel() {
        viewModel.getRequestEvent().observe(this) { requestEvent ->
            handleResult(requestEvent)
        }
        viewModel.getSaveEvent().observe(this, ::showRequestEvent)
        viewModel.getConfigureLiveData().observe(this, ::onConfigureChanged)
    }

    companion object

    /**
     * Assigned in initView; reading it before then throws.
     */
    private lateinit var settingsFragment: KasaHubAlarmSoundSettingsFragment

    private fun showRequestEvent(event: Event2<Int>?) {
        handleResult(event, ::saveAndFinish)
    }

    private fun onNavActionClicked(
        view: View
    ) = viewModel.saveConfigure()

    /**
     * The stop request is subscribed without waiting for it or handling its result, so the
     * activity finishes at once.
     */
    private fun saveAndFinish() {
        viewModel.stopRingtone2().subscribe()
        finish()
    }

    private fun onConfigureChanged(configure: AlarmConfigure?) = updateSaveButton()

    private fun updateSaveButton() {
        // Uses !=, which is equals, so the button stays disabled and at half opacity while the
        // edited configuration matches the cached one.
        val enable: Boolean = viewModel.getConfigure() != viewModel.getCachedConfigure()
        navActionView?.isEnabled = enable
        navActionView?.alpha = if (enable) 1f else .5f
    }

    override fun getAlarmConfigure(): AlarmConfigure? {
        return viewModel.getConfigure()
    }

    override fun setDuration(duration: Int) {
        // If no configuration has loaded yet, nothing changes, but the save button state is still
        // recomputed.
        viewModel.getConfigure()?.duration = duration
        updateSaveButton()
    }

    override fun setVolume(volume: String) {
        viewModel.getConfigure()?.volume = volume
        updateSaveButton()
    }

    override fun setRingtoneType(ringtoneType: String) {
        viewModel.getConfigure()?.type = ringtoneType
        updateSaveButton()
    }
}
