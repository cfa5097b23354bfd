/*
 * Offers two ways to attach a TRV after a KE110 is set up. Binding an existing TRV opens a
 * separate activity for a result. Adding a new one first checks the hub's load, then checks
 * firmware. The add path shows a loading dialog and chains two streams from trvViewModel: load
 * info, then firmware upgrade status. It then launches either the firmware update screen or a new
 * onboarding flow. Every exit from that chain dismisses the loading dialog.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentKasaKe110BindTrvBinding
import com.jaltatia.iot.devices.iothub.exception.HubReachMaxLoadException
import com.jaltatia.iot.kasadevices.kasatrv.view.bind.KasaKE110BindTRVBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.KasaTrvKe110ViewModel
import com.jaltatia.iot.kasadevices.onboarding.subg.view.KasaSubGOnBoardingActivity
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers

class KasaKE110BindTrvFragment : KasaSubGBaseFragment<FragmentKasaKe110BindTrvBinding, SubGBaseViewModel>() {

    /**
     * Built lazily on first use from the add path, keyed by the shared view model's device id
     * through IoTViewModelFactory.
     */
    private val trvViewModel: KasaTrvKe110ViewModel by lazy { createTrvViewModel() }

    override fun getLayoutId(): Int = R.layout.fragment_kasa_ke110_bind_trv

    override fun createViewModel(): SubGBaseViewModel = ViewModelProvider(this)[SubGBaseViewModel::class.java]

    private fun createTrvViewModel(): KasaTrvKe110ViewModel {
        val deviceId = sharedViewModel.getDeviceIdMd5()
        return ViewModelProvider(this, IoTViewModelFactory(this, deviceId)).get(KasaTrvKe110ViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_nav_back -> sharedViewModel.postEvent(20002)
            R.id.button_secondary -> {
                navigateToFragment(KasaKE110SetupDoneFragment::class.java)
            }
            R.id.item_bind_trv -> {
                openBindTrvActivity()
            }
            R.id.item_add_trv -> {
                checkHubLoadAndProceed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the one used in openBindTrvActivity. Only RESULT_OK moves on to
        // the done screen, so a cancelled bind leaves the user here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            navigateToFragment(KasaKE110SetupDoneFragment::class.java)
        }
    }

    override fun setupAccessibility() {
        binding.imageNavBack.defaultDelegate()
            .asButton()
            .description { getString(R.string.common_back) }
        binding.textTitle.defaultDelegate()
            .asHeading()
        binding.itemBindTrv.markImportantForAccessibility()
        binding.itemBindTrv.defaultDelegate()
            .asButton()
            .description {
                getString(R.string.ke110_title_bind_exist_trv)
            }
        binding.itemAddTrv.markImportantForAccessibility()
        binding.itemAddTrv.defaultDelegate()
            .asButton()
            .description { getString(R.string.ke110_title_add_and_bind_new_trv) }
    }

    private fun openBindTrvActivity() {
        val deviceIdMD5 = sharedViewModel.getDeviceIdMd5()
        // When the shared view model has no device id, no activity starts and the tap does
        // nothing.
        deviceIdMD5?.let {
            val intent = Intent(activity, KasaKE110BindTRVBaseActivity::class.java)
            val bundle = Bundle()
            // These three extras tell the bind activity which device is involved, that this is an
            // add, and that it was opened from onboarding.
            bundle.putSerializable("device_id_md5", it)
            bundle.putSerializable("IS_ADD", true)
            bundle.putSerializable("IS_FROM_OB", true)
            intent.putExtras(bundle)
            startActivityForResult(intent, 100)
        }
    }

    @SuppressLint("CheckResult")
    private fun checkHubLoadAndProceed() {
        // This dialog is dismissed either in handleFirmwareCheck or in onBindError, depending on
        // how the chain ends.
        DialogUtils.showLoading(requireActivity())
        // The load stream emits true when the hub is at its maximum. flatMap turns that into an
        // error, or else switches to the firmware stream. observeOn moves the UI callbacks onto
        // the main thread.
        trvViewModel
            .getLoadInfoStream(false, DeviceLoadInfo.LoadType.IOT)
            .flatMap { reachMax -> checkReachMaxLoad(reachMax) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleFirmwareCheck(it) }
            .doOnError { onBindError(it) }
            .subscribe()
    }

    /**
     * Example: true becomes an HubReachMaxLoadException error, which handleLoadError sends to
     * KasaHubLoadMaxFragment. false continues with firmwareUpgradeStatus, whose Boolean means an
     * upgrade is needed.
     */
    private fun checkReachMaxLoad(it: Boolean): ObservableSource<Boolean> = if (it) {
        // reach max
        Observable.error(HubReachMaxLoadException())
    } else {
        trvViewModel.firmwareUpgradeStatus
    }

    private fun handleFirmwareCheck(it: Boolean) {
        DialogUtils.dismissLoadingDialog()
        handleUpgradeResult(it)
    }

    private fun onBindError(it: Throwable) {
        DialogUtils.dismissLoadingDialog()
        handleLoadError(it)
    }

    /**
     * true launches the firmware update screen for the hub. Anything else starts a new sub-G
     * onboarding with the BIND_NEW_TRV_OB entry, passing the hub id, the model string and the
     * KE110 device id.
     */
    private fun handleUpgradeResult(needToUpgrade: Boolean) {
        when (needToUpgrade) {
            true -> { // need to upgrade
                KasaIoTFirmwareUpdateActivity.launchFromSubGSetup(
                    requireContext(),
                    sharedViewModel.getHubDeviceIdMd5(),
                    true
                )
            }

            else -> {
                KasaSubGOnBoardingActivity.startWithKe110(
                    requireContext(),
                    sharedViewModel.getHubDeviceIdMd5(),
                    "KE100",
                    SubGOnboardingEntry.BIND_NEW_TRV_OB,
                    sharedViewModel.getKe110DeviceId()
                )
                // device have not need to upgrade
            }
        }
    }

    private fun handleLoadError(it: Throwable) {
        // Only the max-load exception leads to the load-max screen; any other error shows the
        // generic operation-failed tip.
        if (it is HubReachMaxLoadException) {
            // reach max
            navigateToFragment(KasaHubLoadMaxFragment::class.java)
        } else {
            DialogUtils.showTipRes(activity, R.string.common_operation_failed)
        }
    }

    companion object
}
