/*
 * Binds the TRV being set up to a single device without a picker; the id comes from the shared
 * view model and goes in a TemperatureCorrectionBean through the activity-scoped
 * TRVTemperatureCorrectionViewModel. The refresh button starts the request. Success opens
 * KasaKE110SetupDoneFragment with CONTINUE_BIND true, and skip opens it with false. A failure
 * turns the refresh button into a retry and reveals skip and bind-other, and bind-other finishes
 * the activity.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentKasaTrvBindSingleKe110Binding
import com.jaltatia.iot.devices.trv.viewmodel.TRVTemperatureCorrectionViewModel
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class KasaTRVBindSingleKE110Fragment :
    KasaSubGBaseFragment<FragmentKasaTrvBindSingleKe110Binding, SubGBaseViewModel>() {

    /**
     * Filled in onViewCreated from the shared view model; it stays empty when that returns null.
     */
    private var deviceId = ""

    private var bindDisposable: Disposable? = null

    /**
     * Same activity-scoped lookup as the picker screen, so within one activity both fragments get
     * one shared instance of this class.
     */
    private val viewModel: TRVTemperatureCorrectionViewModel by lazy {
        val childDeviceIdMd5 = sharedViewModel.getDeviceIdMd5()
        val factory = IoTViewModelFactory(requireActivity(), childDeviceIdMd5)
        ViewModelProvider(requireActivity(), factory).get(
            TRVTemperatureCorrectionViewModel::class.java)
    }
    private val trvViewModel: TRVTemperatureCorrectionViewModel
        get() = viewModel

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_nav_back -> {
                sharedViewModel.postEvent(20002)
            }
            R.id.btn_bind_other -> {
                finishActivity()
            }
            R.id.refresh_button -> {
                // Skip and bind-other are hidden while the request runs; onBindError shows them
                // again.
                binding.refreshButton.showLoading()
                binding.buttonSkip.visibility = View.GONE
                binding.btnBindOther.visibility = View.GONE
                bindTrv()
            }
            R.id.button_skip -> {
                navigateToSetupDone(false)
            }
        }
    }

    /**
     * Stored so onDestroyView can dispose it; on completion the next screen receives CONTINUE_BIND
     * true.
     */
    private fun bindTrv() {
        bindDisposable = trvViewModel.applyTemperatureCorrection(
            TemperatureCorrectionBean(true, 0, deviceId, true)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                navigateToContinueBind()
            }
            .doOnError { throwable ->
                onBindError(throwable)
            }
            .subscribe()
    }

    private fun navigateToContinueBind() {
        navigateToSetupDone(true)
    }

    /**
     * The flag is stored as a Serializable under CONTINUE_BIND for the next fragment to read.
     */
    private fun navigateToSetupDone(continueBind: Boolean) {
        val bundle = Bundle().apply {
            putSerializable("CONTINUE_BIND", continueBind)
        }
        navigateToFragmentWithArgs(KasaKE110SetupDoneFragment::class.java, bundle)
    }

    /**
     * The throwable is not inspected, so every failure gets the same toast; relabelling
     * refreshButton as retry lets the next click run bindTrv again.
     */
    private fun onBindError(throwable: Throwable?) {
        DialogUtils.showTipRes(activity, R.string.ke110_ob_trv_bind_failed_toast)
        with(binding) {
            refreshButton.hideLoading()
            refreshButton.setText(getString(R.string.common_retry))
            buttonSkip.visibility = View.VISIBLE
            btnBindOther.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_kasa_trv_bind_single_ke110

    override fun createViewModel() = ViewModelProvider(this).get(SubGBaseViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clickListener = this
        // Read here so it is set before any click can start bindTrv.
        deviceId = sharedViewModel.getDeviceId() ?: ""
    }

    /**
     * Disposing here stops the bind callbacks from reaching the binding after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        bindDisposable?.dispose()
        bindDisposable = null
        super.onDestroyView()
    }

    override fun setupAccessibility() {
        binding.imageNavBack.defaultDelegate().asButton().description { getString(R.string.common_back) }
        binding.textTitle.defaultDelegate().asHeading()
        binding.buttonSkip.defaultDelegate().asButton()
    }
}
