/*
 * Shows a restart guide during sub-device quick setup, with the restart-guide fragment in a
 * container and a contact-us text below it. Tapping restart shows loading and subscribes to the
 * view model's download-state stream. Each emission either shows a restart dialog, when the state
 * counts as a transfer failure, or posts event 20002, the same event the back button posts. The
 * subscription is held in restartDisposable and released in onDestroyView.
 */
package com.jaltatia.iot.view.quicksetup.sub

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareRestartGuideBinding
import com.jaltatia.iot.devicefeature.firmware.errorstatus.isFirmwareTransferFailed
import com.jaltatia.iot.devicefeature.firmware.errorstatus.createRestartGuideFragment
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareViewModel
import com.jaltatia.kasa_android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SubGQsFirmwareRestartGuideFragment : SubGBaseFragment<FragmentSubgQsFirmwareRestartGuideBinding, SubGQsFirmwareViewModel>() {

    /**
     * Set from the fragment arguments in onCreate and passed to the view model factory. It stays
     * empty when the argument is missing.
     */
    private var deviceIdMd5: String = ""

    private var restartDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.fragment_subg_qs_firmware_restart_guide

    override fun createViewModel(): SubGQsFirmwareViewModel {
        return ViewModelProvider(this, TPBaseDeviceViewModelFactory(this, deviceIdMd5))
            .get(SubGQsFirmwareViewModel::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> sharedViewModel.postEvent(20002)
            R.id.btn_restart -> restartDevice()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addGuideFragment()
        QuickSetupUtils.setContactUsText(requireActivity(), binding.tvBottomTip, sharedViewModel.getSubDeviceModel().value())
    }

    private fun restartDevice() {
        binding.refreshButton.showLoading()
        // Each tap replaces the previous subscription; the current one is disposed with the view.
        restartDisposable?.dispose()
        restartDisposable = viewModel.observeDownloadState()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { firmwareState ->
                binding.refreshButton.hideLoading()
                if (isFirmwareTransferFailed(firmwareState)) {
                    showRestartDialog()
                } else {
                    sharedViewModel.postEvent(20002)
                }
            }
            .subscribe()
    }

    override fun onDestroyView() {
        // Disposing before the view is destroyed stops doOnNext from touching the binding after it
        // is gone.
        restartDisposable?.dispose()
        restartDisposable = null
        super.onDestroyView()
    }

    private fun addGuideFragment() {
        val restartGuideFragment = createRestartGuideFragment(sharedViewModel.getSubDeviceModel().value(), false)
        // replace drops any fragment already in the container, so a recreated view does not stack
        // a second guide. commit() is applied asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, restartGuideFragment, null).commit()
    }

    private fun showRestartDialog() {
        // The safe call skips the dialog when the fragment is no longer attached to a context.
        context?.showMaterialDialogV3 {
            messageResId = R.string.make_sure_restart_device
            setPositiveButton(R.string.common_ok, colorMainBlue)
        }
    }

    companion object
}
