/*
 * Debug screen that sends local requests to a device: simulating overheat, reading and writing TSS
 * key info, querying devices waiting to join TSS, and clearing NOC and DAC certificates. initView
 * binds each button to a helper that calls the view model. For reads, each emitted result is
 * serialized to JSON with GsonUtils and shown in a DebugTextContentFragment. The view model is
 * bound into the layout in setupDataBinding, and its requestEvent is observed with handleResult.
 * The TSS chains are composed with ActivityRxFactory transformers tied to this activity.
 */
package com.jaltatia.iot.debug.device

import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityDebugDevieLocalRequestBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import app.belvilor.handleResult
import rxutils.ActivityRxFactory
import app.support.GsonUtils

class DebugDeviceLocalRequestActivity :
    IoTMVVMBaseActivity<ActivityDebugDevieLocalRequestBinding>() {
    private val mViewModel: DebugDeviceLocalRequestViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        )[DebugDeviceLocalRequestViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_debug_devie_local_request
    }

    override fun initView() {
        setToolbarTitle("设备本地请求")
        mBinding.btnTempDetectTest.setOnClickListener { setOverheatStatus() }
        mBinding.btnGetTssInfo.setOnClickListener { getTSSInfo() }
        mBinding.btnSetTssInfo.setOnClickListener { setTSSInfo() }
        mBinding.btnTssQuery.setOnClickListener { getTSSOnboardingQueryInfo() }
        mBinding.btnClearCertificate.setOnClickListener { mViewModel.clearNocAndDACCertificate().subscribe() }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        // Exposes mViewModel to the layout's binding; super runs first so the base binding setup
        // is done before the variable is set.
        mBinding.setViewModel(mViewModel)
    }

    override fun subscribeToViewModel() {
        mViewModel.requestEvent.observe(this, this::handleResult)
    }

    /**
     * 显示多行文本字段
     */
    private fun getTSSInfo() {
        mViewModel.getTSSInfo()
            .compose(ActivityRxFactory.observableTransformer(this))
            .doOnNext { showDebugText(GsonUtils.toJsonCustom(it), "TSS Info") }
            .subscribe()
    }

    /**
     * 显示多行文本字段
     */
    private fun getTSSOnboardingQueryInfo() {
        mViewModel.getTSSOnboardingQueryInfo()
            .compose(ActivityRxFactory.observableTransformer(this))
            .doOnNext { showDebugText(GsonUtils.toJsonCustom(it), "本地获取的TSS待入网设备列表") }
            .subscribe()
    }

    /**
     * 模拟使设备过热
     */
    private fun setOverheatStatus() {
        // The slot and overheat status sent are whatever indices the view model's observable
        // positions hold at the moment of the click.
        mViewModel.setTempDetectTest()
    }

    /**
     * 设置TSS信息
     */
    private fun setTSSInfo() {
        val secretPub = mBinding.etTssSecretPub.text?.toString()
        val secretPri = mBinding.etTssSecretPri.text?.toString()
        // A null or empty key in either field stops the request with a toast, so nothing is sent
        // with a missing key.
        if (secretPub.isNullOrEmpty() || secretPri.isNullOrEmpty()) {
            Toast.makeText(this, "公钥或者私钥为空", Toast.LENGTH_SHORT).show()
        } else {
            // Carriage returns are removed so text with CRLF line endings is sent with bare LF
            // line breaks only.
            val secretPubTrue = secretPub.replace("\r", "")
            val secretPriTrue = secretPri.replace("\r", "")
            mViewModel.setTSSInfo(TSSInfo(secretPubTrue, secretPriTrue))
                .compose(ActivityRxFactory.singleTransformer(this))
                .subscribe()
        }
    }

    private fun showDebugText(text: String, title: String) {
        val fragment = DebugTextContentFragment.newInstance(title, text)
        fragment.showSingle(supportFragmentManager)
    }
}
