/*
 * Shows and edits the push notification settings of one camera, identified by the device id md5
 * and detection home mode taken from the launching intent. initData creates MsgPushViewModel and
 * CloudVideoViewModel and binds them to the layout; observeViewModel then turns their LiveData and
 * events into loading, snackbar, schedule markers, the rich notification dialog and the trial or
 * billing screens. Clicks reach the view model or child screens through onClick, and the custom
 * time screen reports back through onActivityResult with request code 111. The push switch
 * callback added in observeViewModel is kept in a field so onDestroy can remove it.
 */
package com.jaltatia.iot.view.ipcamera.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo
import com.jaltatia.iot.databinding.ActivityMsgPushBinding
import com.jaltatia.iot.view.ipcamera.widget.dialog.RichNotificationSettingDialogFragment
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.view.tapocare.BillingDialogActivity
import com.jaltatia.iot.view.tapocare.TrialDialogActivity
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.MsgPushViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.ListenerManager
import com.jaltatia.libbaseui.base.utils.PlanUtils
import com.jaltatia.libiotcloud.bean.SubscribeItemBean
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver
import com.jaltatia.libtapocameranetwork.model.CommonSchedule
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository
import app.login.presenter.PresenterProvider
import app.common2.AppPreferences
import appcontext.AppContextHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import org.apache.commons.lang.BooleanUtils

class MsgPushActivity : BaseActivity(), View.OnClickListener {
    private lateinit var viewModel: MsgPushViewModel
    private lateinit var cloudVideoViewModel: CloudVideoViewModel
    private lateinit var binding: ActivityMsgPushBinding
    private lateinit var deviceIdMd5: String
    /**
     * Default used when the intent carries no mode; initData reads the extra with the same
     * default.
     */
    private var detectionHomeMode = 3
    /**
     * Matched in onActivityResult to tell the custom time result apart from other results.
     */
    private val CUSTOM_TIME_REQUEST_CODE = 111
    /**
     * Kept so onDestroy can remove the same callback instance that observeViewModel added.
     */
    private var pushSwitchCallback: Observable.OnPropertyChangedCallback? = null

    companion object {
        /**
         * The extra keys must match the ones initData reads back.
         */
        fun start(context: Context, deviceIdMd5: String, detectionHomeMode: Int) {
            val startIntent = Intent(context, MsgPushActivity::class.java)
            startIntent.putExtra("device_id_md5", deviceIdMd5)
            startIntent.putExtra("detection_home_mode", detectionHomeMode)
            context.startActivity(startIntent)
        }
    }


