/*
 * Sets up a ring or mute-ring action for a hub device inside a smart-action editor, backed by a
 * DorviDorControlViewModel scoped to this fragment. A radio group chooses between the two options,
 * and the siren settings are shown only while "ring" is checked. Sound and duration pages are
 * pushed onto the child back stack and report choices back through the SirenView callbacks, which
 * forward them to the view model. initContent restores a saved action's JSON parameters, and
 * onThingActionChanged writes the current selection back into the action.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.hub

import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.logging2.AppLog
import io.reactivex.Observable
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentTaskDorviDorControlBinding
import com.jaltatia.iot.devices.dorvidor.adapter.SirenDurationAdapter
import com.jaltatia.iot.devices.dorvidor.view.siren.DorviDorSirenDurationFragment
import com.jaltatia.iot.devices.dorvidor.view.siren.DorviDorSirenSoundFragment
import com.jaltatia.iot.devices.dorvidor.view.siren.SirenView
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlBaseFragment
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.smart.taskdevice.hub.DorviDorControlViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BackPressable
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenTypeList
import com.jaltatia.libtapocameranetwork.model.dorvidor.SetSirenStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume

/**
 * Implements SirenView so the child siren pages can read the siren LiveData and push their choices
 * back through this fragment.
 */
class DorviDorControlFragment : DeviceControlBaseFragment<FragmentTaskDorviDorControlBinding>(), RadioGroup.OnCheckedChangeListener, View.OnClickListener, SirenView {
    /**
     * Built on first access, which happens in initView through updateEditState, so the device id
     * arguments must already be set.
     */
    private val viewModel: DorviDorControlViewModel by lazy { createViewModel() }

    override fun getLayoutId(): Int = R.layout.fragment_task_camera_hub_control
    /**
     * The ring options' visibility is set before the first visible radio button is checked, so a
     * hidden option is not the one selected.
     */
    override fun initView() {
        mBinding.clickListener = this
        mBinding.radioGroup.setOnCheckedChangeListener(this)
        updateEditState()
        updateRingOptions()
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    override fun setupObservers() {
        // Starts loading siren types; updateEditState reads that LiveData's value.
        viewModel.loadSirenTypes()
    }

    override fun setupListeners() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.getSirenConfigData().observe(viewLifecycleOwner) {
            updateSirenViews(it)
        }
    }

    override fun onBackPressed(): Boolean {
        // A visible child that handles back itself wins; otherwise the top child page is popped,
        // and false is returned when there is none.
        for (f in childFragmentManager.fragments) {
            if (f.isVisible && f is BackPressable) {
                if (f.onBackPressed()) return true
            }
        }
        return popChildFragment()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any checked id other than rb_ring, including -1 for no selection, hides the siren
        // settings.
        mBinding.llSirenSetting.visibility = if (checkedId == R.id.rb_ring) View.VISIBLE else View.GONE
    }

