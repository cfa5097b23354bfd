/*
 * Lets the user switch a TRV between its own sensor and a bound external sensor for temperature
 * correction, and opens the offset screen. loadData asks the repository for the current
 * correction, and the repository's live data drives applyCorrection, which sets the radio buttons
 * and whether the external card can be tapped. A card tap builds a new correction from the last
 * reported one and sends it through the view model behind a loading dialog. If the request fails,
 * the screen goes back to the last reported state.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityKasaTrvTemperatureCorrectionBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVTemperatureCorrectionViewModel
import com.jaltatia.iot.kasadevices.kasatrv.view.setting.offset.KasaTRVOffsetActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Which sensor a TRV corrects its temperature with: its own (first card) or the external sensor
 * it is bound to (second card). The setting row opens the offset screen.
 */
class KasaTRVTemperatureCorrectionActivity :
    IoTMVVMBaseActivity<ActivityKasaTrvTemperatureCorrectionBinding>(), View.OnClickListener {

    /**
     * Created for this screen's device and also handed to the layout in setupDataBinding.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))[TRVTemperatureCorrectionViewModel::class.java]
    }

    // The correction the device reported last; switching keeps its offset and sensor id.
    private val trvRepository by lazy {
        RepositoryLookup.forThingDeviceId(mDeviceIdMD5, TRVRepository::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_kasa_trv_temperature_correction

    override fun setupDataBinding() {
        mBinding.setViewModel(viewModel)
    }

    override fun initView() {
        setToolbarTitle(R.string.temp_correction)
        mBinding.firstTextView.setText(R.string.temp_correction_inner_sensor)
        mBinding.secondTextView.setText(R.string.temp_correction_outer_sensor)
        mBinding.firstCard.setOnClickListener(this)
        mBinding.secondCard.setOnClickListener(this)
        mBinding.settingLayout.setOnClickListener(this)
    }

    override fun subscribeToViewModel() {
        // Every new correction from the repository sets the radio buttons and the external card
        // again.
        trvRepository.temperatureCorrectionLiveData.observe(this) { bean -> applyCorrection(bean) }
    }

    override fun loadData() {
        // Only a failure is handled here, with the common failure tip; the screen updates through
        // the live data observed in subscribeToViewModel.
        trvRepository.fetchTemperatureCorrection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { showCommonFailed() })
    }

    private fun applyCorrection(bean: TemperatureCorrectionBean?) {
        // A null correction selects the internal sensor and, having no sensor id, disables the
        // external card.
        val useOther = bean?.useOtherTempSensor == true
        mBinding.radioGroup.check(if (useOther) mBinding.secondRadio.id else mBinding.firstRadio.id)
        // The external sensor can be chosen only once the TRV has been bound to one.
        mBinding.secondCard.isEnabled = !bean?.tempSensorID.isNullOrEmpty()
    }

    private fun selectSensor(useOther: Boolean) {
        // Nothing is sent until the device has reported a correction, because the offset and
        // sensor id are taken from it.
        val current = trvRepository.temperatureCorrectionLiveData.value ?: return
        // Tapping the sensor already in use sends no request.
        if (current.useOtherTempSensor == useOther) {
            return
        }
        DialogUtils.showLoading(this)
        // Only the sensor choice changes; the offset and sensor id are sent back as last reported.
        viewModel.applyTemperatureCorrection(
            TemperatureCorrectionBean(useOther, current.offset, current.tempSensorID)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { DialogUtils.dismissLoadingDialog() }
            .doOnError {
                DialogUtils.dismissLoadingDialog()
                // Puts the radio buttons and card state back to the correction the device last
                // reported.
                applyCorrection(current)
            }
            .subscribe({}, {})
    }

    /**
     * Each card selects its sensor by view id, and the setting row opens the offset screen for the
     * same device.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.firstCard.id -> selectSensor(false)
            mBinding.secondCard.id -> selectSensor(true)
            mBinding.settingLayout.id -> gotoActivityByDeviceIdMD5(KasaTRVOffsetActivity::class.java, mDeviceIdMD5)
        }
    }
}