    /**
     * Order matters: the binding must exist before initData sets its variables, and initData must
     * run before observeViewModel because it assigns the lateinit viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_msg_push)
        initToolbar()
        initData()
        observeViewModel()
    }

    override fun onDestroy() {
        // Null when observeViewModel never ran, so nothing is removed; otherwise the view model's
        // observable stops calling into this destroyed activity.
        pushSwitchCallback?.let { viewModel.mIsMessagePushSwitchOnObservable.removeOnPropertyChangedCallback(it) }
        super.onDestroy()
    }

    private fun initToolbar() {
        setToolbarTitle(R.string.activity_notifications)
    }

    private fun initData() {
        // A missing extra gives an empty string rather than null, so the lateinit field is always
        // assigned.
        deviceIdMd5 = intent.getStringExtra("device_id_md5").orEmpty()
        detectionHomeMode = intent.getIntExtra("detection_home_mode", 3)
        viewModel = ViewModelProviders.of(this, CameraViewModelFactory(this, deviceIdMd5)).get(MsgPushViewModel::class.java)
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel::class.java)
        binding.settingViewModel = viewModel
        binding.settingActivity = this
        viewModel.setDetectionHomeMode(detectionHomeMode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or missing data leaves the view model untouched.
        if (requestCode == CUSTOM_TIME_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The defaults here are used only when the returned intent lacks an extra.
            val startTime = data.getIntExtra("startTime", 540)
            val endTime = data.getIntExtra("endTime", 1020)
            val weekday = data.getIntExtra("weekday", 0x7f)
            // Stores the chosen time in the view model, then builds a schedule from the same three
            // values and sends it with the contained-event flag set to true.
            viewModel.setCustomTime(startTime, endTime, weekday)
            viewModel.updateScheduleWithContainedEvent(true, viewModel.getScheduleFromTimeInfo(startTime, endTime, weekday))
        } else if (requestCode == 1345) {
            CameraUtils.cloudLogin(deviceIdMd5, false) { success -> viewModel.mIsLoadingStatus.postValue(success) }
                .subscribe({ }, { throwable -> })
            ListenerManager.getInstance().notifyListeners()
        }

    }


    /**
     * Views are compared with the binding's views by identity; a view that matches none of them
     * does nothing.
     */
    override fun onClick(view: View?) {
        if (view == binding.msgScheduleAlarmSwitch) {
            // The subscription bar follows the switch's new checked state before the view model is
            // told about the change.
            updateSubscriptionBarVisibility(binding.msgScheduleAlarmSwitch.isChecked())
            viewModel.setMessageAlarmEnabled(binding.msgScheduleAlarmSwitch.isChecked())
        } else if (view == binding.msgSubscriptionEnableButton) {
            viewModel.subscribeMsg()
        } else if (view == binding.msgRichNotificationButton) {
            viewModel.closeSubscribeNotificationGuide()
        } else if (view == binding.msgEmailNotificationView) {
            viewModel.openEmailNotificationSettings()
        } else if (view == binding.msgAlwaysView) {
            viewModel.selectAlwaysSchedule()
        } else if (view == binding.msgDayView) {
            viewModel.selectDaySchedule()
        } else if (view == binding.msgCustomTimeView) {
            openCustomTimeSettings()
        } else if (view == binding.msgEventSettingsTextView) {
            openEventSettings()
        }
    }

    private fun openEventSettings() {
        val intent = Intent(this, MsgPushEventSettingActivity::class.java)
        intent.putExtra("device_id_md5", deviceIdMd5)
        intent.putExtra("detection_home_mode", detectionHomeMode)
        startActivity(intent)
    }

