/*
 * Provides a shared device-settings screen for Kasa devices, where subclasses supply the view
 * model type and extra content. onCreate runs these steps in order: it reads the device id from
 * the intent, binds the layout, lets subclasses fill two extension frames, sets up accessibility,
 * observes the view model and checks for a user manual. Row clicks open other screens. The remove
 * button shows a confirmation dialog and then starts a view model request. The status or result of
 * that request either returns to the main activity or shows a failure tip.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.base

import app.velroto.createAccessibilityHelper
import app.velroto.setDescriptionRes
import app.velroto.setTooltip
import app.analytics3.TrvEventTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import result.ApiResult
import com.jaltatia.iot.databinding.ActivityBaseKasaDeviceSettingsBinding
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingAvatarActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingNameActivity
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.view.group.device.DeviceShowGroupListActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import app.timefield.ui.ControlRow
import app.belvilor.HomeItemRemoveUtils
import app.guide.UserManualLinks

abstract class KasaDeviceSettingsBaseActivity<VM : IoTSettingsBaseViewModel>(vmClz: Class<VM>)
    : BaseActivity(), View.OnClickListener {

    /**
     * Set only by initData, and left empty when the intent lacks the extra.
     */
    private var deviceIdMd5 = ""

    protected lateinit var mBinding: ActivityBaseKasaDeviceSettingsBinding

    private lateinit var mItemNameControlView: ControlRow
    private lateinit var mItemLocationControlView: ControlRow
    /**
     * Stays null until the device live data first emits, so code that needs its id falls back to
     * an empty id or does nothing.
     */
    private var device: BaseALIoTDevice? = null
    /**
     * Built on first access from whatever deviceIdMd5 holds at that time, so nothing may read it
     * before initData runs. In onCreate, bindLayout is the first reader.
     */
    protected val viewModel: VM by lazy { createViewModel(vmClz) }
    private var firstResume = true

    /**
     * Shows the loading dialog before the request. handleResult closes the dialog once status or
     * result data arrives.
     */
    private fun abandonDeviceUserRole() {
        DialogUtils.showLoading(this)
        viewModel.requestDeviceInfo(deviceIdMd5)
    }

    private fun unbindDevice() {
        DialogUtils.showLoading(this)
        viewModel.bindDevice(deviceIdMd5)
    }

    private fun buildIconDescription(): String =
        joinStrings(
            getString(R.string.setting_device_icon),
            viewModel.getDeviceIcon()
        )

    /**
     * With no loaded device the id is empty, so nothing opens.
     */
    private fun showDeviceGroupList() {
        val deviceId = device?.deviceId ?: ""
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceShowGroupListActivity.start(this, deviceId)
        }
    }

    /**
     * Every status and result emission ends here. A null result or a non-zero error code such as
     * -1 shows the failure tip, and error code 0 goes to the main activity. The loader is
     * dismissed in both cases.
     */
    private fun handleResult(result: ApiResult<*>?) {
        DialogUtils.dismissLoadingDialog()
        if (result == null || result.errorCode != 0) {
            showOperationFailed()
            return
        }
        gotoMainActivity()
    }

    private fun bindLayout() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_kasa_device_settings)
        mBinding.viewModel = viewModel
        mBinding.clickListener = this
        mBinding.lifecycleOwner = this
        // These helpers are kept for the name and location tooltip updates. They are lateinit, so
        // observers must be registered after this runs.
        mItemNameControlView = mBinding.itemName.createAccessibilityHelper().apply {
            setDescriptionRes(R.string.setting_device_name)
        }
        mItemLocationControlView = mBinding.itemLocation.createAccessibilityHelper().apply {
            setDescriptionRes(R.string.setting_location)
        }

    }

    private fun showRightArrow() {
        // Runs the visibility change on the main thread, whichever thread the manual check calls
        // back on.
        runOnUiThread {
            mBinding.rightArrow.visibility = View.VISIBLE
        }
    }


    private fun createViewModel(vmClz: Class<VM>): VM {
        // The factory is keyed by deviceIdMd5, and the new view model is refreshed at once.
        // onResume refreshes it again later.
        val vm = ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMd5)).get(vmClz)
        vm.refreshDevice()
        return vm
    }

    private fun showOperationFailed() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed))
    }

    private fun onDeviceInfoUpdated() {}
    private fun onModelTypeLoaded(model: String?, type: String) {}
    /**
     * Both roles see the same confirmation dialog, but confirming starts a different view model
     * request for each.
     */
    private fun onRemoveDevice() {
        if (viewModel.isUserRoleDevice()) {
            showRemoveUserDeviceDialog()
        } else {
            showRemoveOwnerDeviceDialog()
        }
    }

    private fun showRemoveOwnerDeviceDialog() {
        val deviceId = device?.deviceId ?: ""
        HomeItemRemoveUtils.showHomeItemRemoveDialog(deviceId, supportFragmentManager) {
            unbindDevice()
        }
    }

    private fun showRemoveUserDeviceDialog() {
        val deviceId = device?.deviceId ?: ""
        HomeItemRemoveUtils.showHomeItemRemoveDialog(deviceId, supportFragmentManager) {
            abandonDeviceUserRole()
        }
    }

    private fun onLocationChanged(location: String) {
        mItemLocationControlView.setTooltip(location)
    }

    private fun onStatusChanged(result: ApiResult<*>?) {
        handleResult(result)
    }

    private fun onResultChanged(result: ApiResult<*>?) {
        handleResult(result)
    }

    /**
     * Only an ALIoTDevice with a local device passes on its model and type. Any other value,
     * including null, just replaces the stored device.
     */
    private fun onDeviceLoaded(loaded: BaseALIoTDevice?) {
        this.device = loaded
        onDeviceInfoUpdated()
        (device as? ALIoTDevice)?.localIoTDevice?.let {
            onModelTypeLoaded(it.model, it.type)
        }
    }

    private fun onNameChanged(name: String) {
        mItemNameControlView.setTooltip(name)
    }

    open fun onFeatureExtReady(flFeatureExt: FrameLayout) {}
    open fun onOtherExtReady(flOtherExt: FrameLayout) {}

    /**
     * Lets a subclass binding share this activity's view model, click handling and lifecycle.
     */
    protected fun bindCommonVariables(dataBinding: ViewDataBinding?) {
        dataBinding?.apply {
            // Binding variable ids for the view model and the click listener
            setVariable(181, viewModel)
            setVariable(151, this@KasaDeviceSettingsBaseActivity)
            lifecycleOwner = this@KasaDeviceSettingsBaseActivity
        }
    }

    /**
     * The description is given as a lambda, so the icon name is read from the view model each time
     * the description is requested.
     */
    open fun configureForAccessibility() {
        mBinding.itemLocation!!.defaultDelegate().asButton()
            .description { buildIconDescription() }
    }

    protected fun getMDeviceIdMD5() = deviceIdMd5

    open fun initData() {
        deviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""

    }

    /**
     * Must follow bindLayout, because both extension frames come from mBinding.
     */
    open fun initView() {
        setToolbarTitle(R.string.common_device_settings)
        val featureExt = mBinding.flFeatureExt
        onFeatureExtReady(featureExt)

        val otherExt = mBinding.flOtherExt
        onOtherExtReady(otherExt)
    }

    open fun loadData() {
        // The arrow appears only if the check calls back for this device type.
        UserManualLinks.checkUserManual(viewModel.getDeviceType()) {
            showRightArrow()
        }
    }

    /**
     * Overrides must call super to keep the shared rows working. Ids that are not listed are
     * ignored.
     */
    @CallSuper
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_avatar -> {
                gotoActivityByDeviceIdMD5(KasaIoTSettingAvatarActivity::class.java, deviceIdMd5)
            }
            R.id.item_name -> {
                gotoActivityByDeviceIdMD5(KasaIoTSettingNameActivity::class.java, deviceIdMd5)
            }
            R.id.item_location -> {
                // Does nothing until the device has loaded.
                device?.deviceId?.let { KasaIoTSettingLocationSelectActivity.start(this, it) }
            }
            R.id.item_device_info -> {
                gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity::class.java, deviceIdMd5)
                TrvEventTracker.trackDeviceInfoClick(deviceIdMd5)
            }
            R.id.btn_remove -> {
                onRemoveDevice()
                TrvEventTracker.trackDeviceRemove(deviceIdMd5)
            }
            R.id.item_user_manual -> {
                WebViewerActivity.start(this, viewModel.getDeviceType())
            }
            R.id.item_group -> {
                showDeviceGroupList()
            }
        }
    }

    /**
     * Order matters: initData sets the id that the lazy view model needs, bindLayout creates the
     * row helpers, and subscription needs those helpers to exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        bindLayout()
        initView()
        configureForAccessibility()
        subscribeToViewModel()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the device and settings reload each time
        // the screen returns.
        viewModel.refreshDevice()
        viewModel.onLoadSettings()
        if (firstResume) {
            firstResume = false
        }
    }

    open fun subscribeToViewModel() {
        // Both status and result route to handleResult, so either one can end the loading dialog.
        viewModel.alIoTDeviceLiveData.observe(this, Observer { onDeviceLoaded(it) })
        viewModel.getDeviceNameLiveData().observe(this, Observer { onNameChanged(it) })
        viewModel.getRoomLocationLiveData().observe(this, Observer { onLocationChanged(it) })
        viewModel.getStatusLiveData().observe(this, Observer {  onStatusChanged(it) })
        viewModel.getResultLiveData().observe(this, Observer {  onResultChanged(it) })
    }
}
