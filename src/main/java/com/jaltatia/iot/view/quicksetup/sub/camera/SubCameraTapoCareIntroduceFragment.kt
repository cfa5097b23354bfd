/*
 * Feeds the shared introduce screen inherited from CameraTapoCareIntroduceCommonFragment with
 * device identity, trial plan id and analytics data for a sub device. None of these values are
 * stored here: each override reads them fresh from two view models scoped to the host activity, so
 * other setup pages in the same activity see the same state. The trial check combines the device
 * id and the plan id. When the page finishes, the flow moves on to the SD card hint page.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.view.ipcamera.onboardingv2.common.CameraTapoCareIntroduceCommonFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.camera.SubCameraTapoCareIntroduceViewModel
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import com.jaltatia.libtdp.bean.TDPCameraDevice

class SubCameraTapoCareIntroduceFragment : CameraTapoCareIntroduceCommonFragment() {

    /**
     * Both view models are scoped to the activity and created lazily, so the first access must
     * come after the fragment is attached, because requireActivity throws before that.
     */
    private val subGViewModel: SubGViewModel by lazy { obtainSubGViewModel(this) }
    private val introduceViewModel: SubCameraTapoCareIntroduceViewModel by lazy {
        obtainIntroduceViewModel(this)
    }

    /**
     * Passes the deviceId4 and trialPlanId values supplied by the overrides below, so this check
     * depends on both of them.
     */
    override fun getPlanCallbackSource() =
        introduceViewModel.checkTrialResult(deviceId4, trialPlanId)

    /**
     * Builds a new device object on every call. When the setup info is null, both the id and the
     * model stay null and no exception is thrown.
     */
    override fun getDevice(): TDPCameraDevice {
        val device = TDPCameraDevice()
        device.deviceId = subGViewModel.getSubThingSetupInfo()?.deviceId
        device.deviceModel = subGViewModel.getSubThingSetupInfo()?.deviceModel
        return device
    }

    override fun getDeviceModel(): DeviceModel = DeviceModel.fromValue(subGViewModel.getSubDeviceModel().value())

    /**
     * Falls back to an empty string when the shared view model has no device id, so callers never
     * receive null.
     */
    override fun getDeviceId4(): String = subGViewModel.getDeviceId() ?: ""

    /**
     * The trial plan id is taken from the device type. It is null when no device type is set.
     */
    override fun getTrialPlanId(): String? = subGViewModel.getDeviceType()?.deviceType

    override fun getAnalyticsParams() = introduceViewModel.getProductOrderPair()

    /**
     * Moves forward through the base listener using the literal key
     * "SubCameraSdCardHintFragment.TAG", with no arguments.
     */
    override fun finishPage() {
        // 查看 SD card
        introduceListener.showFragment("SubCameraSdCardHintFragment.TAG", null)
    }

    companion object {

        private fun obtainSubGViewModel(
            hardwareInstallFragment: SubCameraTapoCareIntroduceFragment
        ): SubGViewModel {
            return ViewModelProvider(hardwareInstallFragment.requireActivity())
                .get(SubGViewModel::class.java)
        }

        private fun obtainIntroduceViewModel(
            hardwareInstallFragment: SubCameraTapoCareIntroduceFragment
        ): SubCameraTapoCareIntroduceViewModel {
            return ViewModelProvider(hardwareInstallFragment.requireActivity())
                .get(SubCameraTapoCareIntroduceViewModel::class.java)
        }
    }
}
