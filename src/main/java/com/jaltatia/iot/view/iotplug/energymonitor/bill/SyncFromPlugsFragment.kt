/*
 * A bottom sheet that lists online plugs from the activity-shared BillSettingViewModel and, on
 * confirm, asks the view model to sync its configuration to the device the adapter reports as
 * selected. The device list is observed from onViewCreated, filtered to online devices, wrapped as
 * unselected items and passed to the adapter. Confirming reports success or failure, keyed by
 * deviceIdMD5, and shows loading on success.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.SyncAnalyticsReporter
import com.google.android.gms.common.util.CollectionUtils
import com.jaltatia.iot.databinding.FragmentBillSyncToPlugsBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.ConfiguredPlugAdapter
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import n10.ConfiguredPlugItem

/**
 * 选择同步到其他电量以计的弹窗
 */
class SyncFromPlugsFragment(private val deviceIdMD5: String) : BaseBottomSheetFragment<FragmentBillSyncToPlugsBinding>() , View.OnClickListener {

    /**
     * Scoped to the hosting activity, so the device list and sync call come from the same instance
     * the activity and its other fragments use.
     */
    val viewModel by activityViewModels<BillSettingViewModel>()

    /**
     * Lazy because requireContext() throws before the fragment is attached; it is first touched in
     * initView.
     */
    val adapter : ConfiguredPlugAdapter by lazy {
        ConfiguredPlugAdapter(requireContext())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bill_sync_to_plugs
    }

    /**
     * With skipCollapsed the sheet opens straight to full height and closes without stopping at a
     * collapsed state.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .noDim(false)
            .skipCollapsed(true)
            .topRoundCorner(true)
    }

    override fun initView() {
        mBinding.apply {
            imgClose.setOnClickListener(this@SyncFromPlugsFragment)
            btnSync.setOnClickListener(this@SyncFromPlugsFragment)

            textView.setText(R.string.sync_to_plugs_already_configured)
            btnSync.setText(R.string.action_confirm)

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDevices()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.img_close -> {
                dismiss()
            }

            R.id.btn_sync -> {
                // With no selection nothing is synced or reported, but the sheet is still
                // dismissed below.
                adapter.selectedDeviceId()?.let {
                    val success = viewModel.syncConfigToDevice(it)
                    if(success) {
                        SyncAnalyticsReporter.reportSyncSuccess(deviceIdMD5)
                        // The loading dialog goes on the activity, since this sheet is dismissed
                        // right afterwards; it is skipped if the fragment is already detached.
                        activity?.let { act ->
                            DialogUtils.showLoading(act)
                        }
                    } else {
                        SyncAnalyticsReporter.reportSyncFailure(deviceIdMD5)
                    }
                }

                dismiss()
            }
        }

    }

    private fun observeDevices() {
        // Tied to the view lifecycle, so emissions stop once the sheet's view is destroyed.
        viewModel.plugDeviceList().observe(viewLifecycleOwner) {
            bindOnlineDevices(it)
        }
    }

    // 只显示在线的设备
    private fun bindOnlineDevices(list: List<BaseALIoTDevice>) {
        adapter.updateItems(wrapDevices(list.filter {
            !it.isDeviceOffLine()
        }))
    }

    private fun wrapDevices(devices: List<BaseALIoTDevice>) : List<ConfiguredPlugItem> {
        // An empty input yields a new empty list, which clears the adapter.
        if(CollectionUtils.isEmpty(devices)) return arrayListOf()
        return arrayListOf<ConfiguredPlugItem>().apply {
            devices.forEach {
                // Every item starts unselected, so each new emission drops any earlier choice.
                add(ConfiguredPlugItem(
                    it,
                    false
                ))
            }
        }
    }

}
