/*
 * Drives the firmware download step of sub-device quick setup. Tapping the update button starts
 * the update in the view model, and its downloadStatus LiveData is observed for the life of the
 * view. Progress codes update a progress button in place. Final codes write a value into the
 * shared firmwareUpdateState and then ask the activity to show the next fragment, which reads that
 * value.
 */
package com.jaltatia.iot.view.quicksetup.sub

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.quicksetup.subdevice.SubDeviceInfoProvider
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareBinding
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGQsFirmwareViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus

class SubGQsFirmwareFragment : SubGBaseFragment<FragmentSubgQsFirmwareBinding, SubGQsFirmwareViewModel>() {

    /**
     * Empty until onCreate reads the fragment argument. createViewModel passes whatever this holds
     * when it is called, so the factory gets the argument only if the base class calls it after
     * onCreate.
     */
    private var deviceIdMd5 = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_subg_qs_firmware
    }

    override fun createViewModel(): SubGQsFirmwareViewModel {
        return ViewModelProvider(this, TPBaseDeviceViewModelFactory(this, deviceIdMd5)).get(
            SubGQsFirmwareViewModel::class.java
        )
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_update) {
            viewModel.startUpdate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imageDevice.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).completeImage)
        binding.tvTitle.text = getString(R.string.quicksetup_plug_connect_complete).replace("Kasa", "Tapo")
        activityCallback.onPageShown()
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        viewModel.downloadStatus.observe(viewLifecycleOwner) { downloadStatus ->
            handleFirmwareDownloadStatus(downloadStatus)
        }
    }

    private fun handleFirmwareDownloadStatus(downloadStatus: FwDownloadStatus?) {
        // A null status is handled like an unknown code: state 1 and the done page.
        if (downloadStatus == null) {
            showFailLaterState()
            return
        }

        // Example: code 4 with downloadProgress 37 puts "37%" into the downloading label. Code 2
        // shows the progress button at 0, and codes 6, 7 and 8 leave this page.
        when (downloadStatus.errorCode) {
            2 -> {
                showProgressButton()
                updateDownloadProgress(0)
            }
            4 -> updateDownloadProgress(downloadStatus.downloadProgress)
            5 -> showInstallingState()
            6 -> showUpdateFailedState()
            7 -> showReadyToGoState()
            8 -> showTransferFailedState()
            else -> showFailLaterState()
        }
    }

    private fun showReadyToGoState() {
        // The state is set before navigating so the next page can read it when its view is
        // created.
        sharedViewModel.firmwareUpdateState.set(2)
        activityCallback.showFragment("SubGQsFirmwareDoneFragment.TAG", null)
    }

    private fun showFailLaterState() {
        sharedViewModel.firmwareUpdateState.set(1)
        activityCallback.showFragment("SubGQsFirmwareDoneFragment.TAG", null)
    }

    private fun showUpdateFailedState() {
        sharedViewModel.firmwareUpdateState.set(0)
        activityCallback.showFragment("SubGQsFirmwareDoneFragment.TAG", null)
    }

    private fun showTransferFailedState() {
        sharedViewModel.firmwareUpdateState.set(3)
        activityCallback.showFragment("SubGQsFirmwareTransferFailFragment.TAG", null)
    }

    private fun showProgressButton() {
        with(binding) {
            // INVISIBLE rather than GONE keeps the refresh button's space in the layout.
            refreshButton.visibility = View.INVISIBLE
            progressButton.visibility = View.VISIBLE
        }
    }

    private fun updateDownloadProgress(progress: Int) {
        binding.progressButton.setProgressModeAndTextParams(progress, getString(R.string.fw_downloading_prefix, String.format("%d%%", progress)))
    }

    private fun showInstallingState() {
        binding.progressButton.setModeAndTextParams(2, getString(R.string.fw_installing))
    }

    companion object
}
