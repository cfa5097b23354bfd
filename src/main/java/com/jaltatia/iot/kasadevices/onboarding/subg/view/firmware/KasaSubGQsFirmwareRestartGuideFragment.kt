/*
 * Shows a restart guide screen during sub-device quick setup, embedding a model-specific guide as
 * a child fragment and a contact-us tip. The device id MD5 comes from the fragment arguments in
 * onCreate and is handed to the view model factory. Tapping restart starts observing the view
 * model's firmware download states. Each state clears the button's loading state, then shows a
 * restart reminder dialog if the transfer failed, or otherwise posts event 20002 to the shared
 * view model, the same event the back arrow posts. One field holds the subscription, so repeated
 * taps and view destruction dispose it.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.extension.MaterialDialogV3Configurator
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.databinding.FragmentKasaSubgQsFirmwareRestartGuideBinding
import com.jaltatia.iot.devicefeature.firmware.errorstatus.createRestartGuideFragment
import com.jaltatia.iot.devicefeature.firmware.errorstatus.isFirmwareTransferFailed
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import tips.BottomTipHelper

internal class KasaSubGQsFirmwareRestartGuideFragment :
    KasaSubGBaseFragment<FragmentKasaSubgQsFirmwareRestartGuideBinding, SubGQsFirmwareViewModel>() {

    /**
     * Empty until onCreate reads the argument, and stays empty if the arguments are missing or
     * lack the device_id_md5 key.
     */
    private var deviceIdMd5: String = ""

    /**
     * At most one download-state subscription is kept here; it is null before the first tap and
     * after onDestroyView.
     */
    private var restartDisposable: Disposable? = null

    /**
     * The factory gets deviceIdMd5 as it is at the time of the call, and ViewModelProvider returns
     * the same SubGQsFirmwareViewModel instance for this fragment on later calls.
     */
    override fun createViewModel(): SubGQsFirmwareViewModel =
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, deviceIdMd5)
        ).get(SubGQsFirmwareViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_kasa_subg_qs_firmware_restart_guide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the binding's click handlers to onClick below.
        binding.setClickListener(this)
        addDeviceFragment()
        // The contact-us end string is passed along with the tip text, and the trailing lambda
        // opens contact-us when the tip's link is tapped.
        SpannableTextUtils.setPrivacyText(
            requireContext(),
            binding.tvBottomTip,
            R.string.quicksetup_common_contact_us_problem,
            getString(R.string.quicksetup_common_contact_us_end)
        ) {
            openContactUs()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Posts the same event 20002 that a non-failed download state posts.
            R.id.img_back -> sharedViewModel.postEvent(20002)
            R.id.btn_restart -> restartDevice()
            else -> {
            }
        }
    }

    /**
     * Shows the restart button loading, then waits for the next firmware download state before deciding
     * where to go.
     */
    private fun restartDevice() {
        binding.restartButton.showLoading()
        // Each tap replaces the previous subscription; the current one is disposed with the view.
        restartDisposable?.dispose()
        restartDisposable = viewModel.observeDownloadState()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state -> onFirmwareDownloadState(state) }
            .subscribe()
    }

    override fun onDestroyView() {
        // Disposed before super, so that no later state reaches onFirmwareDownloadState, which
        // touches binding, once the view is gone.
        restartDisposable?.dispose()
        restartDisposable = null
        super.onDestroyView()
    }

    /**
     * Every emitted state clears the spinner first, so the button works again whether the dialog
     * appears or the screen moves on; the subscription stays open, so later states are handled the
     * same way.
     */
    private fun onFirmwareDownloadState(state: FirmwareDownloadState) {
        binding.restartButton.hideLoading()
        if (isFirmwareTransferFailed(state)) {
            showRestartDialog()
        } else {
            sharedViewModel.postEvent(20002)
        }
    }

    private fun openContactUs() {
        BottomTipHelper.showContactUs(activity)
    }

    /**
     * Embeds the device-specific restart guide in fragment_container; it is replaced, so a new
     * onViewCreated swaps out a restored guide instead of adding another one.
     */
    private fun addDeviceFragment() {
        val deviceFragment = createRestartGuideFragment(
            sharedViewModel.getSubDeviceModel().value(),
            true
        )
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, deviceFragment, null)
            .commit()
    }

    private fun showRestartDialog() {
        // context is null once the fragment is detached, and then no dialog is shown.
        context?.let { ctx ->
            ctx.showMaterialDialogV3 { buildRestartDialog(this) }
        }
    }

    /**
     * Only a message and one positive OK button are set; the button uses colorMainBlue from the
     * configurator.
     */
    private fun buildRestartDialog(dialog: MaterialDialogV3Configurator) {
        dialog.apply {
            messageResId = R.string.make_sure_restart_device
            setPositiveButton(R.string.common_ok, colorMainBlue)
        }
    }

    private fun getBackLabel(): String = getString(R.string.common_back)

    override fun setupAccessibility() {
        // The guide image is exposed to accessibility services as a button read with the back
        // label.
        binding.guideImage.defaultDelegate().asButton().description { getBackLabel() }
        binding.tvTitle.defaultDelegate().asHeading()
    }
}
