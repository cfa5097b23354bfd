/*
 * Runs the siren settings screen: a settings page is added at start, and the sound and duration
 * sub-pages are pushed over it as back-stack entries. Child fragments reach the view model only
 * through the SirenView methods implemented here. These methods read LiveData of the config and
 * type list, and write changes by copying the view model's current config with one field changed.
 * loadData requests both the config and the type list, and each requestEvent is passed to
 * handleResult. Tone, volume and duration edits send nothing while currentSirenConfig is still
 * null.
 */
package com.jaltatia.iot.devices.dorvidor.view.siren

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityDorviDorSirenSettingBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.dorvidor.viewmodel.siren.DorviDorSirenSettingViewModel
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment.Companion.withDeviceIdMd5
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList
import app.belvilor.handleResult

class DorviDorSirenSettingActivity : IoTMVVMBaseActivity<ActivityDorviDorSirenSettingBinding>(), SirenView {

    private lateinit var settingFragment: DorviDorSirenSettingFragment
    /**
     * Created on first use, so mDeviceIdMD5 is read then and not when the activity object is
     * built.
     */
    private val viewModel: DorviDorSirenSettingViewModel by lazy {
        ViewModelProvider(this, CameraViewModelFactory(this, mDeviceIdMD5))
            .get(DorviDorSirenSettingViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_dorvi_dor_siren_setting

    override fun initView() {
        setToolbarTitle(R.string.camera_alarm_sound_siren)
        setupSettingFragment()
    }

    private fun setupSettingFragment() {
        // Kept in a field because showFragment hides this page and updateToolbarTitle checks
        // whether it is visible.
        settingFragment = DorviDorSirenSettingFragment().withDeviceIdMd5(mDeviceIdMD5)
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                settingFragment,
                "DorviDorSirenSettingFragment"
            )
            .commit()

        // Restore the toolbar title when returning to the main settings page
        supportFragmentManager.addOnBackStackChangedListener {
            // Runs on every push and pop, but only resets the title when the settings page is the
            // one showing.
            updateToolbarTitle()
        }
    }

    /**
     * Reuses a fragment already registered under the tag, or creates one for the two known tags;
     * any other tag does nothing. The back-stack entry records both the hide and the add or show,
     * so popping it brings the settings page back.
     */
    private fun showFragment(fragmentClassTag: String) {
        var fragment: Fragment? =
            supportFragmentManager.findFragmentByTag(fragmentClassTag)

        if (fragment == null) {
            fragment = when (fragmentClassTag) {
                "DorviDorSirenSoundFragment" -> {
                    DorviDorSirenSoundFragment()
                }
                "DorviDorSirenDurationFragment" -> {
                    DorviDorSirenDurationFragment()
                }
                else -> {
                    null
                }
            }
        }
        if (fragment == null) {
            return
        }
        // Arguments are set on every call, also on a reused fragment, so the sub-page always gets
        // the current device id.
        val bundle = Bundle()
        bundle.putString("device_id_md5", mDeviceIdMD5)
        fragment.arguments = bundle

        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
                R.anim.push_in_from_right,
                R.anim.push_out_to_left,
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
            hide(settingFragment)
            // A reused fragment is already added but hidden, so it is shown rather than added a
            // second time.
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(
                    R.id.fragment_container,
                    fragment,
                    fragmentClassTag
                )
            }
            addToBackStack(fragmentClassTag)
            commit()
        }
    }

    override fun subscribeToViewModel() {
        viewModel.requestEvent.observe(this, this::handleResult)
    }

    override fun loadData() {
        viewModel.getSirenConfig()
        viewModel.getSirenTypeList()
    }

    private fun updateToolbarTitle() {
        // The settings page is hidden while a sub-page is open, so that sub-page's title stays in
        // place.
        if (settingFragment.isVisible) {
            setToolbarTitle(R.string.camera_alarm_sound_siren)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun refreshSirenState() {
        showFragment("DorviDorSirenSoundFragment")
    }

    override fun getSirenStatusData(): LiveData<SirenConfig> {
        return viewModel.sirenConfig
    }

    override fun getSirenVolumeData(): LiveData<SirenTypeList?> {
        return viewModel.sirenTypeList
    }

    override fun setSirenTone(sirenType: String) {
        // Nothing is sent until a config has been loaded; copy keeps every other field of the
        // current config.
        val config = viewModel.currentSirenConfig ?: return
        val newConfig = config.copy(sirenType = sirenType)
        viewModel.setSirenConfig(newConfig)
    }

    override fun setSirenVolume(title: String) {
        setToolbarTitle(title)
    }

    override fun showToast(volume: String) {
        val config = viewModel.currentSirenConfig
        // Sends only on a change: if the current volume is "high", picking "high" again sends
        // nothing.
        if (config?.volume != volume) {
            val currentConfig = viewModel.currentSirenConfig ?: return
            val newConfig = currentConfig.copy(volume = volume)
            viewModel.setSirenConfig(newConfig)
        }
    }

    override fun updateSirenSchedule(newSchedule: Int, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        val config = viewModel.currentSirenConfig
        // Example: if the duration is 30 and newSchedule is 60, a copy with 60 is sent and the
        // callbacks run after the request. An equal value, or a null config, calls onSuccess at
        // once without sending anything.
        if (config == null || newSchedule != config.duration) {
            viewModel.currentSirenConfig?.copy(duration = newSchedule)?.let {
                viewModel.setSirenConfig(it, onSuccess, onFailure)
            } ?: run {
                onSuccess?.invoke()
            }
        } else {
            onSuccess?.invoke()
        }
    }

    override fun isSirenEnabled(): Boolean {
        return false
    }

    override fun createSirenCommand(status: String, sirenType: String) = run {
        val config = viewModel.currentSirenConfig
        // Volume comes from the loaded config and is null before one arrives; the last argument is
        // always 0.
        val param = SirenStatusParams(status, sirenType, config?.volume, 0)
        viewModel.createSirenCommand(param)
    }

    override fun dismissDialog() {
        // Pops the latest showFragment entry, which shows the settings page again and triggers the
        // title reset.
        supportFragmentManager.popBackStack()
    }

    override fun hideLoading() {
        showFragment("DorviDorSirenDurationFragment")
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    companion object {
        /**
         * Opens the siren settings of a hub; its id or id MD5 both find it.
         */
        @JvmStatic
        fun launch(activity: Activity, deviceId: String) {
            // Uses the same "device_id_md5" key that showFragment puts into the sub-page
            // arguments.
            val intent = Intent(activity, DorviDorSirenSettingActivity::class.java)
            intent.putExtra("device_id_md5", deviceId)
            activity.startActivity(intent)
        }
    }
}
