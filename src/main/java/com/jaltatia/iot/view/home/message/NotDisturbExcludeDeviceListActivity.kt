/*
 * Shows the devices that the not-disturb settings exclude, and lets the user remove them or go and
 * add more. The list is rebuilt from the view model's device list, keeping only the entries the
 * view model reports as excluded. A rebuild happens whenever the screen resumes, the observed
 * device list changes, or the adapter reports a removal. Each rebuild refills the shared
 * excludedDevices list and installs a fresh adapter with an inflated add row. Clicking that row,
 * like the toolbar add button, opens the add-device screen.
 */
package com.jaltatia.iot.view.home.message

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.adapter.notification.NotDisturbDeviceApplyAdapter
import com.jaltatia.iot.base.BaseKtActivity
import com.jaltatia.iot.databinding.ActivityNotDisturbExcludeDeviceListBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.notification.NotDisturbViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * 不打扰设置——排除的设备列表
 */
class NotDisturbExcludeDeviceListActivity :
    BaseKtActivity<ActivityNotDisturbExcludeDeviceListBinding>(),
    View.OnClickListener,
    NotDisturbDeviceApplyAdapter.OnRemoveDeviceListener {
    /**
     * Created on first access and scoped to this activity through ViewModelProvider(this).
     */
    private val viewModel: NotDisturbViewModel by lazy { createViewModel() }

    private fun createViewModel(): NotDisturbViewModel {
        return ViewModelProvider(this).get(NotDisturbViewModel::class.java)
    }

    /**
     * Cleared and refilled in place on every refresh and then passed to the adapter, so it holds
     * only the most recently computed excluded set.
     */
    private val excludedDevices = mutableListOf<BaseALIoTDevice>()

    override fun getLayoutId(): Int {
        return R.layout.activity_not_disturb_exclude_device_list
    }

    /**
     * Sets up the same list and add row that setupAdapter builds; excludedDevices stays empty
     * until refreshExcludedDevices runs.
     */
    override fun initView() {
        QuickSetupUtils.fitStatusBar(this, mBinding.llToolbar)
        mBinding.rcvDevices.visibility = View.VISIBLE
        mBinding.rcvDevices.layoutManager = LinearLayoutManager(this)
        val adapter = NotDisturbDeviceApplyAdapter(
            R.layout.item_notification_not_disturb_exclude_device_apply,
            viewModel,
            this,
        )
        mBinding.rcvDevices.adapter = adapter
        adapter.o0(excludedDevices)
        val headerView = LayoutInflater
            .from(this)
            .inflate(
                R.layout.item_notification_not_disturb_exclude_device_apply_footer_add,
                null,
            )
        adapter.m0(headerView)
        adapter.C()?.setOnClickListener { view -> onFooterAddClicked(view) }
    }

    private fun onFooterAddClicked(view: View) {
        gotoAddDevice()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_add -> gotoAddDevice()
        }
    }

    /**
     * Runs on every return to this screen, so devices added on the add-device screen show up
     * without a result callback.
     */
    override fun onResume() {
        super.onResume()
        refreshExcludedDevices()
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.clickHandler = this
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // 重新计算排除了的设备
        viewModel.getDeviceList().observe(this) { onDevicesChanged(it) }
    }

    private fun onDevicesChanged(list: List<BaseALIoTDevice>?) {
        refreshExcludedDevices()
    }

    /**
     * Clearing first drops devices that are no longer excluded, and if the LiveData has no value
     * yet the list stays empty. Example: a device list [A, B, C] with only A and C excluded yields
     * [A, C], in the same order.
     */
    private fun refreshExcludedDevices() {
        excludedDevices.clear()
        viewModel.getDeviceList().value?.forEach {
            val deviceId = it.deviceId
            if (viewModel.isDeviceExcluded(deviceId)) {
                excludedDevices.add(it)
            }
        }
        setupAdapter(excludedDevices)
    }

    /**
     * Replaces the layout manager and adapter on each call instead of updating the existing
     * adapter, so the add row is inflated and its click listener attached again every time.
     */
    private fun setupAdapter(deviceList: MutableList<BaseALIoTDevice>) {
        mBinding.rcvDevices.visibility = View.VISIBLE
        mBinding.rcvDevices.layoutManager = LinearLayoutManager(this)
        val adapter = NotDisturbDeviceApplyAdapter(
            R.layout.item_notification_not_disturb_exclude_device_apply,
            viewModel,
            this,
        )
        mBinding.rcvDevices.adapter = adapter
        adapter.o0(deviceList)
        val headerView = LayoutInflater
            .from(this)
            .inflate(
                R.layout.item_notification_not_disturb_exclude_device_apply_footer_add,
                null,
            )
        adapter.m0(headerView)
        adapter.C()?.setOnClickListener { view -> onFooterAddClickedInSetup(view) }
    }

    private fun onFooterAddClickedInSetup(view: View) {
        gotoAddDevice()
    }

    private fun gotoAddDevice() {
        gotoActivity(NotDisturbAddDeviceActivity::class.java)
    }

    /**
     * Called from the adapter's remove action. The view model is updated first, so the refresh
     * that follows no longer counts the device as excluded.
     */
    override fun onRemoveDevice(deviceId: String) {
        viewModel.removeExcludedDevice(deviceId)
        refreshExcludedDevices()
    }
}
