/*
 * A bottom sheet that lets the user pick other energy-monitoring plugs, push the current bill
 * configuration to them, and then see progress and results. Device lists move through the
 * activity-scoped BillSettingViewModel. energyMonitoringPlugs seeds selectedDevices only while it
 * is null, and each non-null selectedDevices emission redraws the title and buttons and then
 * refreshes the adapter. The sync button hands the chosen items to viewModel.applyConfigToDevices.
 * hasSyncResult records that a result was shown or acknowledged, and onStop then clears
 * selectedDevices so the list is rebuilt the next time the sheet opens.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.util.CollectionUtils
import com.jaltatia.iot.databinding.FragmentBillSyncToPlugsKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.SyncToOthersAdapter
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillSettingViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import analytics.SyncTracker
import n10.SyncPlugItem

class BillSyncToPlugsKasaStyleFragment constructor(private val deviceIdMD5: String) :
    BaseBottomSheetFragment<FragmentBillSyncToPlugsKasaStyleBinding>(), View.OnClickListener {
    /**
     * Set when a finished result is on screen or the user taps OK; onStop uses it to decide
     * whether to drop the shared selection.
     */
    private var hasSyncResult = false
    private val devices = mutableListOf<SyncPlugItem>()
    val viewModel: BillSettingViewModel by activityViewModels()
    /**
     * The adapter is created lazily because requireContext() only works once the fragment is
     * attached.
     */
    val adapter: SyncToOthersAdapter by lazy { createAdapter() }

    private fun createAdapter() =
        SyncToOthersAdapter(requireContext())

    private fun startSync(isReSync: Boolean) {
        // A re-sync sends only the items the adapter returns from getTypeTwoItems. A first sync
        // sends the checked items that are online.
        val syncDevices = if (isReSync) adapter.getTypeTwoItems() else adapter.getOnlineCheckedItems()
        // Clearing the flag before a retry keeps onStop from wiping selectedDevices while the
        // retry is under way.
        if (isReSync) hasSyncResult = false
        // With an empty list, nothing is tracked and nothing is sent to the view model.
        if (syncDevices.isNotEmpty()) {
            SyncTracker.trackSync(deviceIdMD5)
            viewModel.applyConfigToDevices(syncDevices)
        }
    }

    private fun buildDeviceItems(devices: List<BaseALIoTDevice>): List<SyncPlugItem> {
        if (CollectionUtils.isEmpty(devices)) return mutableListOf()
        val deviceItems = mutableListOf<SyncPlugItem>()
        for (device in devices) {
            // Each item takes the negation of isDeviceOffLine, so online devices get true.
            deviceItems.add(SyncPlugItem(device, !device.isDeviceOffLine))
        }
        return deviceItems
    }

    /**
     * Picks one of two layouts. If the first item's status is anything other than 3, it shows sync
     * progress or results. Otherwise, or when the list is empty, it shows the selection screen.
     */
    private fun updateViews(data: List<SyncPlugItem>) {
        // status 3: not synced yet, 1: syncing, 2: sync failed
        if (data.isNotEmpty() && data[0].status != 3) {
            var isHasSyncing = false
            // This counts failed items. Comparing the count to data.size separates total from
            // partial failure: 3 of 3 failed shows sync_failed, 1 of 3 shows part_of_sync_failed.
            var isAllFailed = 0
            var isHasFailed = false
            for (d in data) {
                if (d.status == 1) {
                    isHasSyncing = true
                }
                if (d.status == 2) {
                    isAllFailed++
                    isHasFailed = true
                }
            }
            val isNoneSyncSuccess = isAllFailed == data.size
            // Syncing takes priority, so one item with status 1 hides both buttons even if others
            // have already failed.
            if (isHasSyncing) {
                mBinding.apply {
                    btnSync.visibility = View.GONE
                    btnOk.visibility = View.GONE
                    tvTitle.setText(R.string.syncing)
                }
            } else if (isHasFailed) {
                mBinding.apply {
                    btnSync.visibility = View.VISIBLE
                    btnOk.visibility = View.VISIBLE
                    btnSync.text = getString(R.string.re_sync_failed_devices)
                    btnSync.isEnabled = true
                    if (isNoneSyncSuccess) {
                        tvTitle.setText(R.string.sync_failed)
                    } else {
                        tvTitle.setText(R.string.part_of_sync_failed)
                    }
                }
                hasSyncResult = true
            } else {
                mBinding.apply {
                    btnSync.visibility = View.GONE
                    btnOk.visibility = View.VISIBLE
                    tvTitle.setText(R.string.sync_complete)
                }
                hasSyncResult = true
            }
            // Returning here skips the selection layout below.
            return
        }
        mBinding.apply {
            tvTitle.setText(R.string.select_plugs_to_sync_to)
            btnOk.visibility = View.GONE
            btnSync.setText(R.string.common_sync)
            btnSync.visibility = View.VISIBLE
        }
        var noCheckedDevice = true
        for (d in data) {
            if (d.isChecked) {
                noCheckedDevice = false
                break
            }
        }
        // Sync is enabled only when at least one item is checked, so an empty list leaves it
        // disabled.
        mBinding.btnSync.isEnabled = !noCheckedDevice
    }

    private fun initDevicesIfEmpty(it: List<BaseALIoTDevice>?) {
        // The list is seeded only while selectedDevices is null, so later plug emissions keep
        // existing checks and statuses. A null plug list at that point throws at the !! operator.
        viewModel.selectedDevices.value ?: run {
            viewModel.selectedDevices.value = buildDeviceItems(it!!)
        }
    }

    private fun onDevicesUpdated(it: List<SyncPlugItem>?) {
        // Null emissions, such as the one onStop sets, are ignored and leave the views unchanged.
        it?.let {
            updateViews(it)
            adapter.setData(it)
        }
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner and are registered in onViewCreated, so they stop
        // when the view is destroyed.
        viewModel.energyMonitoringPlugs.observe(viewLifecycleOwner) { it -> initDevicesIfEmpty(it) }
        viewModel.selectedDevices.observe(viewLifecycleOwner) { it -> onDevicesUpdated(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun initView() {
        mBinding.apply {
            imgClose.setOnClickListener(this@BillSyncToPlugsKasaStyleFragment)
            btnSync.setOnClickListener(this@BillSyncToPlugsKasaStyleFragment)
            btnOk.setOnClickListener(this@BillSyncToPlugsKasaStyleFragment)

            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@BillSyncToPlugsKasaStyleFragment.adapter
            }
        }
        // This recomputes the sync button state from the adapter's list on each check change,
        // using the same at-least-one-checked rule as updateViews.
        adapter.setKasaStyleListener { devices ->
            mBinding.btnSync.isEnabled = !devices.none { it.isChecked }
        }
    }

    override fun getLayoutId() = R.layout.fragment_bill_sync_to_plugs_kasa_style

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .noDim(false)
            .skipCollapsed(true)
            .topRoundCorner(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                dismiss()
            }
            R.id.btn_sync -> {
                // Re-sync mode is detected by comparing the button label with
                // re_sync_failed_devices, which updateViews sets only when some item has status 2.
                startSync(mBinding.btnSync.text == getString(R.string.re_sync_failed_devices))
            }
            R.id.btn_ok -> {
                // Tapping OK counts as seeing the result, so onStop will clear the selection.
                hasSyncResult = true
                dismiss()
            }
        }
    }

    override fun onStop() {
        // While no result exists, for example during a sync, the selection is kept in the view
        // model across stop and reopen.
        if (hasSyncResult) {
            viewModel.selectedDevices.value = null
        }
        super.onStop()
    }

    fun interface OnDevicesChangedListener {
        fun onDevicesChanged(devices: List<SyncPlugItem>)
    }
}
