/*
 * Base screen for a device's settings: it reads the device id hash from the launching intent,
 * builds a data-bound layout around a device view model, and then opens sub-screens or removes the
 * device when rows are clicked. Creation runs in a fixed order: read the intent, bind the layout,
 * set up subclass views, observe live data, then load the user manual check. The view model's live
 * data fills the shared device field, which the location, group and remove actions read later. The
 * unbind and abandon results both end in the same handler, which either shows a toast or returns
 * to the main screen.
 */
package com.jaltatia.iot.kasadevices.common.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.databinding.ActivityBaseIotDeviceSettingsKasaStyleBinding
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.view.group.device.DeviceShowGroupListActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import analytics.AnalyticsEvents
import app.guide.UserManualLinks
import app.belvilor.HomeItemRemoveUtils
import result.ApiResult

/**
 * Subclasses pick the view model class and can override the open hooks to add top tips, extra
 * feature views or a different firmware screen.
 */
abstract class TapoIoTSettingsBaseActivity <VM : IoTSettingsBaseViewModel> (vmClz: Class<VM>): BaseActivity(), View.OnClickListener {
    /**
     * Stays empty until initData runs; the view model factory reads it when the lazy view model is
     * first built.
     */
    private var deviceIdMd5: String = ""

    /**
     * Lets onResume tell the first resume apart from later ones.
     */
    private var firstResume = true
    /**
     * Holds the latest value from the device live data and stays null until the first emission.
     */
    private var device: BaseALIoTDevice? = null
    /**
     * Built on first access, so deviceIdMd5 must already be set; onCreate calls initData before
     * initBinding, which is the first place that reads it.
     */
    protected val viewModel: VM by lazy {
        createViewModel(vmClz)
    }

    protected lateinit var binding: ActivityBaseIotDeviceSettingsKasaStyleBinding
    protected fun getMDeviceIdMD5(): String {
        return deviceIdMd5
    }
    protected fun getDevice(): BaseALIoTDevice? {
        return device
    }

    open fun openFirmwareUpdate() {
        gotoActivityByDeviceIdMD5(KasaIoTFirmwareUpdateActivity::class.java, deviceIdMd5)
    }

    /**
     * For subclass layouts that need the same view model, click handler and lifecycle owner as the
     * main binding.
     */
    protected fun bindVariables(binding: ViewDataBinding?) {
        // 181 and 151 are the binding variable ids of the view model and the click handler
        binding?.setVariable(181, viewModel)
        binding?.setVariable(151, this)
        binding?.lifecycleOwner = this
    }

    /**
     * A missing extra gives an empty string rather than null.
     */
    open fun initData() {
        deviceIdMd5 = intent?.getStringExtra(
            "device_id_md5"
        ).orEmpty()
    }

    /**
     * Needs the binding, so it can only run after initBinding.
     */
    open fun initView() {
        setToolbarTitle(R.string.common_device_settings)
        initTopTipExt(binding.topTipLayout)
        initFeatureExt(binding.flFeatureExt)
    }

    open fun initTopTipExt(flTopTipContextExt: FrameLayout) {}
    open fun initFeatureExt(flFeatureExt: FrameLayout) {}

    /**
     * Each stream goes to its own handler; the unbind and abandon results both end in
     * handleResult.
     */
    open fun subscribeToViewModel() {
        viewModel.alIoTDeviceLiveData.observe(this, Observer<BaseALIoTDevice> { this.onDeviceChanged(it) })
        viewModel.getSettingsLiveData().observe(this, Observer<ThingFirmware> { this.onFirmwareChanged(it) })
        viewModel.getStatusLiveData().observe(this, Observer<ApiResult<Boolean?>> { this.onUnbindResult(it) })
        viewModel.getResultLiveData().observe(this, Observer<ApiResult<Boolean>> { this.onAbandonResult(it) })
        viewModel.getGroupCountLiveData().observe(this, Observer { updateRightAnnotation(it) })
    }

    open fun loadData() {
        // The callback shows the info section once the manual check for this device type
        // completes.
        UserManualLinks.checkUserManual(viewModel.getDeviceType()) {
            onDataLoaded()
        }
    }

