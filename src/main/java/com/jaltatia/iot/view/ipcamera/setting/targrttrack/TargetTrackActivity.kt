/*
 * Shows a target-tracking switch for one camera and sends switch taps to TargetTrackViewModel. The
 * view model's message, cloud-error and success LiveData drive an error snackbar, a billing dialog
 * and a trial dialog. start() passes the device id and home mode as extras. onCreate reads them,
 * creates both view models, binds the layout and subscribes, and onStart refreshes the track state
 * each time the screen becomes visible. Request code 1345 returning to onActivityResult reloads
 * the cloud pay state and notifies registered listeners.
 */
package com.jaltatia.iot.view.ipcamera.setting.targrttrack

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analytics4.EventTracker2
import app.bindings.CameraModelResources
import app.logging2.AppLog
import livedata.observeNonNull
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo
import com.jaltatia.iot.databinding.ActivityTargetTrackBinding
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.view.tapocare.BillingDialogActivity
import com.jaltatia.iot.view.tapocare.TrialDialogActivity
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.targettrack.TargetTrackViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.ListenerManager
import com.jaltatia.libbaseui.base.utils.PlanUtils
import io.reactivex.disposables.CompositeDisposable

class TargetTrackActivity : BaseActivity() {

    companion object {
        /**
         * If either extra is missing, initData falls back to an empty device id or home mode 3.
         */
        fun start(context: Context, deviceIdMD5: String, homeMode: Int) {
            val intent = Intent(context, TargetTrackActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("detection_home_mode", homeMode)
            context.startActivity(intent)
        }
    }

    lateinit var mDeviceIdMD5 : String
    lateinit var mViewModel: TargetTrackViewModel
    lateinit var mCloudVideoViewModel: CloudVideoViewModel
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The default of 3 matches the fallback in initData, and the value is handed to setStatus
     * before any observer is attached.
     */
    private var detectionHomeMode = 3


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order is required: initData assigns the lateinit device id and view model, which
        // initView binds and subscribeToViewModel observes. Swapping the calls would throw
        // UninitializedPropertyAccessException.
        initData()
        initView()
        subscribeToViewModel()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every return to the foreground, including after the trial or billing
        // activity closes, so the switch shows fresh state.
        mViewModel.refreshTrackState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing drops any pay-state subscription still pending from onActivityResult, so its
        // error callback cannot log after the screen is gone.
        disposables.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 1345 is handled. The reload's success value is ignored and errors are just logged,
        // and listeners are notified right after subscribing rather than when the load completes.
        if (requestCode == 1345) {
            disposables.add(CameraUtils.loadCloudProductWithPayState(mDeviceIdMD5, false) {
            }.subscribe ({}, {
                logError(it)
            }))
            ListenerManager.getInstance().notifyListeners()
        }
    }

    private fun subscribeToViewModel() {
        mViewModel.messageLive.observeNonNull(this) { message ->
            showErrorSnackbar(message)
        }
        mViewModel.cloudErrorLive.observeNonNull(this) {
            showBillingIfNeeded(it)
        }
        mViewModel.successLive.observeNonNull(this) {
            showTrialDialog(it)
        }
    }

    /**
     * The trial dialog opens only on true, using a trial plan built from the device id and type.
     */
    private fun showTrialDialog(it: Boolean) {
        val deviceType = CameraUtils.getDeviceType(mDeviceIdMD5)
        if (it) {
            TrialDialogActivity.start(this@TargetTrackActivity,
                PlanUtils.getTrialPlan(CameraUtils.getDeviceId(mDeviceIdMD5), deviceType))
        }
    }

    private fun showBillingIfNeeded(it: Boolean) {
        if (it) {
            showBillingDialog()
        }
    }

    /**
     * The argument is the state before the click. True means tracking is on, so it is disabled
     * directly. False or null (not yet loaded) never enables it here and asks for the subscription
     * status instead.
     */
    private fun handleDetectionSwitch(it: Boolean?) {
        if (it == true) {
            mViewModel.updateEnabled(false)
        } else {
            mViewModel.fetchSubscriptionStatus()
        }
    }

    private fun initView() {
        val dataBinding = DataBindingUtil.setContentView<ActivityTargetTrackBinding>(this, R.layout.activity_target_track)
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = mViewModel
        dataBinding.careCheckBox.setOnClickListener(this::onSwitchClicked)
        // C500 models get their own introduction text, and other models keep the layout's default.
        if (CameraModelResources.isC500(CameraUtils.getDeviceModel(mDeviceIdMD5))) dataBinding.tipText.setText(R.string.target_track_introduction_c500)
        setTitle(R.string.target_track_title)
    }

    private fun onSwitchClicked(view: View) {
        // The tracked flag is true only when the current value is exactly false, meaning the user
        // is turning tracking on. A null value is tracked as false.
        EventTracker2.trackTargetTrackSwitch(mDeviceIdMD5, mViewModel.enabledLive.value == false)

        handleDetectionSwitch(mViewModel.enabledLive.value)
    }

    private fun initData() {
        // A missing extra becomes an empty string, so the lateinit field is always assigned before
        // use.
        mDeviceIdMD5 = intent.getStringExtra("device_id_md5") ?: ""
        detectionHomeMode = intent.getIntExtra("detection_home_mode", 3)
        mViewModel = ViewModelProviders.of(this,
                CameraViewModelFactory(this, mDeviceIdMD5))
                .get(TargetTrackViewModel::class.java)
        mCloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel::class.java)
        mViewModel.setStatus(detectionHomeMode)
        mViewModel.observeEnabledChanges(this)
    }

    private fun logError(throwable: Throwable) {
        AppLog.logVerboseTagged("CameraSettingsActivity",Log.getStackTraceString(throwable))
    }

    private fun showBillingDialog() {
        // This observer removes itself on its first delivery, so each call opens at most one
        // dialog. Accounts with a paid order get the default billing plan, and others get a plan
        // chosen from the device id and type.
        mCloudVideoViewModel.orderInfoLive.observe(this, object : Observer<List<OrderInfo>> {
            override fun onChanged(orderInfoList: List<OrderInfo>?) {
                mCloudVideoViewModel.orderInfoLive.removeObserver(this)
                if (mCloudVideoViewModel.hasPaidOrder(orderInfoList)) {
                    BillingDialogActivity.start(this@TargetTrackActivity, PlanUtils.getDefaultBillingPlan())
                } else {
                    val deviceType = CameraUtils.getDeviceType(mDeviceIdMD5)
                    BillingDialogActivity.start(this@TargetTrackActivity,
                        PlanUtils.getBillingPlan(CameraUtils.getDeviceId(mDeviceIdMD5), deviceType))
                }
            }
        })
    }

    private fun showErrorSnackbar(message: String) {
        TSnackbar.make(this, message, -1).show()
    }
}
