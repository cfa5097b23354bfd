/*
 * Shows a list of devices from the view model, lets the user pick one, and after a confirmation
 * dialog awaits the view model's enableSchedulesOnDevice for that pick before closing the screen.
 * Data flows from filteredDeviceLiveData into SmartControlListAdapter, whose selection callback
 * stores selectedDeviceIdMD5 and enables the nav action that opens the dialog. The adapter's
 * detail callback waits on the view model for that row's device and then opens a preview dialog. A
 * one-time bubble hint is anchored to the first row's detail icon, and an AppPreferences flag
 * keeps it from showing again.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.smart_control

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ThemeColors
import app.common2.AppPreferences
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityKasaKe110CopyScheduleBinding
import com.jaltatia.iot.databinding.LayoutBubbleTipBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.adapter.SmartControlListAdapter
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.SmartControlPreviewDialogFragment
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.viewgroup.BubbleTipHelper
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class KasaKe110CopyScheduleActivity : IoTMVVMBaseActivity<ActivityKasaKe110CopyScheduleBinding>(), View.OnClickListener {

    /**
     * Built on first use, so mDeviceIdMD5 is read at that moment rather than when the activity is
     * constructed.
     */
    private val viewModel: TRVSmartControlScheduleViewModel by lazy {
        createViewModel()
    }

    private lateinit var trvListAdapter: SmartControlListAdapter
    private var navActionView: TextView? = null
    /**
     * Empty until a row is selected. enableNavAction is only called after a selection, so the
     * confirm dialog can't be reached while this is empty.
     */
    private var selectedDeviceIdMD5: String = ""
    /**
     * Only created when the hint is actually shown, so users who have already seen it never build
     * the popup.
     */
    private val tipPopup: BubbleTipHelper by lazy {
        createTipPopup()
    }

    private fun createViewModel(): TRVSmartControlScheduleViewModel {
        val deviceIdMD5 = mDeviceIdMD5
        val factory = IoTViewModelFactory(this, deviceIdMD5)
        return ViewModelProvider(this, factory).get(TRVSmartControlScheduleViewModel::class.java)
    }

    private fun createTipPopup(): BubbleTipHelper {
        return BubbleTipHelper(this).apply {
            configure {
                customizeTipLayout(this)
            }
            // showDetailHint sets this offset again just before showing, so both paths use the
            // current status bar height.
            setVerticalOffset(QuickSetupUtils.getStatusBarHeight(this@KasaKe110CopyScheduleActivity))
        }
    }

    private fun customizeTipLayout(binding: LayoutBubbleTipBinding) {
        binding.tvHint.apply {
            setText(R.string.camera_check_preview)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Keeps the left, top and right margins and only sets the bottom margin of the hint
            // text to 0.
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)
            layoutParams = params
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_ke110_copy_schedule
    }

    override fun initView() {
        initNavAction()
        setupRecyclerView()
        setupTipBar()
        showTipBarWhenReady()
    }

    override fun subscribeToViewModel() {
        // Each emission replaces the adapter's whole list rather than merging with it.
        viewModel.filteredDeviceLiveData.observe(this, Observer { devices ->
            updateRuleList(devices as List<BaseALIoTDevice>)
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_nav_action -> {
                showCopyConfirmDialog()
            }
        }
    }

    private fun copyScheduleRules() {
        // lifecycleScope cancels this coroutine if the activity is destroyed while the request is
        // pending.
        lifecycleScope.launch {
            try {
                this@KasaKe110CopyScheduleActivity.showMessageOrDefault()
                // await suspends until the Rx source completes. An error is rethrown here and
                // handled by the catch, which keeps the screen open.
                viewModel.enableSchedulesOnDevice(selectedDeviceIdMD5).await()

                dismissActiveDialog()
                // The screen closes only on success, after the progress dialog is dismissed.
                finish()
            } catch (e: Exception) {
                dismissActiveDialog()
                showErrorBanner(e)
            }
        }
    }

    private fun showErrorBanner(exception: Exception) {
        // The banner stays for 3000 ms, and setupTipBar lets a tap dismiss it sooner.
        mBinding.toastTipBar.show(3000)
    }

    private fun handleItemDetailClicked(position: Int) {
        // position comes from the adapter's detail callback, so it indexes the adapter's current
        // deviceList.
        val device = trvListAdapter.deviceList[position] as BaseALIoTDevice
        lifecycleScope.launch {
            try {
                this@KasaKe110CopyScheduleActivity.showMessageOrDefault()
                // The preview opens only after this call returns. If it throws, the common failure
                // message is shown instead of the dialog.
                viewModel.awaitRepositoryCompletion(device.deviceIdMD5)
                dismissActiveDialog()
                SmartControlPreviewDialogFragment.newInstance(device.deviceIdMD5)
                    .showSingle(supportFragmentManager)
            } catch (e: Exception) {
                dismissActiveDialog()
                this@KasaKe110CopyScheduleActivity.showCommonFailed()
            }
        }
    }

    private fun setupRecyclerView() {
        trvListAdapter = SmartControlListAdapter(this)
        trvListAdapter.setListener(object : SmartControlListAdapter.OnDeviceSelectedListener {
            override fun onDeviceSelected(deviceIdMD5: String) {
                // Each selection overwrites the previous one, and only the latest id is used by
                // copyScheduleRules.
                selectedDeviceIdMD5 = deviceIdMD5
                enableNavAction()
            }

            override fun onDetailClick(position: Int) {
                handleItemDetailClicked(position)
            }
        })

        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = trvListAdapter
    }

    private fun initNavAction() {
        // If the layout has no such view, navActionView stays null and the later enable and
        // accessibility calls do nothing. The action starts disabled and at half opacity.
        navActionView = findViewById<TextView>(R.id.text_nav_action)?.apply {
            setOnClickListener(this@KasaKe110CopyScheduleActivity)
            isEnabled = false
            alpha = 0.5f
        }
    }

    private fun enableNavAction() {
        navActionView?.apply {
            isEnabled = true
            alpha = 1f
        }
    }

    private fun setupTipBar() {
        mBinding.toastTipBar.apply {
            setArrowLeftColor(Color.WHITE)
            setOnTipBarClickListener { dismiss() }
        }
    }

    private fun showCopyConfirmDialog() {
        TPMaterialDialogV2.Builder(this)
            .apply {
                setCancelable(true)
                // The dialog can be cancelled, but a touch outside it does not dismiss it.
                setCanceledOnTouchOutside(false)
                setMessage(R.string.copy_schedule_secondary_confirmation)
                setNegativeButton(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this@KasaKe110CopyScheduleActivity)) {
                }
                setPositiveButton(R.string.action_copy, ThemeColors.getPrimaryColorId(this@KasaKe110CopyScheduleActivity)) {
                    copyScheduleRules()
                }
            }
            .create()
            .show()
    }

    private fun showTipBarWhenReady() {
        // After the hint has been shown once, this flag skips it on every later visit.
        if (AppPreferences.isSchedulePreviewBtnBubbleShown()) return
        // The hint is anchored to the first card only
        mBinding.recyclerView.post {
            showDetailHint()
        }
    }

    private fun showDetailHint() {
        // This returns null when row 0 isn't laid out yet, for example before the list has data.
        // In that case no hint is shown and the flag stays unset, so a later visit tries again.
        val viewHolder = mBinding.recyclerView.findViewHolderForAdapterPosition(0)
        viewHolder?.let {
            val anchorView = it.itemView.findViewById<View>(R.id.iv_detail)
            tipPopup.apply {
                setVerticalOffset(QuickSetupUtils.getStatusBarHeight(this@KasaKe110CopyScheduleActivity))
                show(anchorView!!, anchorView)
            }
            // The flag is set only after show is called, so a skipped attempt doesn't count as
            // shown.
            AppPreferences.setSchedulePreviewBtnBubbleShown()
        }
    }

    private fun updateRuleList(list: List<BaseALIoTDevice>) {
        // Passing the stored selection along with each new list lets the adapter match the current
        // pick against the refreshed devices.
        trvListAdapter.updateDevices(selectedDeviceIdMD5, list)
    }

    override fun configureForAccessibility() {
        // Tells accessibility services to announce the nav action as a button.
        navActionView?.let { it.defaultDelegate().asButton() }
    }
}
