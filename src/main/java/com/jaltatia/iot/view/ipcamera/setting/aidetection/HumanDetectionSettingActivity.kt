/*
 * A settings screen for person detection on one camera. The device ID hash and a home mode travel
 * in through the Launcher's intent extras. The screen then builds an AIDetectionViewModel for that
 * device and a CloudVideoViewModel. A step seekbar is mapped to and from the view model's 0–100
 * sensitivity value, and LiveData events are turned into snackbars, a trial dialog or the billing
 * screen. The detection checkbox enables the feature after a subscription fetch, or switches it
 * directly when it is already on.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection

import app.analytics4.EventTracker2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import util.DensityUtils
import com.jaltatia.iot.Utils.iot.CameraDialogHelper
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo
import com.jaltatia.iot.databinding.ActivityHumanDetectionSettingBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.view.tapocare.BillingActivity
import com.jaltatia.iot.view.tapocare.TrialDialogActivity
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel
import com.jaltatia.iot.widget.SmoothSeekbar
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.base.utils.ListenerManager
import com.jaltatia.libbaseui.base.utils.PlanUtils
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver
import io.reactivex.disposables.CompositeDisposable
import app.logging2.AppLog

class HumanDetectionSettingActivity : IoTMVVMBaseActivity<ActivityHumanDetectionSettingBinding>(), View.OnClickListener{
    lateinit var mViewModel: AIDetectionViewModel
    lateinit var mCloudVideoViewModel: CloudVideoViewModel
    private val disposables = CompositeDisposable()
    /**
     * Defaults to 3 when the intent omits "detection_home_mode"; the value 3 also gates the dialog
     * in the disabledLiveData observer.
     */
    private var homeMode: Int = 3

    override fun getLayoutId(): Int = R.layout.activity_human_detection_setting

    companion object Launcher {
        fun start (context: Context, deviceIdMd5: String?, homeMode: Int) {
            val intent = Intent(context, HumanDetectionSettingActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMd5)
            intent.putExtra("detection_home_mode", homeMode)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        intent?.let {
            homeMode = it.getIntExtra("detection_home_mode", 3)
            // mViewModel is lateinit and is only assigned inside this block, so setupDataBinding,
            // subscribeToViewModel and the listeners all depend on this having run first.
            mViewModel = ViewModelProviders.of(this, CameraViewModelFactory(this, mDeviceIdMD5)).get(
                AIDetectionViewModel::class.java)
            mCloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel::class.java)
            mViewModel.setHomeAwayStatus(homeMode)
        }
    }

    override fun initView() {
        setToolbarTitle(R.string.tapo_care_person_detection)
        mBinding.seekbarHumanDetectSensitivityV2.setVisibleProgressListener(object: SmoothSeekbar.VisibleProgressListener {
            override fun onGearDragging(progress: Int) {
                // Dragging only moves and relabels the thumb; nothing is sent to the view model
                // until a gear is selected.
                moveThumb(progress, mViewModel.getMaxSteps())
                mBinding.tvCurrentHumanDetectSensitivity.text = String.format("%d", progress)
            }

            override fun onGearSelected(progress: Int) {
                // Converts the step back to a percentage with integer division, e.g. step 3 of 5
                // steps gives 300 / 5 = 60.
                mViewModel.setHumanRecognition(mBinding.ckHumanDetection.isChecked, progress * 100 / mViewModel.getMaxSteps())
            }
        })
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setClickListener(this)
        mBinding.setViewModel(mViewModel)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        val viewModel = mViewModel
        // EventObserver is used for one-shot events, so each of these is meant to act once rather
        // than replay.
        viewModel.cloudErrorLiveData.observe(this, EventObserver { hasValidOrder ->
            hasValidOrder?.let {
                if (hasValidOrder) {
                    checkOrderAndShowBilling()
                }
            }
        })
        viewModel.errorMessageLiveData.observe(this, EventObserver { msg ->
            msg?.let {
                TSnackbar.make(this, msg, -1).show()
            }
        })
        viewModel.subscribedLiveData.observe(this, EventObserver { showTrialDialog ->
            showTrialDialog.let {
                // Compared with true explicitly, so a null or false payload shows nothing.
                if (showTrialDialog == true) {
                    TrialDialogActivity.showTrialDialog(this@HumanDetectionSettingActivity, PlanUtils.getBillingSource())
                }
            }
        })
        viewModel.errorTextLiveData.observe(this, Observer { message ->
            TSnackbar.make(this@HumanDetectionSettingActivity, message, -1).show()
        })
        viewModel.personSensitivityLiveData.observe(this, Observer {
            it?.let {
                // Scales the 0–100 value to a seekbar step with integer division, e.g. 60 with 5
                // steps gives 3, while 50 gives 250 / 100 = 2, which onGearSelected would send
                // back as 40.
                mBinding.seekbarHumanDetectSensitivityV2.visibleProgress = it * viewModel.getMaxSteps() / 100
                moveThumb(it * viewModel.getMaxSteps() / 100, viewModel.getMaxSteps())
                mBinding.tvCurrentHumanDetectSensitivity.text = String.format("%d", it * viewModel.getMaxSteps() / 100)
            }
        })
        viewModel.disabledLiveData.observe(this, Observer {
            // Only an explicit false triggers the dialog, and only when homeMode is 3; null and
            // true do nothing.
            if (it == false) {
                if (homeMode == 3) {
                    CameraDialogHelper.showSmartNightVisionInvalidDialog(this, mDeviceIdMD5)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedIntState.getValue()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from request 1345, the cloud product and pay state are reloaded. The loading
        // flag is pushed into switchLoadingLiveData, and failures are only logged.
        if (requestCode == 1345) {
            val disposable = CameraUtils.loadCloudProductWithPayState(mViewModel.deviceId, false) {
                mViewModel.switchLoadingLiveData.value = it
            }.subscribe({},{
                AppLog.logVerboseTagged("CameraSettingsActivity", Log.getStackTraceString(it))
            })
            // Held so onDestroy can clear the subscription with the activity.
            disposables.add(disposable)
            ListenerManager.getInstance().notifyListeners()
        }
    }

    // Places the progress label above the seekbar position for the given step.
    private fun moveThumb(progress: Int, maxStep: Int) {
        val params = mBinding.tvCurrentHumanDetectSensitivity.layoutParams as RelativeLayout.LayoutParams
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val widthPixels = dm.widthPixels
        // The margin runs linearly from 20dp at step 1 to 20dp plus the screen width minus 48dp at
        // the last step, e.g. step 3 of 5 on a 1080px screen places it halfway across that span.
        params.marginStart = DensityUtils.dpToPx(this, 20f) + (widthPixels - DensityUtils.dpToPx(this, 48f)) * (progress - 1) / (maxStep - 1)
        mBinding.tvCurrentHumanDetectSensitivity.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only in initData, so the view model gets the home mode
        // again after returning from other screens.
        mViewModel.setHomeAwayStatus(homeMode)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.ck_human_detection -> {
                // Reads the detection state before and after the toggle call; the tracker receives
                // whether the value is false once toggleDetection returns.
                toggleDetection(mViewModel.personDetectionLiveData)
                EventTracker2.trackDetectionSwitch(mViewModel.deviceId, mViewModel.personDetectionLiveData.value == false)
            }
        }
    }

    private fun toggleDetection(curSwitchDetectionEnable: MutableLiveData<Boolean>) {
        // When detection is currently on, it is switched straight away; otherwise the subscription
        // is fetched first, and the outcome comes back through the LiveData events observed above.
        if (curSwitchDetectionEnable.value == true) {
            mViewModel.switchDetection(curSwitchDetectionEnable)
        } else {
            mViewModel.fetchSubscription(curSwitchDetectionEnable)
        }
    }

    private fun checkOrderAndShowBilling() {
        mCloudVideoViewModel.getOrderInfos().observe(this, object : Observer<List<OrderInfo>?> {
            override fun onChanged(orderInfos: List<OrderInfo>?) {
                // The observer removes itself on the first emission, so each call handles only one
                // order list and adds no lasting observers.
                mCloudVideoViewModel.getOrderInfos().removeObserver(this)
                if (mCloudVideoViewModel.hasValidOrder(orderInfos)) {
                    BillingActivity.startBilling(this@HumanDetectionSettingActivity, PlanUtils.getBillingSource())
                } else {
                    BillingActivity.startBilling(this@HumanDetectionSettingActivity, PlanUtils.getBillingSource())
                }
            }
        })
    }

}
