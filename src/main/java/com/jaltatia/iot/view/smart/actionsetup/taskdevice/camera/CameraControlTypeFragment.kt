/*
 * Shows the list of camera action categories for one device and hides each entry whose
 * capabilities CameraControlViewModel reports as unsupported. A tapped entry is opened through the
 * container fragment. At view setup it sets visibility and dims pan-tilt and patrol when the
 * device is offline. When patrol is supported, it also subscribes to
 * ActionSetupViewModel.checkPatrolModeAvailable to enable or disable the patrol entry. That
 * subscription lives in patrolDisposable until onDestroyView, and the container's Done button
 * stays hidden while this page is shown.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentCameraControlTypeBinding
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlBaseFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.patrol.PatrolModeUserGuideFragment
import com.jaltatia.iot.view.smart.model.CameraActionClassifyType
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CameraControlTypeFragment : DeviceControlBaseFragment<FragmentCameraControlTypeBinding>(), View.OnClickListener {
    @get:JvmName("viewModelDelegate")
    private val viewModel: CameraControlViewModel by lazy { createViewModel(this) }

    /**
     * Holds the patrol availability check started in subscribeDeviceStatus. It is null when no
     * check was started and again after the view is destroyed.
     */
    private var patrolDisposable: Disposable? = null

    companion object {
        private fun createViewModel(fragment: CameraControlTypeFragment): CameraControlViewModel {
            val deviceIdMd5 = fragment.getDeviceIdMd5()
            val factory = CameraViewModelFactory(fragment, deviceIdMd5)
            return ViewModelProvider(fragment, factory).get(CameraControlViewModel::class.java)
        }
    }

    override fun getViewModel(): CameraControlViewModel {
        return viewModel
    }

    /**
     * Each availability helper folds one or more capability flags into one entry, which is shown
     * when any flag is true. For example, privacy mode appears for a camera that supports only
     * status reporting.
     */
    private fun isPrivacyModeAvailable(): Boolean {
        return getViewModel().isPrivacyModeSupported() || getViewModel().isStatusReportSupported()
    }

    private fun isSoundAlarmAvailable(): Boolean {
        return getViewModel().isSoundAlarmSupported()
    }

    /**
     * Covers the four lighting options, so a camera with only flood light support still gets the
     * Lighting entry.
     */
    private fun isLightingControlAvailable(): Boolean {
        return getViewModel().isPowerOnSupported() || getViewModel().isFloodLightSupported()
                || getViewModel().isIncreaseBrightnessSupported() || getViewModel().isDecreaseBrightnessSupported()
    }

    private fun isTargetTrackAvailable(): Boolean {
        return getViewModel().isTargetTrackSupported() || getViewModel().isTargetTrackServiceSupported()
    }

    private fun isPatrolModeAvailable(): Boolean {
        return getViewModel().isPatrolSupported() || getViewModel().isPatrolServiceSupported()
    }

    private fun isPanTiltAvailable(): Boolean {
        return getViewModel().isMotorMoveToPresetSupported()
    }

    /**
     * Null when there is no container fragment, in which case the patrol check is skipped.
     */
    private fun getActionSetupViewModel(): ActionSetupViewModel? {
        return getContainerFragment()?.getSetupViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_camera_control_type
    }

    override fun initContent(thingAction: SmartThingAction?) {

    }

    /**
     * Visibility and the initial patrol state are set before the subscription starts, so an
     * emitted result only refines the patrol entry.
     */
    override fun initView() {
        mBinding.setClickListener(this)
        getContainerFragment()?.setDoneVisible(false)
        updateItemVisibility()
        subscribeDeviceStatus()
    }

    private fun updateItemVisibility() {
        mBinding.apply {
            itemPrivacyMode.visibility = if (isPrivacyModeAvailable()) View.VISIBLE else View.GONE
            itemSoundAlarm.visibility = if (isSoundAlarmAvailable()) View.VISIBLE else View.GONE
            itemLightingControl.visibility = if (isLightingControlAvailable()) View.VISIBLE else View.GONE
            itemTargetTrack.visibility = if (isTargetTrackAvailable()) View.VISIBLE else View.GONE
            itemPatrolMode.visibility = if (isPatrolModeAvailable()) View.VISIBLE else View.GONE
            itemPanTilt.visibility = if (isPanTiltAvailable()) View.VISIBLE else View.GONE
            // Only pan-tilt and patrol react to the online state here. The other entries stay
            // enabled whether or not the device is online.
            val isOnline = this@CameraControlTypeFragment.getViewModel().isOnline()
            // Starts as available so an online device shows patrol enabled until
            // checkPatrolModeAvailable reports otherwise; offline still wins inside
            // updatePatrolModeState.
            updatePatrolModeState(true)
            updateItemState(itemPanTilt, isOnline)
        }
    }

    private fun subscribeDeviceStatus() {
        // Cameras without patrol support get no check, so patrolDisposable stays null and the
        // entry keeps the state set in updateItemVisibility.
        if (isPatrolModeAvailable()) {
            getActionSetupViewModel()?.apply {
                // Results are moved to the main thread because applyPatrolModeState touches views.
                // The loading dialog appears on subscribe and is dismissed on completion or on
                // error, and each emitted value re-applies the patrol state.
                patrolDisposable = this.checkPatrolModeAvailable(getViewModel().getBaseALIoTDevice())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showSubscribeLoading() }
                    .doOnNext { applyPatrolModeState(it) }
                    .doOnComplete { dismissLoading() }
                    .subscribe({ }, { dismissLoading() })
            }
        }
    }

    private fun applyPatrolModeState(available: Boolean) {
        updatePatrolModeState(available)
    }

    private fun showSubscribeLoading() {
        activity?.showMessageOrDefault()
    }

    private fun dismissLoading() {
        dismissActiveDialog()
    }

    /**
     * There are three outcomes. Online and available enables the entry at full opacity and hides
     * the hint and guide icon. Online but unavailable dims it to 50% and shows the not-set hint
     * plus the guide icon that opens PatrolModeUserGuideFragment. Offline dims it, shows the
     * offline hint and hides the icon, whatever available says.
     */
    private fun updatePatrolModeState(available: Boolean) {
        if (getViewModel().isOnline()) {
            if (available) {
                mBinding.apply {
                    layoutPatrolMode.isEnabled = true
                    layoutPatrolMode.alpha = 1.0f
                    tvPatrolModeHint.visibility = View.GONE
                    ivPatrolModeIcon.visibility = View.GONE
                }
            } else {
                mBinding.apply {
                    layoutPatrolMode.isEnabled = false
                    layoutPatrolMode.alpha = 0.5f
                    tvPatrolModeHint.setText(R.string.smart_action_patrol_mode_not_set)
                    tvPatrolModeHint.visibility = View.VISIBLE
                    ivPatrolModeIcon.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.apply {
                layoutPatrolMode.isEnabled = false
                layoutPatrolMode.alpha = 0.5f
                tvPatrolModeHint.setText(R.string.smart_action_device_offline_and_unable_to_set)
                tvPatrolModeHint.visibility = View.VISIBLE
                ivPatrolModeIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Offline items are disabled, dimmed to 50% and show the offline text as item info. Online
     * items clear that info by passing null.
     */
    private fun updateItemState(itemView: ItemSettingLayout, isOnline: Boolean) {
        if (isOnline) {
            itemView.apply {
                isEnabled = true
                alpha = 1.0f
                setItemInfo(null)
            }
        } else {
            itemView.apply {
                isEnabled = false
                alpha = 0.5f
                setItemInfo(getString(R.string.smart_action_device_offline_and_unable_to_set))
            }
        }
    }

    /**
     * Each entry maps to one CameraActionClassifyType passed to the container. Patrol uses its
     * wrapping layout id rather than an ItemSettingLayout, and its guide icon opens the user guide
     * as a child fragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_privacy_mode -> {
                getContainerFragment()?.showCameraControl(CameraActionClassifyType.PRIVACY_MODE)
            }

            R.id.item_sound_alarm -> {
                getContainerFragment()?.showCameraControl(CameraActionClassifyType.SOUND_ALARM)
            }

            R.id.item_lighting_control -> {
                getContainerFragment()?.showCameraControl(CameraActionClassifyType.LIGHTING_CONTROL)
            }

            R.id.item_target_track -> {
                getContainerFragment()?.showCameraControl(CameraActionClassifyType.TARGET_TRACK)
            }

            R.id.layout_patrol_mode -> {
                getContainerFragment()?.showCameraControl(CameraActionClassifyType.PATROL_MODE)
            }

            R.id.item_pan_tilt -> {
                getContainerFragment()?.showCameraControl(CameraActionClassifyType.PAN_TILT)
            }

            R.id.iv_patrol_mode_icon -> {
                PatrolModeUserGuideFragment().showSingle(childFragmentManager)
            }
        }
    }

    /**
     * Nothing is written here because this page only navigates and holds no action settings.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {

    }

    /**
     * Runs on both hide and show. Re-hiding Done matters when returning from a detail page,
     * because CameraControlBaseFragment.initView turns it on.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getContainerFragment()?.setDoneVisible(false)
    }

    /**
     * Disposing before super stops pending patrol results from reaching the binding after the view
     * is gone.
     */
    override fun onDestroyView() {
        patrolDisposable?.dispose()
        patrolDisposable = null
        super.onDestroyView()
    }
}
