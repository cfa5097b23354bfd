/*
 * Lets the user pick which energy-monitoring plugs receive the current bill configuration, sends
 * it, and then shows the sync progress in a full-screen bottom sheet. The plug list comes from the
 * activity-scoped BillSettingViewModel: energyMonitoringPlugs is turned once into SyncPlugItem
 * rows stored in selectedDevices, and every later change to selectedDevices redraws the adapter
 * and the footer. The footer reads the item statuses and switches between the select, syncing,
 * complete and re-sync states. Once the user confirms, or a sync finishes, the flag confirmed is
 * set and onStop clears selectedDevices, so the next opening starts from a fresh list.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import analytics.SyncTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.util.CollectionUtils
import com.jaltatia.iot.databinding.FragmentBillSyncToPlugsBinding
import com.jaltatia.iot.view.iotplug.energymonitor.adapter.SyncToOthersAdapter
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import n10.SyncPlugItem

/**
 * deviceIdMD5 is used only as the argument to SyncTracker.trackSync when a sync is actually sent.
 */
class BillSyncToPlugsFragment(
    private val deviceIdMD5: String
) : BaseBottomSheetFragment<FragmentBillSyncToPlugsBinding>(), View.OnClickListener {

    /**
     * Scoped to the activity, so the selection and statuses outlive this sheet until onStop clears
     * them.
     */
    val viewModel: BillSettingViewModel by activityViewModels()
    val adapter: SyncToOthersAdapter by lazy { SyncToOthersAdapter(requireContext()) }
    /**
     * When true, onStop resets selectedDevices to null. It is set by OK and by a finished sync,
     * and cleared when a re-sync starts.
     */
    private var confirmed = false
    private val devices = mutableListOf<SyncPlugItem>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_bill_sync_to_plugs
    }

    override fun initView() {
        mBinding.imgClose.setOnClickListener(this)
        mBinding.btnSync.setOnClickListener(this)
        mBinding.btnOk.setOnClickListener(this)

        mBinding.rvDevices.layoutManager = LinearLayoutManager(requireContext())

        mBinding.rvDevices.adapter = adapter

        // Uses the same rule as the select state in updateFooter: Sync is enabled while at least
        // one row is checked.
        adapter.setListener(object : SelectionListener {
            override fun onSelectionChanged(devices: List<SyncPlugItem>) {
                val empty = devices.none { it.isChecked }
                mBinding.btnSync.isEnabled = !empty
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                dismiss()
            }
            R.id.btn_sync -> {
                // Re-sync is detected by the button label, which updateFooter switches to
                // re_sync_failed_devices only when some item has status 2.
                val isReSync = mBinding.btnSync.text == getString(R.string.re_sync_failed_devices)
                syncDevices(isReSync)
            }
            R.id.btn_ok -> {
                confirmed = true
                dismiss()
            }
        }
    }

    override fun onStop() {
        if (confirmed) {
            // With selectedDevices null, the observer in observeViewModel rebuilds the rows from
            // energyMonitoringPlugs on the next opening, dropping the checks and statuses.
            viewModel.selectedDevices.value = null
        }
        super.onStop()
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .noDim(false)
            .skipCollapsed(true)
            .topRoundCorner(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.energyMonitoringPlugs.observe(viewLifecycleOwner) { devices ->
            if (viewModel.selectedDevices.value == null) {
                viewModel.selectedDevices.value = buildItems(devices)
            }
        }

        viewModel.selectedDevices.observe(viewLifecycleOwner) { devices ->
            if (devices != null) {
                updateFooter(devices)
                adapter.setData(devices)
            }
        }
    }

    private fun syncDevices(reSync: Boolean) {
        // A re-sync takes its rows from getTypeTwoItems; a first sync takes them from
        // getOnlineCheckedItems.
        val devices = if (reSync) adapter.getTypeTwoItems() else adapter.getOnlineCheckedItems()
        if (reSync) {
            // Dropping the flag means that closing the sheet during a re-sync keeps the list. The
            // next finished state in updateFooter sets the flag again.
            confirmed = false
        }
        // An empty pick sends and tracks nothing, and the footer stays as it is.
        if (devices.isNotEmpty()) {
            SyncTracker.trackSync(deviceIdMD5)
            viewModel.applyConfigToDevices(devices)
        }
    }

    private fun buildItems(devices: List<BaseALIoTDevice>): List<SyncPlugItem> {
        // A null or empty list gives an empty row list, which updateFooter treats as status 3.
        if (CollectionUtils.isEmpty(devices)) {
            return ArrayList()
        }
        val syncPlugItems = ArrayList<SyncPlugItem>()
        for (device in devices) {
            // Each plug becomes exactly one row, with its online flag taken from isDeviceOffLine
            // at build time.
            val isOnline = !device.isDeviceOffLine
            syncPlugItems.add(SyncPlugItem(device, isOnline))
        }
        return syncPlugItems
    }

    private fun updateFooter(devices: List<SyncPlugItem>) {
        // The first item's status stands for the whole list: 3 means nothing has been sent yet. An
        // empty list counts as 3.
        val status = if (devices.isEmpty()) 3 else devices[0].status
        // status 3: not synced yet, 1: syncing, 2: sync failed
        if (status != 3) {
            // Syncing takes priority over failure. For example, statuses [2, 1] show the syncing
            // tip with both buttons hidden, while [2, 0] show re-sync.
            var hasSyncing = false
            var hasFailed = false
            for (item in devices) {
                if (item.status == 1) {
                    hasSyncing = true
                }
                if (item.status == 2) {
                    hasFailed = true
                }
            }
            if (hasSyncing) {
                mBinding.btnSync.visibility = View.GONE
                mBinding.btnOk.visibility = View.GONE
                mBinding.tvTip.setText(R.string.syncing)
            } else if (hasFailed) {
                mBinding.btnSync.visibility = View.VISIBLE
                mBinding.btnOk.visibility = View.VISIBLE
                mBinding.btnSync.text = getString(R.string.re_sync_failed_devices)
                mBinding.btnSync.isEnabled = true
                mBinding.tvTip.setText(R.string.sync_complete)
                // The sync has ended, so dismissing now through close or OK clears the stored
                // list.
                confirmed = true
            } else {
                mBinding.btnSync.visibility = View.GONE
                mBinding.btnOk.visibility = View.VISIBLE
                mBinding.tvTip.setText(R.string.sync_complete)
                confirmed = true
            }
        } else {
            mBinding.tvTip.setText(R.string.select_plugs_to_sync_to)
            mBinding.btnOk.visibility = View.GONE
            mBinding.btnSync.setText(R.string.common_sync)
            mBinding.btnSync.visibility = View.VISIBLE
            // Example: three rows with none checked leave Sync disabled until the adapter's
            // listener reports a check.
            val allUnchecked = devices.none { it.isChecked }
            mBinding.btnSync.isEnabled = !allUnchecked
        }
    }

    fun interface SelectionListener {
        fun onSelectionChanged(selectedItems: List<SyncPlugItem>)
    }
}