    private fun observeViewModel() {
        // Observers are bound to this activity's lifecycle and stop when it is destroyed.
        viewModel.mIsLoadingStatus.observe(this, Observer { isLoading: Boolean -> updateLoadingState(this@MsgPushActivity, isLoading) })
        viewModel.mGetDataFailureEvent.observe(this, Observer { show: Boolean -> showFailureSnackbar(this@MsgPushActivity, show) })
        viewModel.mShowRichNotificationEvent.observe(
            this,
            EventObserver(Observer<Boolean> { isTrue -> showRichNotificationIfTrue(this@MsgPushActivity, isTrue) })
        )
        viewModel.mShowCloudOrdersEvent.observe(
            this,
            EventObserver(Observer<Boolean> { isTrue -> checkCloudOrdersIfTrue(this@MsgPushActivity, isTrue) })
        )
        viewModel.mForceTrialEvent.observe(this, EventObserver(Observer<Boolean> { isTrue -> showTrialDialog(this@MsgPushActivity, isTrue) }))
        viewModel.mSchedule.observe(this, Observer { schedule -> updateScheduleView(this@MsgPushActivity, schedule) })
        pushSwitchCallback = object : Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The property callback can fire on whatever thread set the observable, so the bar
                // update is sent through the main thread scheduler before it touches views.
                io.reactivex.Observable.just(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { updateSubscriptionBarVisibility(viewModel.mIsMessagePushSwitchOnObservable.get()) }
                    .subscribe()
            }
        }
        viewModel.mIsMessagePushSwitchOnObservable.addOnPropertyChangedCallback(pushSwitchCallback!!)
    }

    /**
     * INVISIBLE keeps each marker's space, so the rows don't shift when only one marker is shown.
     */
    private fun hideScheduleViews() {
        binding.msgAlwaysSelectedView.visibility = View.INVISIBLE
        binding.msgDaySelectedView.visibility = View.INVISIBLE
        binding.msgNightSelectedView.visibility = View.INVISIBLE
        binding.msgCustomTimeSelectedView.visibility = View.INVISIBLE
    }

    /**
     * A null schedule leaves the views as they are. Each case clears all markers and then shows
     * one; the custom time row is visible only for CUSTOM, so DAY, for example, shows the day
     * marker and hides that row.
     */
    private fun updateScheduleView(msgPushActivity: MsgPushActivity, schedule: CommonSchedule?) {
        if (schedule == null) return
        when (schedule) {
            CommonSchedule.ALWAYS -> {
                msgPushActivity.hideScheduleViews()
                msgPushActivity.binding.msgAlwaysSelectedView.visibility = View.VISIBLE
                msgPushActivity.binding.msgCustomTimeView.visibility = View.GONE
            }
            CommonSchedule.DAY -> {
                msgPushActivity.hideScheduleViews()
                msgPushActivity.binding.msgDaySelectedView.visibility = View.VISIBLE
                msgPushActivity.binding.msgCustomTimeView.visibility = View.GONE
            }
            CommonSchedule.NIGHT -> {
                msgPushActivity.hideScheduleViews()
                msgPushActivity.binding.msgNightSelectedView.visibility = View.VISIBLE
                msgPushActivity.binding.msgCustomTimeView.visibility = View.GONE
            }
            CommonSchedule.CUSTOM -> {
                msgPushActivity.hideScheduleViews()
                msgPushActivity.binding.msgCustomTimeSelectedView.visibility = View.VISIBLE
                msgPushActivity.binding.msgCustomTimeView.visibility = View.VISIBLE
            }
        }
    }
    private fun updateLoadingState(msgPushActivity: MsgPushActivity, isLoading: Boolean) {
        if (isLoading) {
            msgPushActivity.binding.msgPushView.showLoading()
        } else {
            msgPushActivity.binding.msgPushView.stopLoading()
        }
    }

    private fun showFailureSnackbar(msgPushActivity: MsgPushActivity, show: Boolean) {
        // A false value does nothing, so no snackbar appears.
        if (show) {
            TSnackbar.y(msgPushActivity, msgPushActivity.getString(R.string.general_failed), 3000).O()
        }
    }

    private fun showRichNotificationIfTrue(msgPushActivity: MsgPushActivity, isTrue: Boolean) {
        if (BooleanUtils.isTrue(isTrue)) {
            msgPushActivity.showRichNotificationDialog()
        }
    }

    private fun checkCloudOrdersIfTrue(msgPushActivity: MsgPushActivity, isTrue: Boolean) {
        if (BooleanUtils.isTrue(isTrue)) {
            msgPushActivity.checkCloudOrders()
        }
    }

    /**
     * BooleanUtils.isTrue treats null as false, so a null event value never opens the trial
     * screen.
     */
    private fun showTrialDialog(msgPushActivity: MsgPushActivity, forceTrial: Boolean?) {
        if (BooleanUtils.isTrue(forceTrial)) {
            val deviceType = CameraUtils.getDeviceType(msgPushActivity.deviceIdMd5)
            TrialDialogActivity.start(
                msgPushActivity,
                PlanUtils.getTrialPlanInfo(CameraUtils.getDeviceId(msgPushActivity.deviceIdMd5), deviceType)
            )
        }
    }

    /**
     * The observer removes itself on its first delivery, so each call opens at most one billing
     * screen. A null or empty order list gives billing plan info built from this device's id and
     * type; any orders at all give the default plan info.
     */
    private fun checkCloudOrders() {
        cloudVideoViewModel.getOrderInfos().observe(this, object : Observer<List<OrderInfo>?> {
            override fun onChanged(orderInfos: List<OrderInfo>?) {
                cloudVideoViewModel.getOrderInfos().removeObserver(this)
                if (orderInfos == null || orderInfos.isEmpty()) {
                    val deviceType = CameraUtils.getDeviceType(deviceIdMd5)
                    BillingDialogActivity.start(
                        this@MsgPushActivity,
                        PlanUtils.getBillingPlanInfo(CameraUtils.getDeviceId(deviceIdMd5), deviceType)
                    )
                    return
                }

                BillingDialogActivity.start(this@MsgPushActivity, PlanUtils.getDefaultBillingPlanInfo())
            }
        })
    }

    /**
     * Sends the current start, end and weekday values so the child screen opens on them; its
     * result comes back to onActivityResult under CUSTOM_TIME_REQUEST_CODE.
     */
    private fun openCustomTimeSettings() {
        val customTimeIntent = Intent(this, MsgPushCustomTimeActivity::class.java)
        customTimeIntent.putExtra("device_id_md5", deviceIdMd5)
        customTimeIntent.putExtra("startTime", viewModel.mStartTime.get())
        customTimeIntent.putExtra("endTime", viewModel.mEndTime.get())
        customTimeIntent.putExtra("weekday", viewModel.mWeekday.get())
        customTimeIntent.putExtra("enableStartTimeEqualEndTime", true)
        startActivityForResult(customTimeIntent, CUSTOM_TIME_REQUEST_CODE)
    }

    private fun showRichNotificationDialog() {
        // The listener methods capture this instance, and each of the three paths dismisses it.
        var richNotificationSettingDialogFragment = RichNotificationSettingDialogFragment()
        richNotificationSettingDialogFragment.setOnSettingListener(object :
            RichNotificationSettingDialogFragment.OnSettingListener {
            override fun onOpenGuide() {
                // Both the guide and the enable path set the push-enabled observable to true
                // before calling the view model; cancel changes nothing.
                viewModel.mIsMsgPushEnabledObservable.set(true)
                viewModel.openRichNotificationGuide()
                richNotificationSettingDialogFragment.dismiss()
            }

            override fun onEnable() {
                viewModel.mIsMsgPushEnabledObservable.set(true)
                viewModel.updateMsgSubscribeStatus(true)
                richNotificationSettingDialogFragment.dismiss()
            }

            override fun cancel() {
                richNotificationSettingDialogFragment.dismiss()
            }
        })
        // Not cancelable, so the dialog closes only through one of the three listener methods.
        richNotificationSettingDialogFragment.setCancelable(false)
        richNotificationSettingDialogFragment.show(
            supportFragmentManager,
            "RichNotificationSettingDialogFragment"
        )
    }

    private fun updateSubscriptionBarVisibility(onPush: Boolean) {
        // With no camera device the id is null, and isDeviceSubscribe then stays null.
        val cameraDevice = TPIoTClientManager.getDeviceContext(deviceIdMd5).cameraDevice
        val deviceId = if (cameraDevice != null) cameraDevice.getDeviceId() else null
        var isDeviceSubscribe: Boolean? = null
        if (deviceId != null) {
            isDeviceSubscribe = querySubscribeItem(deviceId)?.isSubscribeCameraMotion()
        }
        val isAllDevicesSubscribed = AppPreferences.isSubscribeMsgAllDevicesEnabled()
        // The bar is shown only while push is on and this device is not subscribed to motion messages
        if (!onPush || isAllDevicesSubscribed && (!isAllDevicesSubscribed || isDeviceSubscribe != false)) {
            binding.msgSubscriptionBar.root.visibility = View.GONE
        } else {
            binding.msgSubscriptionBar.root.visibility = View.VISIBLE
        }
    }

    /**
     * Gets the message push repository from PresenterProvider with the app context, casts it, and
     * returns that repository's item for the id, or null.
     */
    private fun querySubscribeItem(deviceId: String): SubscribeItemBean? {
        val repository =
            (PresenterProvider.providePresenter(
                AppContextHolder.getContext(),
                TCMessagePushRepository::class.java
            ) as TCMessagePushRepository)
        return repository.getSubscribeItem(deviceId)
    }
}
