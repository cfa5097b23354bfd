/*
 * Shows and edits the baby-crying detection settings of one camera. initData reads the home mode
 * from the launch intent, builds an AIDetectionViewModel through CameraViewModelFactory keyed by
 * mDeviceIdMD5, and builds a CloudVideoViewModel, which setupDataBinding then hands to the layout.
 * Taps on the level texts and releases of the seek bar write a value into sensitivityLiveData and
 * then call reloadBabyCrying. Taps on the check box switch detection or fetch the subscription
 * first. Events from the view model show snackbars, the trial dialog, a validity dialog or the
 * billing screen.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.databinding.adapters.SeekBarBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analytics4.EventTracker2
import app.logging2.AppLog
import app.util5.LiveDataUtils
import com.jaltatia.iot.Utils.iot.CameraDialogHelper
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo
import com.jaltatia.iot.databinding.ActivityBabyCryDetectionSettingBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.view.tapocare.BillingActivity
import com.jaltatia.iot.view.tapocare.TrialDialogActivity
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.base.utils.ListenerManager
import com.jaltatia.libbaseui.base.utils.PlanUtils
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver
import io.reactivex.disposables.CompositeDisposable

class BabyCryDetectionSettingActivity : IoTMVVMBaseActivity<ActivityBabyCryDetectionSettingBinding>(), View.OnClickListener,
    SeekBarBindingAdapter.OnStopTrackingTouch {

    /**
     * Holds the subscription started in onActivityResult so that onDestroy can dispose of it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only inside intent?.run in initData, so it must be set there before
     * setupDataBinding or subscribeToViewModel reads it.
     */
    lateinit var mViewModel: AIDetectionViewModel
    lateinit var mCloudVideoViewModel: CloudVideoViewModel

    override fun getLayoutId() = R.layout.activity_baby_cry_detection_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedIntState.initialize()
    }

    override fun initData() {
        super.initData()
        intent?.run {
            // When the extra is missing the value is 3, which is also the only mode in which
            // disabledLiveData false shows the validity dialog.
            detectionHomeMode = this.getIntExtra("detection_home_mode", 3)
            mViewModel = ViewModelProviders.of(
                this@BabyCryDetectionSettingActivity,
                CameraViewModelFactory(
                    this@BabyCryDetectionSettingActivity,
                    mDeviceIdMD5
                )
            ).get(AIDetectionViewModel::class.java)
            mCloudVideoViewModel = ViewModelProviders.of(this@BabyCryDetectionSettingActivity).get(CloudVideoViewModel::class.java)
            // onResume pushes the same mode again each time the screen returns.
            mViewModel.setHomeAwayStatus(detectionHomeMode)
        }

    }

    override fun initView() {
        setToolbarTitle(R.string.ai_detection_baby_crying_detection)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever the resultCode, a return for this request reloads the cloud product pay state.
        // The callback feeds the loading flag into switchLoadingLiveData, and any error is only
        // logged.
        if (requestCode == 1345) {
            CameraUtils.loadCloudProductWithPayState(mViewModel.deviceId, false) {
                mViewModel.switchLoadingLiveData.value = it
            }.subscribe({

            }, {
                AppLog.logVerboseTagged("CameraSettingsActivity", Log.getStackTraceString(it))
            }).apply {
                disposables.add(this)
            }
            // Listeners are notified as soon as the load is subscribed, not when it completes.
            ListenerManager.getInstance().notifyListeners()
        }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setClickListener(this)
        mBinding.setViewModel(mViewModel)
        mBinding.setStopTrackingListener(this)
    }

    private fun observeOrderInfo() {
        // The observer removes itself on its first value, so the billing screen opens once per
        // call of observeOrderInfo, not on every later emission.
        mCloudVideoViewModel.getOrderInfos().observe(this, object : Observer<List<OrderInfo>?> {
            override fun onChanged(orders: List<OrderInfo>?) {
                mCloudVideoViewModel.getOrderInfos().removeObserver(this)
                if (!mCloudVideoViewModel.hasValidOrder(orders)) {
                    BillingActivity.startBilling(this@BabyCryDetectionSettingActivity, PlanUtils.getBillingSource())
                } else {
                    BillingActivity.startBilling(this@BabyCryDetectionSettingActivity, PlanUtils.getBillingSource())
                }
            }
        })
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        mViewModel.errorTextLiveData.observe(this, Observer {
            TSnackbar.make(this, it, -1).show()
        })
        // Only a true value starts the order lookup; false and null do nothing.
        mViewModel.cloudErrorLiveData.observe(this, EventObserver {
            if (it == true) {
                observeOrderInfo()
            }
        })
        mViewModel.errorMessageLiveData.observe(this, EventObserver {
            it?.let {
                TSnackbar.make(this, it, -1).show()
            }
        })
        mViewModel.subscribedLiveData.observe(this, EventObserver {
            if (it == true) {
                TrialDialogActivity.showTrialDialog(this, PlanUtils.getBillingSource())
            }
        })
        // The dialog appears only when detection is reported as not disabled (false) while the
        // home mode is 3.
        mViewModel.disabledLiveData.observe(this@BabyCryDetectionSettingActivity, Observer {
            if (it == false && detectionHomeMode == 3) {
                CameraDialogHelper.showSmartNightVisionInvalidDialog(this, mDeviceIdMD5)
            }
        })
    }

    /**
     * A true value sends the LiveData to switchDetection, while false or null first goes through
     * fetchSubscription.
     */
    private fun toggleDetection(detectionEnabled: MutableLiveData<Boolean>) {
        when (detectionEnabled.value) {
            true -> {
                mViewModel.switchDetection(detectionEnabled)
            }
            else -> {
                mViewModel.fetchSubscription(detectionEnabled)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.enable_check_box -> {
                // Any value equal to neither sensitivityHigh nor sensitivityMedium, null included,
                // is tracked as "low".
                val sensitivity = when (mViewModel.sensitivityLiveData.value) {
                    mViewModel.sensitivityHigh -> "high"
                    mViewModel.sensitivityMedium -> "medium"
                    else -> "low"
                }
                // The second argument is true only when baby crying is currently false, so a null
                // state is reported as false.
                EventTracker2.trackDetectionSwitch(mViewModel.deviceId, mViewModel.babyCryingLiveData.value == false, sensitivity)
                toggleDetection(mViewModel.babyCryingLiveData)
            }
            R.id.high_level_text -> {
                // The fixed values 100, 50 and 0 match the seek bar's max, max / 2 and 0 only when
                // the bar's max is 100.
                mViewModel.sensitivityLiveData.value = 100
                mViewModel.reloadBabyCrying()
            }
            R.id.medium_level_text -> {
                mViewModel.sensitivityLiveData.value = 50
                mViewModel.reloadBabyCrying()
            }
            R.id.low_level_text -> {
                mViewModel.sensitivityLiveData.value = 0
                mViewModel.reloadBabyCrying()
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.run {
            val progress = this.progress
            val valueLive = mViewModel.sensitivityLiveData
            val maxValue = this.max

            // For max 100 this gives levelHigh 75 and levelNormal 25. Progress 80 snaps to 100, 40
            // snaps to 50 and 10 snaps to 0. Both IntRanges include their ends, so 75 falls in
            // both ranges, but it snaps to 100 because the high branch is checked first.
            val levelHigh = (maxValue * 0.75).toInt()
            val levelNormal = (maxValue * 0.25).toInt()

            // Snap the seek bar position to one of the three sensitivity levels
            val rangeSensitivityHigh = IntRange(levelHigh, maxValue)
            val rangeSensitivityNormal = IntRange(levelNormal, levelHigh)
            when {
                // When LiveDataUtils.isValueEqual reports the stored value equal to progress, none
                // of the three branches assigns. The stored value then stays as it is and is not
                // snapped.
                progress in rangeSensitivityHigh && !LiveDataUtils.isValueEqual(valueLive, progress) -> {
                    valueLive.value = maxValue
                }
                progress in rangeSensitivityNormal && !LiveDataUtils.isValueEqual(valueLive, progress) -> {
                    valueLive.value = maxValue / 2
                }
                !LiveDataUtils.isValueEqual(valueLive, progress) -> {
                    valueLive.value = 0
                }
            }
            // The reload runs in every case, even when no branch changed the value.
            mViewModel.reloadBabyCrying()
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.setHomeAwayStatus(detectionHomeMode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes of the pay-state subscription still held, so its callback cannot reach
        // the destroyed screen.
        disposables.clear()
    }

    companion object Launcher {

        fun start(context: Context, deviceIdMD5: String?, detectionHomeMode: Int) {
            val intent = Intent(context, BabyCryDetectionSettingActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            // Uses the same key that initData reads, where a missing value falls back to 3.
            intent.putExtra("detection_home_mode", detectionHomeMode)
            context.startActivity(intent)
        }
    }

    /**
     * Keeps the value 3 until initData overwrites it from the intent, and onResume and the
     * disabled-state observer read it.
     */
    private var detectionHomeMode: Int = 3

}
