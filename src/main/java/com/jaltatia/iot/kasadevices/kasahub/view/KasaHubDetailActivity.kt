/*
 * Shows a hub's detail screen, driven by a HubDetailViewModel keyed by the device id hash taken
 * from the launching intent. The alarm on/off state lives in the view model's loading-state flag.
 * The alarm status LiveData writes that flag, and a property callback redraws the ripple and
 * ringing animations from it. The cloud-connect state result and success event decide whether the
 * top local-only card shows. The user role decides between the bottom card and the local-view
 * checks. Data-bound clicks go through onClick to settings, the event log, alarm sound, the child
 * device screens or cloud connect.
 */
package com.jaltatia.iot.kasadevices.kasahub.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.hub.ConnectedDevicesBubble
import app.logging2.AppLog
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils
import com.jaltatia.iot.Utils.extension.showOperationFailed
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityKasaHubDetailBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseActivity
import com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel
import com.jaltatia.iot.kasadevices.kasahub.view.alarm.KasaHubAlarmSoundSettingsActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity
import com.jaltatia.iot.view.cloudconnect.CloudConnectGetStateActivity
import com.jaltatia.iot.view.iothub.HubEventLogActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import app.accessibility.ViewThemeHelper
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import event.Event2
import org.libpag.PAGFile
import io.reactivex.android.schedulers.AndroidSchedulers
import systembar.SystemBarUtils
import result.ApiResult

