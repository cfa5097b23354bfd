/*
 * Shows the AI detection function list for one camera, identified by the MD5 device id and
 * home-mode int carried in the launching intent. onCreate reads those extras, builds the view
 * models, binds the layout and list adapter, then subscribes to view-model events. A billing-check
 * event leads to a one-time read of cloud order infos and then a billing dialog. A trial-prompt
 * event opens a trial dialog. Returning from request 1345 reloads cloud pay state into the view
 * model's switch value, and onDestroy disposes that load.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.Utils.iot.CameraDialogHelper
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.iot.cloud.bean.cloudvideo.common.OrderInfo
import com.jaltatia.iot.databinding.ActivityAiDetectionBinding
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.view.tapocare.BillingDialogActivity
import com.jaltatia.iot.view.tapocare.TrialDialogActivity
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AIDetectionViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.SharedIntState
import com.jaltatia.libbaseui.base.utils.ListenerManager
import com.jaltatia.libbaseui.base.utils.PlanUtils
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver
import io.reactivex.disposables.CompositeDisposable
import app.logging2.AppLog

class AIDetectionActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mDataBinding: ActivityAiDetectionBinding
    lateinit var mViewModel: AIDetectionViewModel
    lateinit var mVideoCloudViewModel: CloudVideoViewModel
    private lateinit var listAdapter: AIDetectionFunctionListAdapter
    private val tag = AIDetectionActivity::class.java.simpleName
    private val disposables = CompositeDisposable()
    /**
     * Default matches the intent fallback in initData; only mode 3 triggers the dialog in
     * observeViewModel.
     */
    private var detectionHomeMode = 3
    private lateinit var deviceIdMD5: String

    companion object {
        /**
         * The extra keys here must match the ones initData reads, or the screen falls back to
         * defaults.
         */
        fun start(context: Context, deviceIdMD5: String, detectionHomeMode: Int) {
            val intent = Intent(context, AIDetectionActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("detection_home_mode", detectionHomeMode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips all setup, so the lateinit fields and the content view stay unset
        // for this instance.
        if (SharedIntState.getValue() == 0)
            return
        initData()
        initView()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Rebinds rows each time the screen becomes visible, for example after a dialog activity
        // closes; the isInitialized guard covers the early return in onCreate.
        if (::listAdapter.isInitialized) listAdapter.notifyDataSetChanged()
    }

    private fun initData() {
        // Both extras must be read before the factory and the adapter below use them.
        deviceIdMD5 = intent.getStringExtra("device_id_md5") ?: ""
        detectionHomeMode = intent.getIntExtra(
            "detection_home_mode",
            3
        )

        // The factory receives deviceIdMD5, so this view model is built for this device and kept
        // for the activity's lifetime.
        mViewModel = ViewModelProviders
            .of(this, CameraViewModelFactory(this, deviceIdMD5))
            .get(AIDetectionViewModel::class.java)
        mVideoCloudViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel::class.java)
        // The mode is pushed into the view model before any observer is attached in
        // observeViewModel.
        mViewModel.setHomeMode(detectionHomeMode)
    }

    private fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_ai_detection)
        mDataBinding.run {
            aiDetectionViewModel = mViewModel
            clickListener = this@AIDetectionActivity
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            lifecycleOwner = this@AIDetectionActivity

            listAdapter = AIDetectionFunctionListAdapter(
                this@AIDetectionActivity,
                detectionHomeMode,
                deviceIdMD5
            )
            val linearLayoutManager = LinearLayoutManager(this@AIDetectionActivity)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = listAdapter
            recyclerView.isNestedScrollingEnabled = false
        }
        setTitle(R.string.ai_detection_title)
    }

    private fun observeViewModel() {
        // Only a true value starts the order lookup; false or null does nothing.
        mViewModel.billingCheck().observe(this, EventObserver {
            if (it == true) {
                observeOrdersForBilling()
            }
        })

        mViewModel.errorMessage().observe(this, EventObserver {
            if (it != null) {
                TSnackbar.make(this, it, -1).show()
            }
        })

        mViewModel.trialPrompt().observe(this, EventObserver {
            // The device type is computed on every event, but it is used only when the event is
            // true, to pick the trial plan together with the device id.
            val deviceType = CameraUtils.getDeviceType(mViewModel.currentDeviceId())
            if (it == true) {
                TrialDialogActivity.start(
                    this,
                    PlanUtils.trialPlanFor(CameraUtils.getDeviceId(mViewModel.currentDeviceId()), deviceType)
                )
            }
        })

        mViewModel.detectionResult().observe(
            this,
            Observer {
                // Both conditions are needed, so a true result in any mode other than 3 shows
                // nothing.
                if (it && detectionHomeMode == 3) {
                    CameraDialogHelper.showSmartNightVisionInvalidDialog(this, deviceIdMD5)
                }
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    private fun observeOrdersForBilling() {
        // An anonymous object is used instead of a lambda so that `this` inside onChanged is the
        // observer itself and can be passed to removeObserver.
        mVideoCloudViewModel.orderInfos().observe(this, object : Observer<List<OrderInfo>> {
            override fun onChanged(orderInfos: List<OrderInfo>?) {
                // Only the first delivered value is handled.
                mVideoCloudViewModel.orderInfos().removeObserver(this)
                // Both branches open the billing dialog; needsBilling only decides whether it gets
                // the default plan or the plan for this device id and type.
                if (mVideoCloudViewModel.needsBilling(orderInfos)) {
                    BillingDialogActivity.start(this@AIDetectionActivity, PlanUtils.defaultPlan())
                } else {
                    val deviceType = CameraUtils.getDeviceType(mViewModel.currentDeviceId())
                    BillingDialogActivity.start(
                        this@AIDetectionActivity,
                        PlanUtils.planFor(
                            CameraUtils.getDeviceId(mViewModel.currentDeviceId()),
                            deviceType
                        )
                    )
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the pay-state load started in onActivityResult, so its callback cannot
        // write to the view model after destruction.
        disposables.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code reloads; the callback writes the loaded switch value into the
        // view model, success emits nothing further, and errors are only logged with their stack
        // trace.
        if (requestCode == 1345) {
            disposables.add(
                CameraUtils.loadCloudProductWithPayState(
                    mViewModel.currentDeviceId(),
                    false
                ) { switchValue ->
                    mViewModel.switchValue().value = switchValue
                }.subscribe({}, { e ->
                    AppLog.log("CameraSettingsActivity", Log.getStackTraceString(e))
                })
            )
            // Listeners are notified right away, without waiting for the asynchronous load above
            // to finish.
            ListenerManager.getInstance().notifyListeners()
        }
    }

}
