/*
 * Shows and edits a TRV's shutdown mode: a switch enables it and two radio buttons choose full
 * closed or full open. The launch flag decides in loadData whether to fetch shutdown info again or
 * reuse a value already held by the view model. The observer caches the latest info in
 * shutdownInfo and mirrors it into the switch, the radio group's visibility and the checked radio.
 * User edits build a new ShutdownInfoBean and save it through setShutdownInfo, showing a message
 * when the save subscribes, dismissing the active dialog on completion and showing a failure
 * message on error.
 */
package com.jaltatia.iot.devices.trv.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.disableForDelay
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.ActivityTrvSetShutdownModeBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.EnumShutdownMode
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class TRVSetShutdownModeActivity : IoTMVVMBaseActivity<ActivityTrvSetShutdownModeBinding>(),
    TPRadioButton.CheckedChangeListener {

    companion object {

        /**
         * Intent extra key written by launch and read back in initData.
         */
        private const val FROM_DETAIL_PAGE_EXTRA = "FromDetailPageExtra"

        /**
         * @param fromDetailPage : 从TRV设置页进入时为true，此时总会重新获取关机模式信息；
         * 为false时仅在没有已有数据时获取
         */
        fun launch(context: Context, deviceIDMD5: String, fromDetailPage: Boolean) {
            // The device id travels under the "device_id_md5" key next to the flag.
            context.startActivity(Intent(context, TRVSetShutdownModeActivity::class.java).apply {
                putExtra("device_id_md5", deviceIDMD5)
                putExtra(FROM_DETAIL_PAGE_EXTRA, fromDetailPage)
            })
        }
    }

    private val viewModel: TRVSettingsViewModel by lazy { createViewModel(this) }
    /**
     * Defaults to false, so a launch without the extra only fetches when no info is held yet.
     */
    private var fromDetailPage = false
    /**
     * Last value from the observer; may be null before the first fetch, and updateEnabled reads
     * its mode so toggling the switch keeps the current mode.
     */
    private var shutdownInfo: ShutdownInfoBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trv_set_shutdown_mode
    }

    override fun setupDataBinding() {
        mBinding.switchButton.setOnSwitchCheckedChangeListener { switchButton, checked, isFromUser ->
            onSwitchChanged(switchButton, checked, isFromUser)
        }
        mBinding.fullClosedRadio.setOnCheckedChangeListener(this)
        mBinding.fullOpenRadio.setOnCheckedChangeListener(this)
    }

    override fun initData() {
        super.initData()
        // A null intent or a missing extra both give false.
        fromDetailPage = intent?.getBooleanExtra(FROM_DETAIL_PAGE_EXTRA, false) ?: false
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_shutdown_mode_title)
    }

    override fun loadData() {
        // Example: fromDetailPage false with info already present skips the fetch; fromDetailPage
        // true always fetches.
        if (!fromDetailPage && viewModel.shutdownInfo.value != null) {
            return
        }
        viewModel.fetchShutdownInfo()
    }

    override fun subscribeToViewModel() {
        // A null value clears the cache but leaves the views as they were.
        viewModel.shutdownInfo.observe(this) {
            shutdownInfo = it
            if (it != null) {
                onInfoChanged(it)
            }
        }
    }

    /**
     * Both radios share this listener and are told apart by view id; only a button becoming
     * checked by the user saves, so the other radio being unchecked does not trigger a second
     * save.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean, fromUser: Boolean) {
        when (button?.id) {
            R.id.rb_full_closed -> {
                if (isChecked && fromUser) {
                    // Saved with enabled true, since the radios are only visible while the switch
                    // is on.
                    saveShutdownMode(true, EnumShutdownMode.FULL_CLOSED)
                }
            }
            R.id.rb_full_open -> {
                if (isChecked && fromUser) {
                    saveShutdownMode(true, EnumShutdownMode.FULL_OPEN)
                }
            }
        }
    }

    private fun createViewModel(activity: TRVSetShutdownModeActivity): TRVSettingsViewModel {
        val factory = IoTViewModelFactory(activity, mDeviceIdMD5)
        return ViewModelProvider(activity, factory).get(TRVSettingsViewModel::class.java)
    }

    private fun updateEnabled(enabled: Boolean) {
        // The radio group is hidden right away, before the save finishes.
        mBinding.rgShutdownMode.visibility = if (enabled) View.VISIBLE else View.GONE

        // Falls back to FULL_CLOSED when no info has been observed; example: turning the switch
        // off before any fetch saves enabled false with the FULL_CLOSED value.
        val type = shutdownInfo?.enumMode ?: EnumShutdownMode.FULL_CLOSED
        if (!enabled) {
            // 关闭情况，会自行保存
            saveShutdownMode(enabled, type)
            return
        }
        saveShutdownMode(enabled, type)
    }

    private fun saveShutdownMode(enabled: Boolean, mode: EnumShutdownMode) {
        // Only enabled and the mode's value are set; the other three fields of the bean are passed
        // as null.
        viewModel.setShutdownInfo(
            ShutdownInfoBean(enabled, mode.value, null, null, null)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe({ onSaveStart(it) })
            .doOnComplete { hideSaveLoading() }
            .doOnError({ onSaveError(it) })
            .subscribe()
    }

    private fun onSaveStart(disposable: Disposable) {
        showMessageOrDefault()
    }

    private fun hideSaveLoading() {
        dismissActiveDialog()
    }

    private fun onSaveError(error: Throwable) {
        showCommonFailed()
    }

    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean, isFromUser: Boolean) {
        if (isFromUser) {
            mBinding.switchButton.disableForDelay()
            updateEnabled(isChecked)
        }
    }

    private fun onInfoChanged(result: ShutdownInfoBean) {
        // Views are set from the observed info, not from the last local edit.
        mBinding.switchButton.setChecked(result.enable)
        mBinding.rgShutdownMode.visibility = if (result.enable) View.VISIBLE else View.GONE
        val mode = result.mode
        // A mode matching neither enum value leaves the radio group's checked button unchanged.
        if (mode == EnumShutdownMode.FULL_CLOSED.value) {
            mBinding.rgShutdownMode.check(R.id.rb_full_closed)
        } else if (mode == EnumShutdownMode.FULL_OPEN.value) {
            mBinding.rgShutdownMode.check(R.id.rb_full_open)
        }
    }
}