class KasaHubDetailActivity : DataBindingBaseActivity<ActivityKasaHubDetailBinding>(),
    View.OnClickListener {

    /**
     * Created on first access by a factory keyed by deviceIdMd5, so that first access must come
     * after initData has filled the id; an earlier access would bind the view model to an empty id
     * for the life of the activity.
     */
    private val viewModel: HubDetailViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMd5)).get(
            HubDetailViewModel::class.java
        )
    }


    /**
     * Tapping the bubble dismisses it and runs the same flow as tapping the connected-devices row.
     */
    private val connectedDevicesHelper: ConnectedDevicesBubble by lazy { ConnectedDevicesBubble(this) }

    private var device: BaseALIoTDevice? = null
    private var deviceIdMd5: String = ""
    /**
     * Holds the callback registered in subscribeToViewModel so onDestroy can remove it; the flag
     * belongs to the view model, which outlives configuration changes, so a left-over registration
     * would keep this activity reachable.
     */
    private var loadingStateCallback: Observable.OnPropertyChangedCallback? = null

    companion object {
        /**
         * The id goes under the same extra key that initData reads; changing one side without the
         * other leaves the id empty.
         */
        fun start(context: Context, deviceIdMd5: String) {
            val intent = Intent(context, KasaHubDetailActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMd5)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_hub_detail
    }

    override fun initView() {
        SystemBarUtils.setupTranslucentStatusBar(this, mBinding.linearLayoutThird)
        mBinding.svgImageView.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.bg_kasa_hub_kh100_detail
            )
        )
        connectedDevicesHelper.setOnBubbleClickListener {
            connectedDevicesHelper.dismiss()
            onConnectedDevicesClick()
        }
        // The ringing composition is loaded before refreshAlarmViews, which then plays or resets
        // it to match the current alarm flag.
        mBinding.pagAnimationView.composition = PAGFile.Load(assets, "hub/kasa_hub_detail_ringing.pag")
        refreshAlarmViews()
        updateUserRoleTips()
        IoTAppUpgradeUtils.showNeedUpgradeAppDialog(this, deviceIdMd5)
    }

    override fun afterInitView() {
        // Each combined-state emission rebuilds the header's accessibility text from whichever of
        // the two info texts are visible.
        viewModel.getCombinedStateLiveData().observe(this) {
            ViewThemeHelper.setAccessibilityDescription(
                mBinding.linearLayoutSecond,
                joinVisibleTexts(mBinding.infoTextTwo, mBinding.infoTextOne)
            )
        }
        mBinding.linearLayoutSecond.defaultDelegate().description { buildUserDeviceDescription() }.setHeading(true)

        mBinding.cardViewTop.markImportantForAccessibility()
        mBinding.cardViewTop.defaultDelegate().asButton().description { buildCloudConnectLocalDescription() }

        mBinding.frameContainerA.defaultDelegate().asButton().description { buildAlarmStatusDescription() }

        mBinding.viewSpacer.defaultDelegate().asButton().description { buildAlarmTypeDescription() }.asButton()
        mBinding.linearLayoutTop.defaultDelegate().asButton().description { buildAlarmLogDescription() }

        mBinding.constraintLayoutBottom.defaultDelegate()
            .asButton()
            .description { buildConnectedDevicesDescription() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_setting -> gotoActivityByDeviceIdMD5(KasaHubSettingsActivity::class.java, deviceIdMd5)
            R.id.fl_alarm_switcher -> onAlarmSwitchClick()
            R.id.item_alarm_log -> gotoActivityByDeviceIdMD5(HubEventLogActivity::class.java, deviceIdMd5)
            R.id.item_connected_devices -> onConnectedDevicesClick()
            // Three views share one destination, so tapping the overlay, text or icon of the alarm
            // type row all open the alarm sound settings.
            R.id.overlay_a11y_alarm_type,
            R.id.tv_alarm_type,
            R.id.iv_alarm_type -> gotoActivityByDeviceIdMD5(KasaHubAlarmSoundSettingsActivity::class.java, deviceIdMd5)
            R.id.card_local_only -> {
                // Without cloud connect support the tap on the local-only card does nothing.
                if (viewModel.supportsCloudConnect()) {
                    CloudConnectGetStateActivity.start(this, deviceIdMd5)
                }
            }
            R.id.iv_back -> onBackPressed()
        }
    }

    override fun initData() {
        // A missing extra falls back to an empty string, so deviceIdMd5 is never null.
        deviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""
    }

    override fun setupDataBinding() {
        mBinding.setViewModel(viewModel)
        mBinding.setOnClickHandler(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers and the flag callback are registered once per creation, before loadData starts
        // the child-device and firmware fetches.
        subscribeToViewModel()
        loadData()
        AnalyticsTracker.getInstance().trackPageView("hub_detail")
    }

    override fun onPause() {
        viewModel.onPageHidden()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Re-queries status on every resume, and re-checks the local card only while it is
        // visible, so changes made on other screens such as cloud connect are picked up on return.
        viewModel.refreshDeviceStatus()
        refreshLocalViewOnResume()
    }

    override fun onDestroy() {
        // Unregisters from the view model's flag so a later change cannot call refreshAlarmViews
        // on this destroyed activity's views.
        loadingStateCallback?.let { viewModel.getLoadingState().removeOnPropertyChangedCallback(it) }
        loadingStateCallback = null
        super.onDestroy()
    }

    private fun subscribeToViewModel() {
        viewModel.getDeviceLiveData().observe(this) { baseALIoTDevice -> onDeviceUpdated(baseALIoTDevice) }

        viewModel.getAlarmStatusLiveData().observe(
            this
        ) { alarmStatus -> viewModel.getLoadingState().set(alarmStatus == true) }

        viewModel.getAllChildDeviceListLiveData().observe(this) { childDeviceList2 ->
            handleAllChildDeviceList(childDeviceList2)
        }

        // Every change of the flag, whatever sets it, is logged and redraws both the ripple and
        // the ringing animation.
        viewModel.getLoadingState().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                AppLog.logAlert("Hub", "alarmStatus: " + viewModel.getLoadingState().get())
                refreshAlarmViews()

            }
        }.also { loadingStateCallback = it })
        viewModel.getCloudConnectStateLiveData().observe(this
        ) { dataWrapper -> parseCloudConnectStateResult(dataWrapper) }

        viewModel.getCloudConnectSuccessEvent()
            .observe(this) { event -> handleCloudConnectSuccessEvent(event) }

        // A null value leaves the image's visibility unchanged.
        viewModel.getSupportCloudLiveData().observe(this) { isVisibility -> isVisibility?.let { mBinding.imageViewMiddle.visibility = if(isVisibility) View.VISIBLE else View.GONE} }
    }

    private fun onDeviceUpdated(device: BaseALIoTDevice?) {
        this.device = device
        updateDeviceViews(device)
    }

    private fun updateDeviceViews(device: BaseALIoTDevice?) {
    }

    private fun loadData() {
        viewModel.fetchChildDevicesIfEmpty()
        viewModel.fetchFirmwareLatestInfo()
    }

    private fun refreshAlarmViews() {
        updateAlarmAnimationState()
        playRingingAnimation()
    }

    private fun updateAlarmAnimationState() {
        if (viewModel.getLoadingState().get()) {
            mBinding.rppleDiffuseView.startRipple()
        } else {
            mBinding.rppleDiffuseView.stopRipple()
        }
    }

    private fun playRingingAnimation() {
        val pagAnimationView = mBinding.pagAnimationView
        // Stopping also resets progress to 0, so the next play starts from the first frame.
        if (viewModel.getLoadingState().get()) {
            pagAnimationView.setRepeatCount(0)
            pagAnimationView.play()
        } else {
            pagAnimationView.stop()
            pagAnimationView.progress = 0.0
        }
    }

    private fun handleAllChildDeviceList(allChildDeviceList: List<BaseALIoTDevice>?) {
        // A null list and an empty list both show 0; a list of three children shows 3.
        val deviceCount = allChildDeviceList?.size ?: 0
        mBinding.textViewHeader.text = deviceCount.toString()

        // The hint bubble appears only when there are no children and the device is not of the
        // user role type.
        if (allChildDeviceList.isNullOrEmpty()) {
            if (!viewModel.isUserRoleTypeDevice()) {
                showConnectedDevicesHint()
            }
        }
    }

    /**
     * Shows the connected devices bubble once the layout is ready.
     */
    private fun showConnectedDevicesHint() {
        mBinding.constraintLayoutBottom.post {
            // Both arguments are the bottom container, so the bubble is anchored to and points at
            // the same view.
            connectedDevicesHelper.show(mBinding.constraintLayoutBottom, mBinding.constraintLayoutBottom)
        }
    }

    /**
     * 适配用户角色，显示权限相关的icon和说明
     */
     private fun updateUserRoleTips() {
         // User role type devices show the bottom card and skip the local-view checks; all others
         // hide it and evaluate the local view.
         if (viewModel.isUserRoleTypeDevice()) {
             mBinding.cardViewBottom.visibility = View.VISIBLE
         } else {
             mBinding.cardViewBottom.visibility = View.GONE
             updateLocalView()
         }
        AppLog.logInfo("IoTDetail showLocalOnlyOrUserDeviceTips isUserRoleTypeDevice: " + viewModel.isUserRoleTypeDevice())
     }

    private fun updateLocalView() {
        // The more icon follows supportsCloudConnect alone. The cloud connect state is fetched
        // only when supportsCloudConnect and isNoCloud are both true, and in every other case the
        // top card is hidden at once. Example: supportsCloudConnect true with isNoCloud false
        // shows the icon and hides the card.
        val isNoCloud = viewModel.supportsCloudConnect()
        val isNoControlPermission = viewModel.isNoCloud()
        //显示右侧'更多'图标
        mBinding.imageViewIcon.visibility = if (isNoCloud) View.VISIBLE else View.GONE
        if (isNoCloud && isNoControlPermission) {
            viewModel.fetchCloudConnectState()
        }
        else {
            mBinding.cardViewTop.visibility = View.GONE
        }
        AppLog.logInfo("IoTDetail showLocalView isNoCloud: $isNoControlPermission")
    }

    private fun refreshLocalViewOnResume() {
        // Once the top card is hidden it stays hidden across later resumes until a cloud-connect
        // result or success event shows it again.
        if (mBinding.cardViewTop.visibility == View.VISIBLE) {
            updateLocalView()
        }
    }

    /**
     * 状态跟随Cloud
     */
    private fun parseCloudConnectStateResult(dataWrapper: ApiResult<*>?) {
        if (dataWrapper == null) {
            return
        }
        // Only non-null data with status 0 counts as cloud connected; any other status or missing
        // data takes the not-connected branch.
        val result = dataWrapper.getData() as CloudConnectStateResult?
        updateLocalCardVisibility(result != null && result.status == 0)
    }

    private fun handleCloudConnectSuccessEvent(event: Event2<*>?) {
        // A null event or null content returns without touching the card.
        val isCloudConnect = event?.getContent() as Boolean? ?: return
        updateLocalCardVisibility(isCloudConnect)
    }

    private fun updateLocalCardVisibility(isCloudConnect: Boolean) {
        // When connected, the card shows only if the cloud status LiveData is exactly true and the
        // device is local only; false or null hides it. When not connected, the card follows
        // isNoCloud. Example: connected, cloud status true, isLocalOnly false gives a hidden card.
        if (isCloudConnect) {//云可控
            if (viewModel.getCloudStatusLiveData().value == true) {
                mBinding.cardViewTop.visibility = if (viewModel.isLocalOnly()) View.VISIBLE else View.GONE
            } else {
                mBinding.cardViewTop.visibility = View.GONE
            }
        } else {//云不可控
            if (viewModel.isNoCloud()) {
                mBinding.cardViewTop.visibility = View.VISIBLE
            } else {
                mBinding.cardViewTop.visibility = View.GONE
            }
        }
    }


    private fun onAlarmSwitchClick() {
        // The target state is the inverse of the current flag. The ripple switches at once for
        // feedback, but this method does not write the flag, so the ringing animation only changes
        // once the flag changes.
        val newAlarmStatus = !viewModel.getLoadingState().get()
        VibratorUtils.vibrateIfEnabled(this, 200L)
        if (newAlarmStatus) {
            mBinding.rppleDiffuseView.startRipple()
        } else {
            mBinding.rppleDiffuseView.stopRipple()
        }
        // Posted so the announcement runs after the current click handling; it reads the flag at
        // that time rather than newAlarmStatus.
        mBinding.frameContainerA.post { updateAlarmSwitcherDescription() }
        viewModel.toggleAlarm(newAlarmStatus)
    }

    private fun onConnectedDevicesClick() {
        // User role type devices, and hubs that already have children, go straight to the child
        // list; only a hub with no known children is checked for a firmware upgrade before adding
        // a child.
        if (viewModel.isUserRoleTypeDevice()) {
            gotoChildDeviceList()
            return
        }
        val existingDevices = viewModel.getAllChildDeviceListLiveData().value
        if (existingDevices != null && existingDevices.isNotEmpty()) {
            gotoChildDeviceList()
            return
        }
        // Handlers run on the main thread because they touch dialogs and start activities. A
        // dialog shows on subscribe and is dismissed on the first result. The result then opens
        // the firmware update screen or the add-child screen. An error shows the failure message.
        viewModel.getFirmwareUpgradeFlag()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showMessageOrDefault() }
            .doOnNext { needUpgradeFirmware ->
                dismissActiveDialog()
                if (needUpgradeFirmware) {
                    KasaIoTFirmwareUpdateActivity.launchForDevice(
                        this@KasaHubDetailActivity,
                        deviceIdMd5
                    )
                } else {
                    gotoAddChildDevice()
                }
            }
            .doOnError { throwable ->
                showOperationFailed()
            }.subscribe()
    }

    private fun updateAlarmSwitcherDescription() {
        val isAlarmOn = viewModel.getLoadingState().get()
        // Uses the same power plus on/off wording as buildAlarmStatusDescription, so the spoken
        // announcement matches the row's description.
        mBinding.frameContainerA.announceAccessibilityEvent(
            joinStrings(
                getString(R.string.trv_power),
                if (isAlarmOn) getString(R.string.status_on) else getString(R.string.status_off)
            )
        )
    }

    private fun gotoAddChildDevice() {
        KasaHubAddChildDeviceActivity.start(this, deviceIdMd5, true, false)
    }

    private fun gotoChildDeviceList() {
        gotoActivityByDeviceIdMD5(KasaHubChildDeviceListActivity::class.java, deviceIdMd5)
    }

    private fun buildAlarmStatusDescription(): String {
        val stateWord = if (viewModel.getLoadingState().get()) {
            getString(R.string.status_on)
        } else {
            getString(R.string.status_off)
        }
        return joinStrings(getString(R.string.trv_power), stateWord)
    }

    private fun buildUserDeviceDescription(): String =
        joinVisibleTexts(mBinding.infoTextTwo, mBinding.infoTextOne)

    private fun buildCloudConnectLocalDescription(): String = getString(R.string.cloud_connect_local)

    private fun buildAlarmTypeDescription(): String = joinVisibleTexts(mBinding.titleText)

    private fun buildAlarmLogDescription(): String = getString(R.string.sensor_event_log)

    /**
     * Reads the tip text together with the child count set by handleAllChildDeviceList, skipping
     * any that are not visible.
     */
    private fun buildConnectedDevicesDescription(): String =
        joinVisibleTexts(mBinding.tipText, mBinding.textViewHeader)

}