    override fun isSirenEnabled(): Boolean {
        return !viewModel.isDeviceOnline()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_custom_siren_sounds -> {
                showChildPage(DorviDorSirenSoundFragment())
            }
            R.id.item_siren_duration -> {
                showChildPage(DorviDorSirenDurationFragment())
            }
        }
    }

    private fun showChildPage(fragment: IoTMVVMBaseFragment<*>) {
        // The Done button is hidden while a child page is open; popChildFragment shows it again.
        getContainerFragment()?.setDoneVisible(false)

        fragment.withDeviceIdMd5(getDeviceIdMd5())

        // The four animations cover enter, exit, pop-enter and pop-exit; the back stack entry is
        // what popChildFragment later pops.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.push_in_from_right,
                R.anim.push_out_to_left,
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun createViewModel(): DorviDorControlViewModel {
        // The factory receives the device id hash; with this fragment as owner, the same view
        // model instance is returned for the fragment's lifetime.
        return ViewModelProvider(this, CameraViewModelFactory(this, getDeviceIdMd5())).get(
            DorviDorControlViewModel::class.java
        )
    }

    private fun updateRingOptions() {
        // Without a "ring" thing service both radio buttons are hidden, leaving no option to
        // check.
        val ringEnabled = getViewModel().hasThingService("ring")
        mBinding.rbMuteRing.visibility = if (ringEnabled) View.VISIBLE else View.GONE
        mBinding.rbRing.visibility = if (ringEnabled) View.VISIBLE else View.GONE
    }

    private fun popChildFragment(): Boolean {
        if (childFragmentManager.backStackEntryCount != 0) {
            // Pops synchronously, so the restored title and Done button follow the page that is
            // now shown.
            childFragmentManager.popBackStackImmediate()
            getContainerFragment()?.applyTitle()
            getContainerFragment()?.setDoneVisible(true)
            return true
        }
        return false
    }

    /**
     * 更新编辑状态
     */
    private fun updateEditState() {
        // The sound item is disabled only when the device is offline and no siren type list has
        // been loaded; either condition alone keeps it editable.
        if (!viewModel.isDeviceOnline() && viewModel.getSirenTypeLiveData().value == null) {
            mBinding.itemCustomSirenSounds.apply {
                isEnabled = false
                alpha = 0.4f
                setItemInfo(getString(R.string.smart_action_device_offline_and_unable_to_edit))
            }
        } else {
            mBinding.itemCustomSirenSounds.apply {
                isEnabled = true
                alpha = 1f
                setItemInfo(null)
            }
        }
    }

    private fun updateSirenViews(config: SirenConfig?) {
        // A null config leaves the duration text unchanged.
        config ?: return
        val durationText = SirenDurationAdapter.formatDuration(requireContext(), config.duration)
        mBinding.itemSirenDuration.setItemInfo(durationText)
    }

    override fun showToast(volume: String) {
        viewModel.updateSirenParams(volume = volume)
    }

    override fun setSirenVolume(title: String) {
        getContainerFragment()?.setTitleText(title)
    }

    override fun setSirenTone(sirenType: String) {
        viewModel.updateSirenParams(sirenType = sirenType)
    }

    override fun updateSirenSchedule(duration: Int, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        // onSuccess runs right after the update call returns, without waiting for any result.
        viewModel.updateSirenParams(duration = duration)
        onSuccess?.invoke()
    }

    override fun dismissDialog() {
        // Closing a child page's dialog returns to this fragment.
        popChildFragment()
    }

    override fun refreshSirenState() {
    }

    override fun hideLoading() {
    }

    override fun getSirenStatusData(): LiveData<SirenConfig> {
        return viewModel.getSirenConfigData()
    }

    override fun getSirenVolumeData(): LiveData<SirenTypeList?> {
        return viewModel.getSirenTypeLiveData()
    }

    override fun createSirenCommand(status: String, sirenType: String): Observable<SetSirenStatusResult> {
        val sirenConfig = viewModel.getSirenConfig()
        // Uses the view model's current volume with the chosen status and type, and duration fixed
        // at 0.
        val params = SirenStatusParams(
            status = status,
            sirenType = sirenType,
            volume = sirenConfig.volume,
            duration = 0
        )
        return viewModel.fetchSirenStatus(params)
    }

    override fun onThingActionChanged(thingAction: SmartThingAction) {
        // With neither option checked, the action's service is left as it was.
        when (mBinding.radioGroup.checkedRadioButtonId) {
            R.id.rb_ring -> {
                thingAction.service = viewModel.buildCurrentRingParams()
            }
            R.id.rb_mute_ring -> {
                thingAction.service = viewModel.buildDefaultRingParams()
            }
            else -> {}
        }
    }

    override fun initContent(thingAction: SmartThingAction?) {
        thingAction?.service?.also { service ->
            if (service.serviceId == "ring") {
                // A missing "volume" key or a value of the wrong type throws and is caught here;
                // updates applied before the failure remain in effect.
                try {
                    service.inputParams?.asJsonObject?.also { jsonObject ->
                        val volume = jsonObject["volume"].asString
                        val alarmVolume = AlarmVolume.fromString(volume)
                        when (alarmVolume) {
                            AlarmVolume.MUTE -> {
                                mBinding.rbMuteRing.isChecked = true
                            }

                            else -> {
                                // Any volume other than MUTE selects ring and restores the volume,
                                // plus the type and duration when those keys are present.
                                mBinding.rbRing.isChecked = true
                                // 初始化声音
                                viewModel.updateSirenParams(volume = volume)
                                // 铃声
                                if(jsonObject.has("type")){
                                    val type = jsonObject["type"].asString
                                    viewModel.updateSirenParams(sirenType = type)
                                }
                                // 时长
                                if(jsonObject.has("duration")) {
                                    val duration = jsonObject["duration"].asInt
                                    viewModel.updateSirenParams(duration = duration)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.logDebugTagged("Smart", "Hub LormeLor Service JsonObject error: $e")
                }
            }
        }
    }

    companion object {
        /**
         * Stores the device id hash in the arguments, which the lazy view model and the child
         * pages read later.
         */
        fun newInstance(deviceIdMD5: String): DorviDorControlFragment {
            val fragment = DorviDorControlFragment()
            fragment.setDeviceIdArguments(deviceIdMD5)
            return fragment
        }
    }
}