    /**
     * Subclasses that override this must call super so the shared rows keep working.
     */
    @CallSuper
    override fun onClick(v: View?) {
        var id: Int? = v?.id
        if (id != null && id.toInt() == R.id.item_avatar_name) {
            gotoActivityByDeviceIdMD5(
                TapoIoTSettingNameAvatarActivity::class.java, deviceIdMd5
            )
            AnalyticsEvents.trackNameAvatarClick()
        } else if (id != null && id.toInt() == R.id.item_location) {
            // If the device or its id is null, the elvis return leaves onClick without opening
            // anything.
            KasaIoTSettingLocationSelectActivity.start(
                this@TapoIoTSettingsBaseActivity, device?.deviceId?:return
            )
        } else if (id != null && id.toInt() == R.id.item_device_info) {
            gotoActivityByDeviceIdMD5(
                IoTDeviceInfoCommonActivity::class.java, deviceIdMd5
            )
        } else if (id != null && id.toInt() == R.id.item_fw_version) {
            openFirmwareUpdate()
        } else if (id != null && id.toInt() == R.id.btn_remove) {
            showRemoveDeviceDialog()
        } else if (id != null && id.toInt() == R.id.item_user_manual) {
            WebViewerActivity.start(
                this, viewModel.getDeviceType()
            )
        } else if (id != null && id.toInt() == R.id.item_group) {
            openDeviceGroupList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initBinding()
        initView()
        subscribeToViewModel()
        loadData()
    }

    /**
     * Device and settings are refreshed on every resume; onLoadSettings runs only on the first
     * one.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshDevice()
        viewModel.onRefreshSettings()
        // only done on the first resume
        if (firstResume) {
            firstResume = false
            viewModel.onLoadSettings()
        }
    }

    /**
     * The factory gets the current deviceIdMd5, and the device is refreshed at once so its live
     * data starts loading before any observer is attached.
     */
    private fun createViewModel(clz: Class<VM>): VM {
        val viewModel = ViewModelProvider(
            this@TapoIoTSettingsBaseActivity, IoTViewModelFactory(
                this@TapoIoTSettingsBaseActivity, deviceIdMd5
            )
        ).get(clz)
        viewModel.refreshDevice()
        return viewModel
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_base_iot_device_settings_kasa_style
        )
        binding.setViewModel(viewModel)
        binding.setClickListener(this)
        // Setting the lifecycle owner lets the bound layout follow LiveData changes.
        binding.lifecycleOwner = this
    }

    /**
     * runOnUiThread keeps the view change on the main thread whichever thread the manual check
     * callback uses.
     */
    private fun onDataLoaded() {
        runOnUiThread {
            showContent()
        }
    }

    private fun showContent() {
        binding.itemInfo.visibility = View.VISIBLE
    }

    /**
     * A null result or a nonzero errorCode shows a toast; errorCode 0 goes to the main screen. The
     * loading dialog is closed in both cases.
     */
    private fun handleResult(dataWrapper: ApiResult<*>?) {
        DialogUtils.dismissLoading()
        if (dataWrapper == null || dataWrapper.errorCode != 0) {
            showOperationFailed()
            return
        }
        gotoMainActivity()
    }

    private fun abandonDeviceUserRole() {
        DialogUtils.showLoading(this)
        viewModel.requestDeviceInfo(deviceIdMd5)
    }

    private fun updateRightAnnotation(integer: Int?) {
        binding.itemGroup.setRightAnnotationTv(integer.toString())
    }

    private fun showOperationFailed() {
        DialogUtils.showToast(
            this, getString(R.string.common_operation_failed)
        )
    }

    private fun unbindDevice() {
        DialogUtils.showLoading(this)
        viewModel.bindDevice(deviceIdMd5)
    }

    /**
     * A user-role device is abandoned; otherwise the owner flow unbinds it. Both share the same
     * dialog and differ only in the callback.
     */
    private fun showRemoveDeviceDialog() {
        if (viewModel.isUserRoleDevice()) {
            showRemoveUserDeviceDialog()
        } else {
            showRemoveOwnerDeviceDialog()
        }
    }

    private fun showRemoveOwnerDeviceDialog() {
        HomeItemRemoveUtils.showHomeItemRemoveDialog(
            device?.deviceId.orEmpty(), supportFragmentManager
        ) {
            unbindDevice()
        }
    }

    private fun showRemoveUserDeviceDialog() {
        HomeItemRemoveUtils.showHomeItemRemoveDialog(
            device?.deviceId.orEmpty(), supportFragmentManager
        ) {
            abandonDeviceUserRole()
        }
    }

    /**
     * Does nothing while the device is null or its id is empty.
     */
    private fun openDeviceGroupList() {
        device?.let {
            if (!TextUtils.isEmpty(it.deviceId)) {
                DeviceShowGroupListActivity.start(this, it.deviceId.orEmpty())
            }
        }
    }

    /**
     * Saves the device first, because updateCloudSupportState and the click actions read the field
     * rather than the argument.
     */
    private fun onDeviceChanged(device: BaseALIoTDevice?) {
        this.device = device
        updateCloudSupportState()
        binding.iconView.isActivated = true
        binding.itemLocation.setRightAnnotationTv(DeviceIconUtils.getDeviceRoomText(this, 
            device
        ))
    }

    /**
     * The dot shows only when an upgrade is needed, and the view model can still hide it; the
     * second call wins because it runs after the first.
     */
    private fun onFirmwareChanged(firmware: ThingFirmware?) {
        binding.itemSettingThird.setNotificationVisible(
            firmware?.isNeedToUpgrade() == true
        )
        if (viewModel.shouldHideFirmwareNotification()) {
            binding.itemSettingThird.setNotificationVisible(false)
        }
    }

    /**
     * Without cloud support the group row is disabled and dimmed to half opacity; before the first
     * device arrives it stays as laid out.
     */
    private fun updateCloudSupportState() {
        device?.let {
            if (it.isSupportIoTCloud) {
                binding.itemGroup.isEnabled = true
                binding.itemGroup.alpha = 1f
            } else {
                binding.itemGroup.isEnabled = false
                binding.itemGroup.alpha = 0.5f
            }
        }
    }

    private fun onUnbindResult(n: ApiResult<*>?) {
        handleResult(n)
    }

    private fun onAbandonResult(n: ApiResult<*>?) {
        handleResult(n)
    }
}
