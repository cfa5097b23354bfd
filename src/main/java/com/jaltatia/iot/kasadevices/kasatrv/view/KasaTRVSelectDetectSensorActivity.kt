/*
 * Lets the user choose which contact sensors drive window-open detection for a TRV and save that
 * choice. The view model feeds two streams: loadInfoLiveData gives the sensor ids shown in the
 * picker, and trvStateLiveData gives the saved detection settings. Those settings seed the
 * selection and the enabled, action and delay fields. Adapter callbacks change selectedSensors,
 * and updateConfirmButton compares it with initialSensorList to decide whether confirming is
 * allowed. Confirming builds a WindowOpenDetectionBean from the fields and saves it, while adding
 * a sensor first checks hub load and firmware before opening a setup flow.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable
import com.jaltatia.iot.Utils.extension.DialogsKt
import com.jaltatia.iot.Utils.iot.HubImageUtils
import com.jaltatia.iot.databinding.ActivitySelectConcatSensorBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.iothub.exception.HubReachMaxLoadException
import com.jaltatia.iot.devices.trv.viewmodel.TRVWindowOpenViewModel
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity
import com.jaltatia.iot.kasadevices.kasatrv.adapter.PickerConcatSensorAdapter
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity
import com.jaltatia.iot.kasahome.KasaDeviceOfflineTroubleshootingActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.WindowOpenDetectionBean
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class KasaTRVSelectDetectSensorActivity : IoTMVVMBaseActivity<ActivitySelectConcatSensorBinding>(),PickerConcatSensorAdapter.SelectionListener, View.OnClickListener {
    /**
     * Parent device id, filled in initData and left as an empty string when the view model has no
     * parent device; it is kept apart from the base class's mDeviceIdMD5.
     */
    private var deviceIdMD5 = ""
    /**
     * Built on first access, so createViewModel reads mDeviceIdMD5 at that moment, not when the
     * activity is constructed.
     */
    private val viewModel: TRVWindowOpenViewModel by lazy { createViewModel() }
    private var confirmButton: TextView? = null
    /**
     * These values stay at their defaults (delay null, enabled true, action "notification_only")
     * until a detection state arrives, and they go into the saved bean as they are.
     */
    private var delayTime: Int? = null
    private lateinit var pickerSensorAdapter: PickerConcatSensorAdapter
    private val selectedSensors = ArrayList<String>()
    /**
     * Stays null until a state arrives, so before that any non-empty selection enables confirm.
     */
    private var initialSensorList: List<String>? = null
    private var enabled : Boolean? = true
    private var detectedAction: String? = "notification_only"

    override fun onClickDeviceOfflineTroubleshooting(device: BaseALIoTDevice?) {
        device?.let {
            KasaDeviceOfflineTroubleshootingActivity.launch(
                this,
                device.deviceType,
                device.deviceModel,
                device.deviceHwVer,
                device.deviceIdMD5
            )
        }
    }

    companion object Launcher {
        fun start(context: Context, deviceIdMD5: String) {
            val intent: Intent = Intent(context, KasaTRVSelectDetectSensorActivity::class.java)
            // The device id is sent under the "device_id_md5" extra.
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_concat_sensor
    }

    override fun initData() {
        super.initData()
        deviceIdMD5 = viewModel.parentDevice?.deviceIdMD5  ?: ""
    }

   override fun initView() {
       confirmButton = findViewById(R.id.text_nav_action)

       confirmButton?.setOnClickListener(this)

       pickerSensorAdapter = PickerConcatSensorAdapter(this).apply {
           setSelectionListener(this@KasaTRVSelectDetectSensorActivity)
           // RecyclerView rejects setHasStableIds once an adapter has observers, so it must run
           // before the adapter is attached below.
           setHasStableIds(true)
       }

       mBinding.recyclerView.apply {
           layoutManager = LinearLayoutManager(this@KasaTRVSelectDetectSensorActivity)
           adapter = pickerSensorAdapter
       }

   }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Each emission rebuilds the picker with the current selection, so checked rows stay
        // checked after a reload.
        viewModel.loadInfoLiveData.observe(this) { loadInfo ->
            refreshPicker(loadInfo)
        }

        viewModel.trvStateLiveData.observe(this) { detectionBean: WindowOpenDetectionBean? ->
            applyDetectionBean(detectionBean)
        }
    }

    /**
     * Each toggle updates the list in place and then re-checks the confirm button.
     */
    override fun onSensorSelectionChanged(deciceId: String, isSelected: Boolean) {
        if (isSelected) {
            selectedSensors.add(deciceId)
        } else {
            selectedSensors.remove(deciceId)
        }
        updateConfirmButton()
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.text_nav_action -> {
                // Up to 16 sensors can be saved; with 17 the dialog is shown and nothing is saved.
                if (selectedSensors.toList().size > 16) {
                    DialogsKt.showMessageDialog(this, R.string.ke110_bind_trv_reached_maximum_dialog)
                    return
                }
                val windowOpenDetectionBean = WindowOpenDetectionBean(
                    enabled,
                    detectedAction,
                    selectedSensors.toList(),
                    delayTime
                )
                // The loading dialog opens on subscribe. Because doOnError sits downstream of
                // doFinally, the error message is shown first, and then the dialog closes and the
                // screen finishes on success or failure alike.
                viewModel.saveWindowOpenDetection(windowOpenDetectionBean)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { disposable: Disposable? -> showLoading(disposable) }
                    .doFinally { hideLoadingAndFinish() }
                    .doOnError { throwable -> showSaveError(throwable) }
                    .subscribe()
            }
        }
    }

    private fun createViewModel(): TRVWindowOpenViewModel {
        return ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(TRVWindowOpenViewModel::class.java)
    }

    // Checks whether the hub can take another device, then opens firmware update or the add-device flow
    override fun onAddSensorClick() {
        DialogUtils.showLoading(this)
        // The stream emits true when the hub's IoT load is full, and that case becomes a
        // HubReachMaxLoadException so one error handler covers it.
        viewModel.loadDeviceLoadInfo(false, DeviceLoadInfo.LoadType.IOT)
            .flatMap { reached: Boolean ->
                if(reached) {
                    Observable.error(HubReachMaxLoadException())
                } else {
                    viewModel.checkFirmwareUpgrade()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { needToUpgrade ->
                DialogUtils.dismissLoadingDialog()
                // Runs on the main thread because observeOn comes before it.
                goToDeviceSetup(needToUpgrade)
            }
            .doOnError { throwable ->
                DialogUtils.dismissLoadingDialog()
                showError(throwable)
            }
            .subscribe()
    }

    private fun showError(throwable: Throwable) {
        if (throwable is HubReachMaxLoadException) {
            // A full hub gets its own dialog, and every other failure gets a generic tip.
            HubImageUtils.showMaxDevicesDialog(this)
        } else {
            DialogUtils.showTipRes(this, R.string.common_operation_failed)
        }
    }

    private fun goToDeviceSetup(needToUpgrade: Boolean) {
        if (needToUpgrade) {
            // A pending upgrade sends the user to the parent's firmware update first; otherwise
            // the add-child flow gets both the parent id and this screen's id.
            KasaIoTFirmwareUpdateActivity.launchFromSubGSetup(
                this,
                deviceIdMD5,
                true
            )
        } else {
            KasaHubAddChildDeviceActivity.startForWindowOpenDetect(
                this,
                deviceIdMD5,
                true,
                false,
                true,
                mDeviceIdMD5
            )
        }
    }

    private fun refreshPicker(list: List<String>?) {
        // The current selection and the parent id go with the list so the adapter can mark rows.
        pickerSensorAdapter.submitList(list, selectedSensors, deviceIdMD5)
    }
    private fun applyDetectionBean(detectionBean: WindowOpenDetectionBean?) {
        if (detectionBean == null) {
            return
        }
        enabled = detectionBean.enable
        detectedAction = detectionBean.detectedAction
        delayTime = detectionBean.delayTime
        // Sensors replace the current selection, so a second emission of the state does not add
        // the same ids again.
        selectedSensors.clear()
        detectionBean.contactSensorList?.let { selectedSensors.addAll(it) }
        initialSensorList = detectionBean.contactSensorList
        // Uses the latest load info, which may be null if none has arrived yet, so the list
        // redraws with the restored selection whichever stream arrives first.
        pickerSensorAdapter.submitList(viewModel.loadInfoLiveData.value, selectedSensors, deviceIdMD5)
        updateConfirmButton()
    }
    private fun updateConfirmButton() {
        // List equality checks order too: with initial [a, b], unticking b and ticking it again
        // gives [a, b] and keeps confirm disabled, but unticking a and ticking it again gives [b,
        // a] and enables it.
        val isSameSelection = initialSensorList == selectedSensors
        val isEnabled = selectedSensors.isNotEmpty() && !isSameSelection
        confirmButton?.apply {
            this.isEnabled = isEnabled
            // A disabled button is drawn at half opacity.
            alpha = if (isEnabled) 1f else 0.5f
        }
    }
    private fun showLoading(disposable: Disposable?) {
        DialogsKt.showLoadingDialog(this)
    }
    private fun hideLoadingAndFinish() {
        // The dialog is dismissed before finish so it does not outlive the activity.
        DialogsKt.dismissActiveDialog()
        finish()
    }
    private fun showSaveError(throwable: Throwable?) {
        DialogsKt.showErrorMessage(this)
    }
}
