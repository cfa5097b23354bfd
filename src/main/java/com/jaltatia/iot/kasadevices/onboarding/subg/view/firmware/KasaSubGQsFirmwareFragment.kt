/*
 * Runs the firmware update page of the SubG quick setup. A tap starts the view model's update, and
 * the observed downloadStatus then drives the progress button, the animation and the outcome. Each
 * terminal status writes a code into the shared firmwareUpdateState, which
 * KasaSubGQsFirmwareDoneFragment reads to choose its texts, and navigates there after 5000 ms. A
 * transfer failure is the exception and goes straight to its own page. The view model is built
 * with the device_id_md5 argument read in onCreate.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware

import app.analytics4.Sub1gOnboardingTracker
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.UpdateStatus
import com.jaltatia.iot.databinding.FragmentKasaSubgQsFirmwareBinding
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.requestAccessibilityFocus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus

class KasaSubGQsFirmwareFragment : KasaSubGBaseFragment<FragmentKasaSubgQsFirmwareBinding, SubGQsFirmwareViewModel>() {

    override fun getLayoutId() = R.layout.fragment_kasa_subg_qs_firmware
    /**
     * Stays empty when the argument is missing. createViewModel hands this value to the factory,
     * so it must be read before the view model is created.
     */
    private var deviceIdMd5 = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }
    override fun createViewModel(): SubGQsFirmwareViewModel {
        return ViewModelProvider(this, TPBaseDeviceViewModelFactory(this, deviceIdMd5)).get(
            SubGQsFirmwareViewModel::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_with_progress -> {
                // 开始下载流程：设置按钮进入下载模式，然后开始更新
                binding.buttonWithProgress.setLoading(true)
                binding.buttonWithProgress.setEnabled(false)
                viewModel.startUpdate()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        host.onPageShown()
        initView()
        subscribeToViewModel()
    }

    // ========== 固件下载回调处理 ==========

    private fun handleFirmwareDownloadStatus(downloadStatus: FwDownloadStatus?) {
        // A null status is handled the same as an unknown error code: the step ends as a failure.
        if (downloadStatus == null) {
            onFirmwareFailed()
            return
        }

        // 2 swaps to the btnUpdate progress view at 0%, 4 shows the reported percentage and 5 the
        // installing label. 6, 7 and 8 end the step, and any other code counts as failure.
        when (downloadStatus.errorCode) {
            2 -> {
                resetToUpdateButton()
                showDownloadProgress(0)
            }
            4 -> {
                showDownloadProgress(downloadStatus.downloadProgress)
            }
            5 -> {
                showInstallingProgress()
            }
            6 -> {
                onFirmwareSucceeded()
            }
            7 -> {
                onFirmwareInstalledLater()
            }
            8 -> {
                showTransferFailed()
            }
            else -> {
                onFirmwareFailed()
            }
        }
    }

    /**
     * 显示下载进度
     * @param progress 下载进度
     */
    private fun showDownloadProgress(progress: Int) {
        // For example, progress 42 sets the bar to 42 and inserts "42%" into the downloading text.
        binding.btnUpdate.setProgressModeAndTextParams(
            progress,
            getString(R.string.fw_downloading_prefix, "$progress%")
        )
    }

    /**
     * 显示安装进度
     */
    private fun showInstallingProgress() {
        binding.btnUpdate.setModeAndTextParams(
            2,
            getString(R.string.fw_installing)
        )
    }

    /**
     * 固件稍后安装
     */
    private fun onFirmwareInstalledLater() {
        // State 2 makes the done page show the ready-to-go title with the install-later hint once
        // the 5000 ms delay has passed.
        sharedViewModel.firmwareUpdateState.set(2)
        Handler().postDelayed({
            navigateToFragment(KasaSubGQsFirmwareDoneFragment::class.java)
        }, 5000)
    }

    /**
     * 固件安装失败
     */
    private fun onFirmwareFailed() {
        // State 1 selects the failure texts on the done page. The tracker call runs right away,
        // before the delayed navigation.
        sharedViewModel.firmwareUpdateState.set(1)
        Handler().postDelayed({
            navigateToFragment(KasaSubGQsFirmwareDoneFragment::class.java)
        }, 5000)
        Sub1gOnboardingTracker.trackFirmwareUpdateFailed(sharedViewModel)
    }

    /**
     * 固件安装成功
     */
    private fun onFirmwareSucceeded() {
        // State 0 lands in the success branch of the done page. As with failure, tracking runs
        // immediately and navigation waits 5000 ms.
        sharedViewModel.firmwareUpdateState.set(0)
        Handler().postDelayed({
            navigateToFragment(KasaSubGQsFirmwareDoneFragment::class.java)
        }, 5000)
        Sub1gOnboardingTracker.trackFirmwareUpdateSucceeded(sharedViewModel)
    }

    /**
     * 固件传输失败
     */
    private fun showTransferFailed() {
        // The only outcome that navigates at once, without the delay, and to a different page than
        // the done screen.
        sharedViewModel.firmwareUpdateState.set(3)
        navigateToFragment(KasaSubGQsFirmwareTransferFailFragment::class.java)
    }

    private fun initView() {
        binding.run {
            // Inside binding.run, unqualified calls such as setClickListener go to the binding.
            setClickListener(this@KasaSubGQsFirmwareFragment)
            loadDeviceArtwork()

            // 初始化 updating 动画
            val path = PostSetupFirmwareUpdateHelper.getStatusAnimationPath(UpdateStatus.UPDATING)
            // The updating animation is loaded with repeatCount -1 but not started:
            // showUpdateButton cancels it, and resetToUpdateButton plays it when status code 2
            // arrives.
            binding.viewAnimation.apply {
                setAnimation(path)
                repeatCount = -1
            }

            // 显示"开始升级"按钮
            showUpdateButton()
        }
    }

    private fun loadDeviceArtwork() {
        val backgroundAsset = when (sharedViewModel.getSubDeviceModel()) {
            SubDeviceModel.TRV_KE110 -> "svg/onboarding/background/kc_background_artwork.svg"
            else -> "svg/onboarding/background/kh100_background_artwork.svg"
        }
        binding.imageSvgBackground.setImageAsset(backgroundAsset)
        val deviceAsset = when (sharedViewModel.getSubDeviceModel()) {
            SubDeviceModel.TRV_KE110 -> "svg/onboarding/devicegraphics/ke110_device_artwork_big.svg"
            else -> "svg/onboarding/devicegraphics/ke100_device_artwork.svg"
        }
        binding.imageSvgForeground.setImageAsset(deviceAsset)
    }

    /**
     * Observing with viewLifecycleOwner ties the callbacks to the view's lifetime, so no status is
     * handled after the view is destroyed.
     */
    private fun subscribeToViewModel() {
        // 订阅下载状态并处理
        viewModel.downloadStatus
            .observe(viewLifecycleOwner) { downloadStatus ->
                handleFirmwareDownloadStatus(downloadStatus)
            }

    }

    /**
     * 显示"开始升级"按钮
     */
    private fun showUpdateButton() {
        // The initial state shows buttonWithProgress and hides btnUpdate, which later carries
        // download and install progress.
        binding.viewAnimation.cancelAnimation()
        binding.buttonWithProgress.visibility = View.VISIBLE
        binding.btnUpdate.visibility = View.GONE
    }

    /**
     * 重置到"开始升级"按钮状态
     */
    private fun resetToUpdateButton() {
        // The reverse of showUpdateButton: it starts the animation, clears the loading state and
        // hides buttonWithProgress, then shows btnUpdate.
        binding.viewAnimation.playAnimation()
        binding.buttonWithProgress.setLoading(false)
        binding.buttonWithProgress.visibility = View.GONE
        // 恢复显示"开始升级"按钮
        binding.btnUpdate.run {
            visibility = View.VISIBLE
            // Focus is requested only after btnUpdate is made visible, so accessibility services
            // move to the progress view.
            binding.btnUpdate.requestAccessibilityFocus()
        }
    }

    override fun setupAccessibility() {
        binding.textTitle.defaultDelegate().asHeading()
    }

}
