/*
 * Shows and edits the settings of one hub device, identified by an MD5 id read from the launching
 * intent. onCreate registers LiveData observers on HubSettingsViewModel and then starts one-time
 * loads, while onResume refreshes the device and its settings each time the screen returns.
 * Observers write values into ControlRow wrappers built in setupDataBinding, and clicks open
 * sub-screens or start removal. Removal shows a confirmation dialog, then a loading dialog, and a
 * result observer dismisses it and navigates away or reports failure. The view model is lazy, so
 * deviceIdMd5 must be set before anything first reads viewModel.
 */
package com.jaltatia.iot.kasadevices.kasahub.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.databinding.ActivityKasaHubSettingsBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseActivity
import com.jaltatia.iot.devicefeature.matter.view.MatterSetupCodeActivity
import com.jaltatia.iot.devices.iothub.viewmodel.HubSettingsViewModel
import com.jaltatia.iot.kasadevices.common.feature.KasaLedStatusFeature
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingAvatarActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingNameActivity
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.StatusBarUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import app.guide.UserManualLinks
import app.timefield.ui.ControlRow
import app.ui.popup.ShowDescPopup
import app.belvilor.HomeItemRemoveUtils
import media.getMatterBindLabel
import result.ApiResult

class KasaHubSettingsActivity : DataBindingBaseActivity<ActivityKasaHubSettingsBinding>(),
    View.OnClickListener {

    /**
     * The factory captures deviceIdMd5 at first access. If viewModel is touched before initData
     * runs, it is built with an empty id. ViewModelProvider then returns that cached instance for
     * the rest of the activity's lifetime.
     */
    private val viewModel: HubSettingsViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, deviceIdMd5)
        ).get(HubSettingsViewModel::class.java)
    }

    /**
     * Stays empty until initData runs. It feeds the view model factory, the sub-screen launches
     * and the two removal requests.
     */
    private var deviceIdMd5 = ""

    /**
     * Set only by updateDevice from LiveData and null until the first emission. Until then the
     * location click does nothing and the removal dialog receives an empty id.
     */
    private var device: BaseALIoTDevice? = null

    /**
     * Assigned in setupDataBinding. An observer calling an update method before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mItemNameControlView: ControlRow
    private lateinit var mItemLocationControlView: ControlRow
    private lateinit var userManualItem: ControlRow
    private lateinit var deviceInfoItem: ControlRow
    private lateinit var mItemBindToMatterControlView: ControlRow

    override fun getLayoutId(): Int = R.layout.activity_kasa_hub_settings

    override fun initData() {
        // A null intent or a missing extra both leave the id as an empty string.
        deviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white))
        KasaLedStatusFeature.instance.bindLed(this, deviceIdMd5, mBinding.itemLed)
    }

    /**
     * Each view id maps to one action, and ids not listed here are ignored. These clicks arrive
     * because setupDataBinding registers this activity as the binding's click listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_avatar -> gotoActivityByDeviceIdMD5(
                KasaIoTSettingAvatarActivity::class.java,
                deviceIdMd5
            )
            R.id.item_name -> gotoActivityByDeviceIdMD5(
                KasaIoTSettingNameActivity::class.java,
                deviceIdMd5
            )
            // The location screen takes the plain device id rather than the MD5 id, so it stays
            // unreachable until the device has been observed.
            R.id.item_location -> device?.deviceId?.let {
                KasaIoTSettingLocationSelectActivity.start(this, it)
            }
            R.id.item_device_info -> gotoActivityByDeviceIdMD5(
                IoTDeviceInfoCommonActivity::class.java,
                deviceIdMd5
            )
            R.id.item_firmware -> gotoActivityByDeviceIdMD5(
                KasaIoTFirmwareUpdateActivity::class.java,
                deviceIdMd5
            )
            R.id.btn_remove -> onRemoveDeviceClicked()
            R.id.item_user_manual -> WebViewerActivity.start(this, viewModel.getDeviceType())
            R.id.icon_more -> {
                // The description popup is anchored directly below the hub-load text, with zero x
                // and y offsets.
                ShowDescPopup(this).apply {
                    setDesc(getString(R.string.hub_load_high_level_tip))
                }.showAsDropDown(mBinding.tvHubLoad, 0, 0)
            }
            R.id.item_bind_to_matter -> MatterSetupCodeActivity.start(
                context = this,
                deviceIdMD5 = deviceIdMd5,
                pageType = MatterSetupCodeActivity.PageType.BIND_TO_MATTER
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered before loadData so that values produced by the loads reach the
        // UI.
        subscribeToViewModel()
        loadData()
    }

    private fun subscribeToViewModel() {
        viewModel.alIoTDeviceLiveData.observe(
            this,
            Observer<BaseALIoTDevice?> { updateDevice(it) }
        )

        viewModel.getDeviceNameLiveData().observe(this, Observer<String> { updateNameItem(it) })
        viewModel.getRoomLocationLiveData().observe(this, Observer<String> { updateLocationItem(it) })

        // Both streams go to the same handler, so a completed owner unbind or a completed
        // user-role removal each dismisses the loading dialog and either leaves the screen or
        // shows a failure.
        viewModel.getStatusLiveData().observe(this, Observer<ApiResult<Boolean?>> { handleRemoveDeviceResult(it) })
        viewModel.getResultLiveData().observe(this, Observer<ApiResult<Boolean>> { handleRemoveDeviceResult(it) })
        viewModel.getMatterStatusLiveData().observe(this, Observer<String> { updateBindToMatterItem(it) })

        viewModel.getSettingsLiveData().observe(this) { data ->
            updateFirmwareNotification(data)
        }
    }

    private fun loadData() {
        // These calls run once per creation. The refreshes in onResume repeat on every return, for
        // example after coming back from the rename screen.
        viewModel.onRefreshSettings()
        viewModel.fetchHttpTmp()
        viewModel.refreshMatterStatus()
        // The readiness callback shows the row through runOnUiThread, so its thread does not
        // matter.
        UserManualLinks.checkUserManual(viewModel.getDeviceType()) { showUserManualItemWhenReady() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshDevice()
        viewModel.onLoadSettings()
    }

    override fun setupDataBinding() {
        mBinding.setViewModel(viewModel)
        mBinding.setClickListener(this)
        mItemNameControlView = ControlRow(mBinding.itemName).apply {
            setNameText(getString(R.string.setting_device_name))
        }
        mItemLocationControlView = ControlRow(mBinding.itemLocation).apply {
            setNameText(getString(R.string.setting_location))
        }
        userManualItem = ControlRow(mBinding.itemUserManual).apply {
            setNameText(getString(R.string.common_user_manual))
        }
        deviceInfoItem = ControlRow(mBinding.itemDeviceInfo).apply {
            setNameText(getString(R.string.device_info))
        }
        mItemBindToMatterControlView = ControlRow(mBinding.itemBindToMatter).apply {
            setNameText(getMatterBindLabel(this@KasaHubSettingsActivity))
        }
    }

    override fun afterInitView() {
        // The avatar row is announced as one button: its label followed by the current icon
        mBinding.itemAvatar.apply {
            markImportantForAccessibility()
            defaultDelegate().setButtonClassName().description {
                joinStrings(
                    getString(R.string.setting_device_icon),
                    viewModel.getDeviceIcon()
                )
            }
        }
        // The summary block is announced as the joined texts of its two labels
        mBinding.itemMemoryLoad.apply {
            markImportantForAccessibility()
            defaultDelegate().description {
                joinTextViews(mBinding.tvItemMemoryLoadTitle, mBinding.tvHubLoad)
            }
        }
        mBinding.iconMore.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            defaultDelegate().setButtonClassName().description {
                getString(R.string.more)
            }
        }
    }

    private fun updateDevice(dev: BaseALIoTDevice?) {
        device = dev
    }

    private fun updateNameItem(name: String?) {
        mItemNameControlView.setValueText(name)
    }

    private fun updateLocationItem(location: String?) {
        mItemLocationControlView.setValueText(location)
    }

    private fun updateFirmwareNotification(data: ThingFirmware?) {
        // The update badge appears only when data is non-null and reports an upgrade is needed; a
        // null value hides it.
        mBinding.itemFirmware.setNotificationVisible(data?.isNeedToUpgrade() == true)
    }

    /**
     * The loading dialog is dismissed in every case. For example, errorCode 0 leads to
     * gotoMainActivity, while any other code or a null result shows the common failure message.
     */
    private fun handleRemoveDeviceResult(result: ApiResult<*>?) {
        DialogUtils.dismissLoadingDialog()
        if (result != null && result.errorCode == 0) {
            gotoMainActivity()
        } else {
            showCommonFailed()
        }
    }

    private fun showRemoveOwnerDeviceDialog() {
        // Falls back to an empty id if no device has been observed yet.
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
    
    /**
     * Both branches show the same confirmation dialog but confirm into different requests:
     * user-role devices go to abandonDeviceUserRole and all others to unbindDevice.
     */
    private fun onRemoveDeviceClicked() {
        if (viewModel.isUserRoleDevice()) {
            showRemoveUserDeviceDialog()
        } else {
            showRemoveOwnerDeviceDialog()
        }
    }

    private fun abandonDeviceUserRole() {
        // This loading dialog is cleared only by handleRemoveDeviceResult, so it stays up until
        // one of the two result streams emits.
        DialogUtils.showLoading(this)
        viewModel.requestDeviceInfo(deviceIdMd5)
    }
    
    private fun unbindDevice() {
        DialogUtils.showLoading(this)
        viewModel.bindDevice(deviceIdMd5)
    }

    private fun showUserManualItemWhenReady() {
        // The row and its divider are switched together and only ever made visible here, never
        // hidden again.
        runOnUiThread {
            mBinding.itemUserManual.visibility = View.VISIBLE
            mBinding.dividerUserManual.visibility = View.VISIBLE
        }
    }

    private fun updateBindToMatterItem(status: String?) {
        // A null status is passed straight through to the row's value text.
        mItemBindToMatterControlView.setValueText(status)
    }
}
